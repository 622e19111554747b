// Stand-in for Minecraft 1.12.2 NetHandlerPlayClient: the client's connection, looped back to its
// player's connection on the integrated server.
package net.minecraft.client.network;

import net.minecraft.network.NetHandlerPlayServer;

public class NetHandlerPlayClient {
    public final NetHandlerPlayServer server;
    public NetHandlerPlayClient(NetHandlerPlayServer server) { this.server = server; }
}
