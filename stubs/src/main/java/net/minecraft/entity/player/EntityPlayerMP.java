// Stand-in for Minecraft 1.12.2 EntityPlayerMP: the server's player, with its connection, server and op level check.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager();
    public EntityPlayerMP(WorldServer world, String name) { super(world, name); }
    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
    /**
     * The command name is ignored here, while Minecraft lets any player run tell, help, me and
     * trigger.
     */
    public boolean func_70003_b(int level, String command) {
        MinecraftServer server = func_184102_h();
        return server != null && server.func_184103_al().ops.getOrDefault(func_70005_c_(), 0) >= level;
    }
}
