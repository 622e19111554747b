// Stand-in for Minecraft 1.12.2 EntityXPOrb.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
    public int field_70530_e;
    /**
     * Unlike Minecraft, the orb here gets no random yaw or starting motion.
     */
    public EntityXPOrb(World world, double x, double y, double z, int value) { super(world); func_70107_b(x, y, z); field_70530_e = value; }
}
