/*
 * Holds client visual toggles in static fields, read from a Forge Configuration file by load and
 * written back by save.
 */
package br.gardalix;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public final class ArsenalClientSettings {
    public static boolean motion = true;
    public static boolean paired = true;
    public static boolean engraving = true;
    public static int detail = 1;
    private static Configuration config;
    /**
     * getInt keeps detail within 0..1, and the save afterwards writes the values just read back
     * into the file.
     */
    public static void load(File file) {
        config = new Configuration(file);
        config.load();
        motion = config.getBoolean("weaponMotion", "visual", true, "Weapon holding poses");
        paired = config.getBoolean("pairedModels", "visual", true, "Gauntlets and twin dagger mirrored equipment");
        engraving = config.getBoolean("engraving", "visual", true, "Procedural engravings and symbols");
        detail = config.getInt("detail", "visual", 1, 0, 1, "0 simple mesh, 1 detailed mesh");
        save();
    }
    /**
     * Does nothing until load has created config, then writes the current static values, including
     * any changed since loading.
     */
    public static void save() {
        if (config == null) return;
        config.get("visual", "weaponMotion", motion).set(motion);
        config.get("visual", "pairedModels", paired).set(paired);
        config.get("visual", "engraving", engraving).set(engraving);
        config.get("visual", "detail", detail).set(detail);
        config.save();
    }
}
