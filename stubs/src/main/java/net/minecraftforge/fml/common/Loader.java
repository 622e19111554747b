// Stand-in for FML 1.12.2 Loader: the config folder and the ids of the loaded mods (set by the launcher).
package net.minecraftforge.fml.common;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    public static final Set<String> LOADED = new HashSet<>();
    public File configDir = new File("config");
    public static Loader instance() { return INSTANCE; }
    public static boolean isModLoaded(String modid) { return LOADED.contains(modid); }
    public File getConfigDir() { return configDir; }
}
