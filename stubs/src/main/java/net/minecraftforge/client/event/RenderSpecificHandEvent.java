// Stand-in for Forge 1.12.2 RenderSpecificHandEvent: one first-person hand about to be drawn.
package net.minecraftforge.client.event;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderSpecificHandEvent extends Event {
    private final EnumHand hand; private final float swingProgress, equipProgress; private final ItemStack stack;
    /**
     * Lacks the partial ticks and interpolated pitch that Forge's event also carries.
     */
    public RenderSpecificHandEvent(EnumHand hand, float swingProgress, float equipProgress, ItemStack stack) { this.hand = hand; this.swingProgress = swingProgress; this.equipProgress = equipProgress; this.stack = stack; }
    public EnumHand getHand() { return hand; }
    public ItemStack getItemStack() { return stack; }
    public float getSwingProgress() { return swingProgress; }
    public float getEquipProgress() { return equipProgress; }
}
