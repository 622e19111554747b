/*
 * Registers shaped recipes for each GUNS entry after index 0 when the recipe registry event fires.
 * Indices 1–9 are crafted from raw materials, 10 to 19 are upgrades of an earlier gun, and 20 and
 * 21 have fixed recipes of their own.
 */
package br.gardalix;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** Places completed firearm assets in the vanilla survival progression. */
public class GunRecipes {
    @SubscribeEvent public void recipes(RegistryEvent.Register<IRecipe> event) {
        for (int index = 1; index < ArsenalMod.GUNS.length; index++) {
            if (index == 20) GameRegistry.addShapedRecipe(ArsenalMod.GUNS[index].getRegistryName(), null, new ItemStack(ArsenalMod.GUNS[index]), " SQ", "S R", " SQ", 'S', Items.field_151055_y, 'Q', Items.field_151128_bU, 'R', Items.field_151137_ax);
            else if (index == 21) GameRegistry.addShapedRecipe(ArsenalMod.GUNS[index].getRegistryName(), null, new ItemStack(ArsenalMod.GUNS[index]), "III", "SRQ", " S ", 'I', Items.field_151042_j, 'S', Items.field_151055_y, 'Q', Items.field_151128_bU, 'R', Items.field_151137_ax);
            else if (index >= 10) {
                // Both tables are read at index-10, so index 10 upgrades GUNS[6] with the first
                // modifier and index 19 upgrades GUNS[2] with the last; the base gun sits in the
                // middle of the column between the modifier and the bottom ingredient.
                int[] base = {6,8,3,3,7,2,0,0,9,2};
                Item[] modifier = {Items.field_151042_j,Items.field_151065_br,Items.field_151116_aA,Items.field_151045_i,Items.field_151137_ax,Items.field_151130_bT,Items.field_151043_k,Items.field_151079_bi,Items.field_151128_bU,Items.field_151114_aO};
                GameRegistry.addShapedRecipe(ArsenalMod.GUNS[index].getRegistryName(), null, new ItemStack(ArsenalMod.GUNS[index]), " M ", " B ", " R ", 'M', modifier[index-10], 'B', ArsenalMod.GUNS[base[index-10]], 'R', Items.field_151137_ax);
            } else {
                Item gun=ArsenalMod.GUNS[index]; Item x=index==9?Items.field_151128_bU:index==1||index==4?Items.field_151043_k:(index==2||index==5?Items.field_151045_i:Items.field_151042_j); Item y=index==6?Items.field_151045_i:(index==7?Items.field_151137_ax:(index==8?Item.func_150898_a(Blocks.field_150343_Z):Items.field_151042_j));
                // The cast needs GUNS 1–9 to be ItemManaWeapon. These recipe names use the
                // gardalix namespace with the gun's path, while the upgrade recipes use the gun's
                // full registry name.
                if(((ItemManaWeapon)gun).rifle) GameRegistry.addShapedRecipe(new ResourceLocation("gardalix",gun.getRegistryName().func_110623_a()), null, new ItemStack(gun),"MMQ","IRM"," S ",'M',x,'Q',Items.field_151128_bU,'I',y,'R',Items.field_151137_ax,'S',Items.field_151055_y);
                else GameRegistry.addShapedRecipe(new ResourceLocation("gardalix",gun.getRegistryName().func_110623_a()), null, new ItemStack(gun),"MMR"," SQ"," S ",'M',x,'R',Items.field_151137_ax,'S',Items.field_151055_y,'Q',Items.field_151128_bU);
            }
        }
    }
}
