/*
 * Immutable catalogue of weapon designs, each holding a base barrel length, a diameter, stat
 * values and a sound key. The rifle flag picks how barrel and diameter scale with tier. ALL holds
 * the fixed set of 22 designs built through the private factory, and get looks a design up by id.
 */
package br.gardalix;

public final class WeaponDesign {
    public final String id;
    /**
     * Base length at tier 1. For example, mana_rifle at tier 5 gives 9 + 4 * 1.45 = 14.8, while
     * thunder_rifle at tier 4 gives 20.35 and is capped to 20. Tiers below 1 shrink it below the
     * base.
     */
    public final double barrel;
    public final double diameter;
    public final double damage;
    public final double rate;
    public final double reach;
    public final double weight;
    /**
     * The flag, not the id, chooses scaling, so arcane_bow and runic_crossbow scale as rifles.
     */
    public final boolean rifle;
    public final String sound;

    private WeaponDesign(String id, boolean rifle, double barrel, double diameter, double damage, double rate, double reach, double weight, String sound) {
        this.id = id; this.rifle = rifle; this.barrel = barrel; this.diameter = diameter; this.damage = damage; this.rate = rate; this.reach = reach; this.weight = weight; this.sound = sound;
    }

    // Barrel length grows with each tier, capped per weapon class.
    public double barrel(int tier) { return Math.min(rifle ? 20 : 13, barrel + (tier - 1) * (rifle ? 1.45 : .90)); }
    /**
     * Diameter has no cap. For example, mana_pistol at tier 3 gives 1.2 + 2 * 0.12 = 1.44.
     */
    public double diameter(int tier) { return diameter + (tier - 1) * (rifle ? .18 : .12); }

    private static WeaponDesign create(String id, boolean rifle, double barrel, double diameter, double damage, double rate, double reach, double weight, String sound) {
        return new WeaponDesign(id, rifle, barrel, diameter, damage, rate, reach, weight, sound);
    }

    /**
     * Order matters because index 0 is the fallback returned by get.
     */
    public static final WeaponDesign[] ALL = {
        create("mana_pistol", false, 4.0, 1.2, 1.00, 1.00, 0, 0, "pistol"),
        create("runic_pistol", false, 5.0, 1.4, 1.05, 1.10, 2, 0, "arcane"),
        create("duelist_pistol", false, 6.0, 1.0, 1.00, 0.72, 2, 0, "pistol"),
        create("mana_rifle", true, 9.0, 1.3, 1.00, 1.00, 4, 0, "rifle"),
        create("arcane_rifle", true, 11.0, 1.6, 1.10, 1.15, 6, 0, "arcane"),
        create("siege_rifle", true, 15.0, 3.5, 1.35, 1.50, 6, 0.12, "cannon"),
        create("marksman_rifle", true, 15.0, 1.25, 1.20, 1.30, 12, 0.04, "sniper"),
        create("repeater_rifle", true, 9.0, 1.6, 0.94, 0.60, 2, 0, "rapid"),
        create("heavy_rifle", true, 13.0, 3.5, 1.30, 1.40, 5, 0.10, "heavy"),
        create("compact_pistol", false, 2.8, 0.9, 0.94, 0.72, 0, 0, "pistol"),
        create("silent_marksman_rifle", true, 15.0, 1.7, 1.15, 1.35, 12, 0.03, "suppressed"),
        create("thunder_rifle", true, 16.0, 3.2, 1.40, 1.70, 10, 0.14, "cannon"),
        create("hunter_rifle", true, 13.0, 1.1, 1.12, 1.15, 8, 0, "sniper"),
        create("battle_rifle", true, 11.0, 1.8, 1.08, 0.90, 4, 0, "rifle"),
        create("mana_carbine_rifle", true, 6.0, 1.2, 0.96, 0.76, 1, 0, "rapid"),
        create("revolver_pistol", false, 5.5, 1.6, 1.18, 1.15, 2, 0, "revolver"),
        create("flintlock_pistol", false, 8.0, 1.7, 1.25, 1.50, 3, 0, "flintlock"),
        create("heavy_pistol", false, 6.0, 2.1, 1.22, 1.20, 2, 0, "heavy_pistol"),
        create("suppressed_pistol", false, 6.0, 1.5, 0.98, 0.95, 2, 0, "suppressed"),
        create("handcannon_pistol", false, 8.0, 2.8, 1.38, 1.65, 4, 0.04, "cannon"),
        create("arcane_bow", true, 8.0, 1.0, 1.06, 1.05, 10, 0, "arcane"),
        create("runic_crossbow", true, 8.0, 1.5, 1.18, 1.35, 8, 0.02, "sniper")
    };

    // Falls back to the first design when the id is unknown.
    public static WeaponDesign get(String id) {
        // This is a linear scan where the first match wins. A null id matches nothing, since
        // String.equals returns false for null, so it also falls through to ALL[0].
        for (WeaponDesign d : ALL) if (d.id.equals(id)) return d;
        return ALL[0];
    }
}
