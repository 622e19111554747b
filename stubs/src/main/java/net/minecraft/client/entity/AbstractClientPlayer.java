// Stand-in for Minecraft 1.12.2 AbstractClientPlayer: a player as the client sees it, with its skin type.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class AbstractClientPlayer extends EntityPlayer {
    public String skinType = "default";
    public AbstractClientPlayer(World world, String name) { super(world, name); }
    public String func_175154_l() { return skinType; }
    public ResourceLocation func_110306_p() { return new ResourceLocation("textures/entity/steve.png"); }
}
