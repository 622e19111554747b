// Stand-in for Forge 1.12.2 Configuration: loads the file at once, adds missing keys with their
// default (hasChanged then true), clamps to min..max and saves as plain "category.key=value" lines.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, Property> values = new LinkedHashMap<>();
    private boolean changed;

    public Configuration(File file) { this.file = file; load(); }

    public void load() {
        values.clear(); changed = false;
        if (!file.isFile()) return;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith("#")) values.put(line.substring(0, eq).trim(), new Property(line.substring(eq + 1).trim()));
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public void save() {
        List<String> lines = new ArrayList<>();
        // Plain key=value lines, without the category blocks, type prefixes and comments of
        // Forge's file format.
        values.forEach((key, property) -> lines.add(key + "=" + property.value));
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        changed = false;
    }
    public boolean hasChanged() { return changed || values.values().stream().anyMatch(p -> p.changed); }

    public Property get(String category, String key, String defaultValue) {
        Property property = values.get(category + "." + key);
        if (property == null) { property = new Property(defaultValue); values.put(category + "." + key, property); changed = true; }
        return property;
    }
    public Property get(String category, String key, boolean defaultValue) { return get(category, key, String.valueOf(defaultValue)); }
    public Property get(String category, String key, int defaultValue) { return get(category, key, String.valueOf(defaultValue)); }
    public Property get(String category, String key, double defaultValue) { return get(category, key, String.valueOf(defaultValue)); }

    /**
     * The comment argument is ignored here; Forge stores it on the property and writes it above
     * the key on save.
     */
    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        String value = get(category, name, defaultValue).value;
        return value.equalsIgnoreCase("true") || !value.equalsIgnoreCase("false") && defaultValue;
    }
    public int getInt(String name, String category, int defaultValue, int min, int max, String comment) {
        try { return Math.max(min, Math.min(max, Integer.parseInt(get(category, name, defaultValue).value))); }
        catch (NumberFormatException e) { return defaultValue; }
    }
    public float getFloat(String name, String category, float defaultValue, float min, float max, String comment) {
        try { return Math.max(min, Math.min(max, Float.parseFloat(get(category, name, String.valueOf(defaultValue)).value))); }
        catch (NumberFormatException e) { return defaultValue; }
    }
}
