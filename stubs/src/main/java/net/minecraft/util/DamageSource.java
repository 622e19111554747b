// Stand-in for Minecraft 1.12.2 DamageSource: a damage type with fire/projectile/absolute flags.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public final String field_76373_n;
    private boolean fire, projectile, absolute;
    public DamageSource(String type) { field_76373_n = type; }
    public static DamageSource func_76365_a(EntityPlayer player) { return new EntityDamageSource("player", player); }
    public Entity func_76346_g() { return null; }
    public Entity func_76364_f() { return null; }
    public boolean func_76347_k() { return fire; }
    public boolean func_76352_a() { return projectile; }
    public boolean func_151517_h() { return absolute; }
    public DamageSource func_76361_j() { fire = true; return this; }
    public DamageSource func_76349_b() { projectile = true; return this; }
    /**
     * Only sets the flag; the game's version also zeroes the hunger cost.
     */
    public DamageSource func_151518_m() { absolute = true; return this; }
}
