// Replacement for exomod's ExoMenuState: the client's current technique channel and its elapsed ticks.
package br.exomod.client;

import net.minecraft.nbt.NBTTagCompound;

public final class ExoMenuState {
    public static NBTTagCompound current = new NBTTagCompound();
    public static int elapsed;
    public static NBTTagCompound channel() { return current; }
    public static int channelElapsed() { return elapsed; }
}
