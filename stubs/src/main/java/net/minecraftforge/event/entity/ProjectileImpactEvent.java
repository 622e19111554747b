// Stand-in for Forge 1.12.2 ProjectileImpactEvent.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.math.RayTraceResult;

/**
 * Unlike Forge, only the throwable subclass exists here, with no arrow or fireball variant.
 */
public class ProjectileImpactEvent extends EntityEvent {
    private final RayTraceResult result;
    public ProjectileImpactEvent(Entity entity, RayTraceResult result) { super(entity); this.result = result; }
    public RayTraceResult getRayTraceResult() { return result; }
    public static class Throwable extends ProjectileImpactEvent {
        private final EntityThrowable throwable;
        public Throwable(EntityThrowable throwable, RayTraceResult result) { super(throwable, result); this.throwable = throwable; }
        public EntityThrowable getThrowable() { return throwable; }
    }
}
