// Stand-in for FML 1.12.2 ByteBufUtils: writes and reads a compound tag (a leading 0 byte means none).
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        to.writeBoolean(tag != null);
        if (tag != null) try { CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(to)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public static NBTTagCompound readTag(ByteBuf from) {
        if (!from.readBoolean()) return null;
        // Reads with no size limit, unlike Forge, which caps the tag at 2097152 bytes.
        try { return CompressedStreamTools.func_74794_a(new ByteBufInputStream(from)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
