/*
 * Derives barrel and mechanism traits from an item stack and uses them to rescale a copy of an
 * active skill definition. The constructor reads the stack once into final fields; prepare copies
 * every public field of the source skill by reflection, then overrides range, speed, damage,
 * cooldown and duration and applies fire-mode adjustments, leaving the source untouched.
 */
package br.gardalix;

import br.exomod.skills.ActiveSkillDefinition;

import java.lang.reflect.Field;

import net.minecraft.item.ItemStack;

/** Combat metrics for a specific stack and active weapon skill. */
public final class GunProfile {
    private static final Field[] FIELDS = ActiveSkillDefinition.class.getFields();
    public final int length, bore, mechanism; public final double damage, cadence, reach; public final boolean silenced; public final FireMode mode; private final float charge;

    public GunProfile(ItemStack stack) {
        // The visual index packs two 1–4 values: index 6 gives length 2 and bore 3. floorMod keeps
        // mechanism in 0–3 even for a negative tag value.
        int visual = VisualStyle.index(stack); length = visual / 4 + 1; bore = visual % 4 + 1; mechanism = Math.floorMod(EquipmentData.tag(stack).func_74762_e("mechanism"), 4);
        // Bore scales damage from 0.94 at bore 1 to 1.18 at bore 4.
        WeaponDesign design = WeaponDesign.get(stack.func_77973_b().getRegistryName().func_110623_a()); damage = design.damage * (0.86 + bore * 0.08);
        cadence = design.rate * new double[]{.82,.95,1.10,1.24}[mechanism]; reach = design.reach; mode = FireMode.read(stack); charge = FireMode.charge(stack); silenced = mode == FireMode.SILENCED;
    }

    public ActiveSkillDefinition prepare(ActiveSkillDefinition source) { return prepare(source, false); }

    public ActiveSkillDefinition prepare(ActiveSkillDefinition source, boolean releasedShot) {
        ActiveSkillDefinition out = new ActiveSkillDefinition();
        try { for (Field field : FIELDS) field.set(out, field.get(source)); } catch (IllegalAccessException problem) { throw new IllegalStateException(problem); }
        // Example: source range 20, reach 4 and length 3 give 20 + 4 + 18 = 42, then kept within
        // 4–64.
        out.range = Math.min(64D, Math.max(4D, source.range + reach + length * 6));
        out.speed = Math.max(.8D, Math.min(4D, source.speed * (1 + .05 * length)));
        out.damage = Math.max(0D, source.damage * damage); out.cooldownTicks = Math.max(6, (int) Math.ceil(source.cooldownTicks * cadence));
        if (mode == FireMode.BURST) { out.projectileCount = 1; out.damage *= .46; out.cost = (int) Math.ceil(source.cost * 1.5); out.cooldownTicks = Math.max(18, (int) Math.ceil(out.cooldownTicks * 1.35)); }
        if (mode == FireMode.PIERCE) { out.projectileCount = 1; out.damage *= .85; out.cost = (int) Math.ceil(source.cost * 1.25); out.cooldownTicks = Math.max(12, (int) Math.ceil(out.cooldownTicks * 1.15)); }
        // A released shot counts as full charge; an uncharged, unreleased cast is forced to at
        // least 40 cast ticks.
        if (mode == FireMode.CHARGED) { out.relicPreparation = true; float amount = releasedShot ? 1F : charge; out.projectileCount = 1; out.damage *= 1 + amount * .85; out.cost = (int) Math.ceil(source.cost * (1 + amount * .5)); out.cooldownTicks = Math.max(12, (int) Math.ceil(out.cooldownTicks * (1 + amount * .3))); if (charge == 0 && !releasedShot) out.castTicks = Math.max(40, out.castTicks); }
        if (mode == FireMode.SILENCED) { out.damage *= .92; out.speed *= .92; }
        // Duration covers flight time plus 3 ticks: range 42 at speed 2 gives 24, capped at 200
        // but never below the source duration.
        out.durationTicks = Math.max(source.durationTicks, Math.min(200, (int) Math.ceil(out.range / out.speed) + 3));
        return out;
    }
}
