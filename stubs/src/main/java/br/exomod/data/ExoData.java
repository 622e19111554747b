// Replacement for exomod's ExoData: one player's Exo progress (level, mana, stamina, attributes,
// cooldowns, skills, books, origins, counters, equipped active slots).
package br.exomod.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ExoData {
    public int level = 1, mana, stamina;
    public long lastImpactSoundTick;
    public String[] activeEquipped = new String[4];
    public final Map<String, Integer> attributes = new HashMap<>(), trained = new HashMap<>(), cooldowns = new HashMap<>(), counters = new HashMap<>();
    public final Set<String> skills = new HashSet<>(), activeSkills = new HashSet<>(), booksRead = new HashSet<>();
    public final Map<String, String> origins = new HashMap<>();

    public int activeSlotCount() { return activeEquipped.length; }
    public int naturalAttribute(String name) { return attributes.getOrDefault(name, 0); }
    public int cooldown(String id) { return cooldowns.getOrDefault(id, 0); }
    public boolean has(String skill) { return skills.contains(skill); }
    public boolean known(String skill) { return skills.contains(skill) || activeSkills.contains(skill); }
    public void unlock(String skill) { skills.add(skill); }
    public void unlockActive(String skill) { activeSkills.add(skill); }
    public void increment(String counter, int amount) { counters.merge(counter, amount, Integer::sum); }
    /** Training raises an attribute by amount, up to limit points gained from training. */
    public void train(String attribute, int amount, int limit, String reason) {
        int gained = Math.min(limit, trained.getOrDefault(attribute, 0) + amount) - trained.getOrDefault(attribute, 0);
        if (gained <= 0) return;
        trained.merge(attribute, gained, Integer::sum); attributes.merge(attribute, gained, Integer::sum);
    }
}
