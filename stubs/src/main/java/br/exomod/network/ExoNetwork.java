// Replacement for exomod's ExoNetwork: sends player state to the client; no client to draw it here.
package br.exomod.network;

import net.minecraft.entity.player.EntityPlayerMP;

public final class ExoNetwork {
    public static void sendSnapshot(EntityPlayerMP player) { }
    public static void sendVitals(EntityPlayerMP player) { }
}
