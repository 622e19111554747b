// Stand-in for Minecraft 1.12.2 NetHandlerPlayServer: a player's connection; keeps what was sent to its client.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    public final EntityPlayerMP field_147369_b;
    public final List<Object> sent = new ArrayList<>();
    public NetHandlerPlayServer(EntityPlayerMP player) { field_147369_b = player; }
}
