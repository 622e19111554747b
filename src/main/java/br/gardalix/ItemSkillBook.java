/*
 * Defines the skill book item, where each stack names one skill. Right-clicking it checks the
 * player's stored data against that skill's requirements before unlocking the skill. The tooltip
 * and the use path look up the skill the same way, and legacy definitions take precedence over
 * active ones. A successful read records the origin, counts each distinct book once, trains
 * intelligence, consumes the stack and pushes a snapshot to the client.
 */
package br.gardalix;

import br.exomod.data.ExoData;
import br.exomod.events.ExoEvents;
import br.exomod.item.ExoItems;
import br.exomod.network.ExoNetwork;
import br.exomod.rpg.Requirement;
import br.exomod.rpg.RpgRegistry;
import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.ActiveSkillRegistry;
import br.exomod.skills.SkillDefinition;
import br.exomod.skills.SkillRegistry;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemSkillBook extends Item {
    public ItemSkillBook() {
        setRegistryName(new ResourceLocation("exomod", "skill_book"));
        func_77655_b("exomod.skill_book");
        func_77627_a(true);
        func_77656_e(0);
        func_77625_d(1);
        func_77637_a(CreativeTabs.field_78026_f);
    }

    /**
     * An "exoSkill" string tag overrides the metadata, so a tagged book can name any skill id.
     * Without the tag, the metadata is mapped through ExoItems.skillForMeta.
     */
    public static String skill(ItemStack stack) {
        return stack.func_77942_o() && stack.func_77978_p().func_74764_b("exoSkill") ? stack.func_77978_p().func_74779_i("exoSkill") : ExoItems.skillForMeta(stack.func_77960_j());
    }

    public String func_77653_i(ItemStack stack) {
        String skill = skill(stack);
        // An empty skill id falls back to the generic book name instead of a registry lookup.
        return skill.isEmpty() ? "Livro de Habilidade" : "Livro: " + RpgRegistry.name(skill);
    }

    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        String skill = skill(stack);
        SkillDefinition legacy = SkillRegistry.get(skill);
        ActiveSkillDefinition active = ActiveSkillRegistry.get(skill);
        // When both registries know the id, the legacy requirement wins. When neither knows it, no
        // requirement lines are shown.
        Requirement requirement = legacy != null ? legacy.requirements : (active != null ? active.requirements : null);
        tooltip.add("Use com botao direito. Cada livro diferente conta uma leitura.");
        if (requirement != null) {
            tooltip.add("Requisitos para aprender e usar:");
            tooltip.addAll(requirement.describe());
        }
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // On the client the use reports success without changing anything, because all state
        // changes happen in the server branch.
        if (world.field_72995_K) return new ActionResult(EnumActionResult.SUCCESS, stack);
        if (!(player instanceof EntityPlayerMP)) return new ActionResult(EnumActionResult.FAIL, stack);
        EntityPlayerMP mp = (EntityPlayerMP)player;
        ExoData data = ExoEvents.get(mp);
        String skill = skill(stack);
        SkillDefinition legacy = SkillRegistry.get(skill);
        ActiveSkillDefinition active = ActiveSkillRegistry.get(skill);
        Requirement requirement = legacy != null ? legacy.requirements : (active != null ? active.requirements : null);
        // Since && binds tighter than ||, the book is refused in any of these cases: no player
        // data, no definition, a retired legacy skill the player does not already hold, unmet
        // requirements, a legacy skill that is not ready, or a level below an active skill's
        // unlock level.
        if (data == null || requirement == null || legacy != null && legacy.retired && !data.has(skill) || !requirement.meets(data) || legacy != null && !br.exomod.rpg.RpgRules.legacyReady(data, legacy) ||
            active != null && data.level < active.unlockLevel) {
            mp.func_146105_b(new TextComponentString("[Exo] Requisitos do livro ainda nao atendidos."), true);
            return new ActionResult(EnumActionResult.FAIL, stack);
        }
        // A book is refused only if it was read before and its skill is still known, so a skill
        // lost after reading can be relearned from the same book.
        if (data.booksRead.contains(skill) && data.known(skill)) {
            mp.func_146105_b(new TextComponentString("[Exo] Voce ja estudou este livro."), true);
            return new ActionResult(EnumActionResult.FAIL, stack);
        }
        boolean knewBefore = data.known(skill);
        if (legacy != null) data.unlock(skill); else data.unlockActive(skill);
        if (!knewBefore) data.origins.put(skill, stack.func_77942_o() && stack.func_77978_p().func_74767_n("exoMission") ? "Missao (livro)" : "Livro");
        // booksRead.add returns false on a repeat read, so the book counter and intelligence
        // training run once per distinct book.
        if (data.booksRead.add(skill)) {
            data.increment("livros", 1);
            data.train("inteligencia", 1, 5, "leitura");
        }
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        br.exomod.rpg.RpgService.refresh(mp, data);
        ExoNetwork.sendSnapshot(mp);
        mp.func_145747_a(new TextComponentString("[Exo] Livro estudado: " + RpgRegistry.name(skill)));
        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }

    @SideOnly(Side.CLIENT)
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        // Legacy books are listed before active ones, and a negative bookMeta means the skill has
        // no book.
        if (!this.func_194125_a(tab)) return;
        for (SkillDefinition skill : SkillRegistry.all()) if (skill.bookMeta >= 0) items.add(ExoItems.book(skill.id));
        for (ActiveSkillDefinition skill : ActiveSkillRegistry.all()) if (skill.bookMeta >= 0) items.add(ExoItems.book(skill.id));
    }
}
