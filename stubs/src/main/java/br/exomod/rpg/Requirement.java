// Replacement for exomod's Requirement: minimum Exo level and attribute values.
package br.exomod.rpg;

import br.exomod.data.ExoData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Requirement {
    public final int level;
    public final Map<String, Integer> attributes = new LinkedHashMap<>();
    public Requirement(int level) { this.level = level; }
    public Requirement attribute(String name, int minimum) { attributes.put(name, minimum); return this; }
    public boolean meets(ExoData data) {
        if (data.level < level) return false;
        for (Map.Entry<String, Integer> e : attributes.entrySet()) if (data.naturalAttribute(e.getKey()) < e.getValue()) return false;
        return true;
    }
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        if (level > 0) lines.add("Nivel Exo " + level);
        attributes.forEach((name, minimum) -> lines.add(minimum + " " + name));
        return lines;
    }
}
