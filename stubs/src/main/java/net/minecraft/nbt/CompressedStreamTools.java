// Stand-in for Minecraft 1.12.2 CompressedStreamTools: writes and reads a root compound (uncompressed).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class CompressedStreamTools {
    public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException { tag.write(out); }
    public static NBTTagCompound func_74794_a(DataInput in) throws IOException { NBTTagCompound tag = new NBTTagCompound(); tag.read(in); return tag; }
}
