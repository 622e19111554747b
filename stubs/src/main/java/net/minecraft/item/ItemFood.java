// Stand-in for Minecraft 1.12.2 ItemFood: right click starts eating when the player can eat;
// finishing feeds the player, calls onFoodEaten and shrinks the stack.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemFood extends Item {
    private final int healAmount; private boolean alwaysEdible;
    /**
     * Saturation and the wolf flag are ignored.
     */
    public ItemFood(int amount, float saturation, boolean isWolfFood) { healAmount = amount; }
    public ItemFood func_77848_i() { alwaysEdible = true; return this; }
    @Override public int func_77626_a(ItemStack stack) { return 32; }
    @Override public EnumAction func_77661_b(ItemStack stack) { return EnumAction.EAT; }
    @Override public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!player.func_71043_e(alwaysEdible)) return new ActionResult<>(EnumActionResult.FAIL, stack);
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
    @Override public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entity;
            // Only the food level rises here; Minecraft also adds saturation and plays a burp
            // sound.
            player.func_71024_bL().func_75114_a(Math.min(20, player.func_71024_bL().func_75116_a() + healAmount));
            func_77849_c(stack, world, player);
        }
        stack.func_190918_g(1);
        return stack;
    }
    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) { }
}
