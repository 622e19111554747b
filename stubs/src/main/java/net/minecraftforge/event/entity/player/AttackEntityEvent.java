// Stand-in for Forge 1.12.2 AttackEntityEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class AttackEntityEvent extends PlayerEvent {
    private final Entity target;
    public AttackEntityEvent(EntityPlayer player, Entity target) { super(player); this.target = target; }
    public Entity getTarget() { return target; }
}
