// Stand-in for Forge 1.12.2 ForgeRegistries: the item, recipe and sound registries.
package net.minecraftforge.fml.common.registry;

import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    /**
     * Only items are also put into Item's name registry, and the recipe and sound callbacks are
     * empty.
     */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item.field_150901_e::put);
    public static final IForgeRegistry<IRecipe> RECIPES = new ForgeRegistry<>((name, recipe) -> { });
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>((name, sound) -> { });
}
