// Stand-in for Forge 1.12.2 RenderPlayerEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderPlayerEvent extends Event {
    private final EntityPlayer player; private final RenderPlayer renderer;
    /**
     * Carries no partial tick or position, which Forge's event also supplies.
     */
    public RenderPlayerEvent(EntityPlayer player, RenderPlayer renderer) { this.player = player; this.renderer = renderer; }
    public EntityPlayer getEntityPlayer() { return player; }
    public RenderPlayer getRenderer() { return renderer; }
    public static class Pre extends RenderPlayerEvent {
        public Pre(EntityPlayer player, RenderPlayer renderer) { super(player, renderer); }
    }
}
