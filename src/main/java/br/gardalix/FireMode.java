/*
 * Names the firing modes a gun can use and resolves the mode for a stack. An explicitly saved mode
 * wins, except on the arcane bow, which is always charged. Otherwise the weapon's sound asset
 * picks a default. It also turns use time into a charge level capped at 40 ticks.
 */
package br.gardalix;

import net.minecraft.item.ItemStack;

public enum FireMode {
    NORMAL("Simples"),
    PIERCE("Perfurante"),
    BURST("Rajada curta"),
    CHARGED("Tiro carregado"),
    SILENCED("Silenciado");

    public final String label;

    FireMode(String label) { this.label = label; }

    /**
     * Falls back to the sound-based default when the saved name is empty or is not one of these
     * constants.
     */
    public static FireMode read(ItemStack stack) {
        if (stack.func_77973_b().getRegistryName() != null
            && stack.func_77973_b().getRegistryName().func_110623_a().equals("arcane_bow")) return CHARGED;
        String saved = EquipmentData.tag(stack).func_74779_i("fireMode");
        try { if (!saved.isEmpty()) return valueOf(saved); } catch (IllegalArgumentException ignored) {}
        String asset = WeaponDesign.get(stack.func_77973_b().getRegistryName().func_110623_a()).sound;
        return asset.equals("suppressed") ? SILENCED
            : asset.equals("rapid") ? BURST
            : asset.equals("sniper") ? PIERCE
            : asset.equals("heavy") || asset.equals("cannon") ? CHARGED : NORMAL;
    }

    /**
     * Cycles in declaration order and wraps from SILENCED back to NORMAL.
     */
    public FireMode next() { return values()[(ordinal() + 1) % values().length]; }

    /**
     * Turns the remaining use count into ticks held, clamped to 0..40, e.g. 71980 remaining gives
     * 20.
     */
    public static int chargeTicks(int remaining) {
        return Math.max(0, Math.min(40, 72000 - remaining));
    }

    public static float charge(ItemStack stack) {
        // Reads the stored tick count as a fraction of 40, clamped to 0..1, so 20 ticks gives 0.5
        // and 60 gives 1.
        return Math.max(0, Math.min(1, EquipmentData.tag(stack).func_74762_e("arsenalChargeTicks") / 40f));
    }
}
