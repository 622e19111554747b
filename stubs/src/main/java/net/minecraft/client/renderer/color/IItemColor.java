// Stand-in for Minecraft 1.12.2 IItemColor: a stack's tint for a tint layer.
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public interface IItemColor { int func_186726_a(ItemStack stack, int tintIndex); }
