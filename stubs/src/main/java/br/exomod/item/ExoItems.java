// Replacement for exomod's ExoItems: skill book stacks and the skill a book metadata stands for.
package br.exomod.item;

import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.ActiveSkillRegistry;
import br.exomod.skills.SkillDefinition;
import br.exomod.skills.SkillRegistry;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public final class ExoItems {
    public static ItemStack book(String skill) {
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation("exomod", "skill_book"));
        if (item == null) return ItemStack.field_190927_a;
        ItemStack stack = new ItemStack(item);
        NBTTagCompound tag = new NBTTagCompound(); tag.func_74778_a("exoSkill", skill); stack.func_77982_d(tag);
        return stack;
    }
    public static String skillForMeta(int meta) {
        for (SkillDefinition skill : SkillRegistry.all()) if (skill.bookMeta == meta) return skill.id;
        for (ActiveSkillDefinition skill : ActiveSkillRegistry.all()) if (skill.bookMeta == meta) return skill.id;
        return "";
    }
}
