// Stand-in for Minecraft 1.12.2 PlayerInteractionManager.processRightClick: posts RightClickItem and,
// unless cancelled, uses the item and puts the result in the hand.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class PlayerInteractionManager {
    /**
     * Skips the game's spectator, cooldown and creative-mode handling; the hand changes only when
     * a different stack object comes back.
     */
    public EnumActionResult func_187250_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ActionResult<ItemStack> result = stack.func_77957_a(world, player, hand);
        if (result.func_188398_b() != stack) player.func_184611_a(hand, result.func_188398_b());
        return result.func_188397_a();
    }
}
