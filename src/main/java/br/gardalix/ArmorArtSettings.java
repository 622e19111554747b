/*
 * Reads two visual toggles, both defaulting to true, from exo-armor-art.cfg in the config
 * directory into static fields.
 */
package br.gardalix;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Loader;

public final class ArmorArtSettings {
    public static boolean enabled = true, raceClearance = true;
    public static void load() { Configuration config = new Configuration(new File(Loader.instance().getConfigDir(), "exo-armor-art.cfg"));
        enabled = config.getBoolean("models", "visual", true, "Original modular armor on native bones. Disable to use legacy armor textures.");
        raceClearance = config.getBoolean("raceClearance", "visual", true, "Keep visible racial cores and head ornaments clear.");
        // Writes the file back only when loading added or changed entries, as on first run.
        if (config.hasChanged()) config.save(); }
}
