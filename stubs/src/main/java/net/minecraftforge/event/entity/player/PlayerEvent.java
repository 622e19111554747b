// Stand-in for Forge 1.12.2 PlayerEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Canceling works here, while Forge throws, as this event isn't cancelable.
 */
public class PlayerEvent extends LivingEvent {
    private final EntityPlayer player;
    public PlayerEvent(EntityPlayer player) { super(player); this.player = player; }
    public EntityPlayer getEntityPlayer() { return player; }
}
