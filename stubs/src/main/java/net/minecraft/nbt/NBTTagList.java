// Stand-in for Minecraft 1.12.2 NBTTagList.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    final List<NBTBase> tags = new ArrayList<>();
    public byte getId() { return 9; }
    /**
     * Adds any tag; Minecraft's list refuses, with a logged warning, a tag whose type differs from
     * the list's.
     */
    public void func_74742_a(NBTBase tag) { tags.add(tag); }
    public int func_74745_c() { return tags.size(); }
    public String func_150307_f(int i) { return i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagString ? ((NBTTagString) tags.get(i)).data : ""; }
    public NBTBase func_74737_b() { NBTTagList copy = new NBTTagList(); for (NBTBase tag : tags) copy.tags.add(tag.func_74737_b()); return copy; }
    void write(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? 0 : tags.get(0).getId()); out.writeInt(tags.size());
        for (NBTBase tag : tags) tag.write(out);
    }
    void read(DataInput in) throws IOException {
        byte id = in.readByte(); int size = in.readInt();
        for (int i = 0; i < size; i++) tags.add(NBTTagCompound.readTag(id, in));
    }
    @Override public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
