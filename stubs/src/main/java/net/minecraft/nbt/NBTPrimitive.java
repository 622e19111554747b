// Stand-in for Minecraft 1.12.2 NBTPrimitive and its byte/int/long/float/double tags, in one class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTPrimitive extends NBTBase {
    private final byte id;
    final Number value;
    NBTPrimitive(int id, Number value) { this.id = (byte) id; this.value = value; }
    public byte getId() { return id; }
    public NBTBase func_74737_b() { return this; }
    void write(DataOutput out) throws IOException {
        // Any id but 1, 3, 4 and 5 is written as a double, including Minecraft's short, id 2.
        switch (id) { case 1: out.writeByte(value.byteValue()); break; case 3: out.writeInt(value.intValue()); break;
            case 4: out.writeLong(value.longValue()); break; case 5: out.writeFloat(value.floatValue()); break; default: out.writeDouble(value.doubleValue()); }
    }
    void read(DataInput in) throws IOException { throw new UnsupportedOperationException(); }
    static NBTPrimitive read(byte id, DataInput in) throws IOException {
        switch (id) { case 1: return new NBTPrimitive(1, in.readByte()); case 3: return new NBTPrimitive(3, in.readInt());
            case 4: return new NBTPrimitive(4, in.readLong()); case 5: return new NBTPrimitive(5, in.readFloat()); default: return new NBTPrimitive(6, in.readDouble()); }
    }
    @Override public boolean equals(Object o) { return o instanceof NBTPrimitive && ((NBTPrimitive) o).id == id && ((NBTPrimitive) o).value.equals(value); }
    @Override public int hashCode() { return value.hashCode() * 31 + id; }
    /**
     * Bare value, without Minecraft's b, L, f or d type suffixes.
     */
    @Override public String toString() { return String.valueOf(value); }
}
