// Replacement for exomod's ManaWeapon: an item that shapes the Exo techniques cast through it.
package br.exomod.api;

import br.exomod.skills.ActiveSkillDefinition;

import net.minecraft.item.ItemStack;

public interface ManaWeapon {
    ActiveSkillDefinition prepareCast(ItemStack stack, ActiveSkillDefinition source);
    ActiveSkillDefinition prepareCompletedCast(ItemStack stack, ActiveSkillDefinition source);
    float presentationCharge(ItemStack stack);
    boolean ownsShotAudio();
}
