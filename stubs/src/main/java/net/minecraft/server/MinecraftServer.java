// Stand-in for Minecraft 1.12.2 MinecraftServer: one world, the player list, single-player owner.
package net.minecraft.server;

import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final WorldServer world = new WorldServer(this);
    public String owner;
    public PlayerList func_184103_al() { return playerList; }
    /**
     * Every dimension id gives this one world, unlike the game.
     */
    public WorldServer func_71218_a(int dimension) { return world; }
    public boolean func_71264_H() { return owner != null; }
    public String func_71214_G() { return owner; }
}
