// Stand-in for Minecraft 1.12.2 EntityThrowable: a thrown projectile with its thrower.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityThrowable extends Entity {
    protected EntityLivingBase thrower;
    public EntityThrowable(World world, EntityLivingBase thrower) {
        super(world); this.thrower = thrower; field_70130_N = field_70131_O = 0.25F;
        if (thrower != null) func_70107_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1, thrower.field_70161_v);
    }
    public EntityLivingBase func_85052_h() { return thrower; }
    /**
     * Inaccuracy is ignored, so there is no random spread, and the shooter's vertical motion is
     * never added, unlike Minecraft's shoot.
     */
    public void func_184538_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        double x = -Math.sin(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch)), y = -Math.sin(Math.toRadians(pitch + pitchOffset)), z = Math.cos(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        double length = Math.sqrt(x * x + y * y + z * z);
        field_70159_w = x / length * velocity; field_70181_x = y / length * velocity; field_70179_y = z / length * velocity;
        field_70159_w += shooter.field_70159_w; field_70179_y += shooter.field_70179_y;
        field_70177_z = yaw; field_70125_A = pitch;
    }
}
