// Stand-in for Minecraft 1.12.2 EntityDamageSourceIndirect: damage through another entity (a projectile).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource {
    private final Entity indirectEntity;
    public EntityDamageSourceIndirect(String type, Entity immediate, Entity trueSource) { super(type, immediate); indirectEntity = trueSource; }
    @Override public Entity func_76346_g() { return indirectEntity; }
}
