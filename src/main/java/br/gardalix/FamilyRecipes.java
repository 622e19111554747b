/*
 * During recipe registration, one shaped recipe is added per FamilyWeapons item, with the pattern
 * chosen by the item's array index. ITEMS order must therefore match the twelve-row pattern table,
 * and ITEMS may hold at most twelve entries.
 */
package br.gardalix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Patterns use symbols I, S, L, Q and R, each mapped to a vanilla item. Recipes have no group and
 * yield one item.
 */
public final class FamilyRecipes {
	// Only keys whose symbol appears in the pattern are added to the recipe
	@SubscribeEvent public void recipes(RegistryEvent.Register<IRecipe>e){for(int i=0;i<FamilyWeapons.ITEMS.length;i++){Item out=FamilyWeapons.ITEMS[i];String[] rows=new String[][]{{" I "," S "," L "},{"I I","S S","L L"},{" I ","III"," S "},{"  I"," I ","S  "},{" I "," S "," S "},{"III"," IS","  S"},{"III","S  ","S  "},{" S "," L "," S "},{" Q "," S "," S "},{" Q "," S "," L "},{"I I","L L","R R"},{"III"," I "," S "}}[i];List<Object>parts=new ArrayList<Object>();Collections.addAll(parts,rows);for(Object[] key:new Object[][]{{'I',Items.field_151042_j},{'S',Items.field_151055_y},{'L',Items.field_151116_aA},{'Q',Items.field_151128_bU},{'R',Items.field_151137_ax}}){boolean used=false;for(String r:rows)if(r.indexOf((char)key[0])>=0)used=true;if(used)Collections.addAll(parts,key);}GameRegistry.addShapedRecipe(out.getRegistryName(),null,new ItemStack(out),parts.toArray());}}
}
