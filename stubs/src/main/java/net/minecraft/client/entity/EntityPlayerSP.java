// Stand-in for Minecraft 1.12.2 EntityPlayerSP: the local player and its connection (null until connected).
package net.minecraft.client.entity;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
    public NetHandlerPlayClient field_71174_a;
    public EntityPlayerSP(World world, String name) { super(world, name); }
}
