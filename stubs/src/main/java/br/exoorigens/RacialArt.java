// Replacement for exoorigens' RacialArt: each lineage's art profile (root and anchored parts).
package br.exoorigens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RacialArt {
    public static class Part {
        public final String anchor, material; public final float[] box;
        public Part(String anchor, String material, float[] box) { this.anchor = anchor; this.material = material; this.box = box; }
    }
    public static class Profile {
        public final String root; public final List<Part> parts = new ArrayList<>();
        public Profile(String root) { this.root = root; }
    }
    private static final Map<String, Profile> PROFILES = new HashMap<>();
    public static void register(String lineage, Profile profile) { PROFILES.put(lineage, profile); }
    public static Profile get(String lineage) { return PROFILES.get(lineage); }
}
