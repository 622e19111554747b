// Replacement for exoorigens' Client: the local player's origin data and other players' visuals by UUID.
package br.exoorigens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public final class Client {
    public static NBTTagCompound data = new NBTTagCompound();
    public static Map<String, NBTTagCompound> visuals = new HashMap<>();
}
