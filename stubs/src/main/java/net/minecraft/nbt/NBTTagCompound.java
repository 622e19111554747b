// Stand-in for Minecraft 1.12.2 NBTTagCompound: named tags, compared by content, copied deeply.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order here; Minecraft's compound uses a hash map with no set order.
     */
    private final Map<String, NBTBase> map = new LinkedHashMap<>();
    public byte getId() { return 10; }
    public Set<String> func_150296_c() { return map.keySet(); }
    public void func_74782_a(String key, NBTBase value) { map.put(key, value); }
    public void func_74757_a(String key, boolean value) { map.put(key, new NBTPrimitive(1, (byte) (value ? 1 : 0))); }
    public void func_74768_a(String key, int value) { map.put(key, new NBTPrimitive(3, value)); }
    public void func_74772_a(String key, long value) { map.put(key, new NBTPrimitive(4, value)); }
    public void func_74776_a(String key, float value) { map.put(key, new NBTPrimitive(5, value)); }
    public void func_74780_a(String key, double value) { map.put(key, new NBTPrimitive(6, value)); }
    public void func_74778_a(String key, String value) { map.put(key, new NBTTagString(value)); }
    public NBTBase func_74781_a(String key) { return map.get(key); }
    public boolean func_74764_b(String key) { return map.containsKey(key); }
    public void func_82580_o(String key) { map.remove(key); }
    private Number number(String key) { NBTBase tag = map.get(key); return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).value : 0; }
    public boolean func_74767_n(String key) { return number(key).byteValue() != 0; }
    public int func_74762_e(String key) { return number(key).intValue(); }
    public long func_74763_f(String key) { return number(key).longValue(); }
    public float func_74760_g(String key) { return number(key).floatValue(); }
    public double func_74769_h(String key) { return number(key).doubleValue(); }
    public String func_74779_i(String key) { NBTBase tag = map.get(key); return tag instanceof NBTTagString ? ((NBTTagString) tag).data : ""; }
    public NBTTagCompound func_74775_l(String key) { NBTBase tag = map.get(key); return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound(); }
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = map.get(key);
        if (!(tag instanceof NBTTagList)) return new NBTTagList();
        NBTTagList list = (NBTTagList) tag;
        return list.tags.isEmpty() || list.tags.get(0).getId() == type ? list : new NBTTagList();
    }
    public boolean func_82582_d() { return map.isEmpty(); }
    public NBTTagCompound func_74737_b() { NBTTagCompound copy = new NBTTagCompound(); map.forEach((k, v) -> copy.map.put(k, v.func_74737_b())); return copy; }

    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : map.entrySet()) { out.writeByte(e.getValue().getId()); out.writeUTF(e.getKey()); e.getValue().write(out); }
        out.writeByte(0);
    }
    void read(DataInput in) throws IOException {
        for (byte id = in.readByte(); id != 0; id = in.readByte()) { String key = in.readUTF(); map.put(key, readTag(id, in)); }
    }
    static NBTBase readTag(byte id, DataInput in) throws IOException {
        // Every id below 8 goes to NBTPrimitive, where 2 and 7 are read as a double; Minecraft
        // reads them as a short and a byte array. Ids 11 and 12, Minecraft's int and long arrays,
        // make create throw here.
        if (id < 8) return NBTPrimitive.read(id, in);
        NBTBase tag = create(id); tag.read(in); return tag;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
    /**
     * Prints Java's {key=value} map form; Minecraft prints key:value pairs with type suffixes.
     */
    @Override public String toString() { return map.toString(); }
}
