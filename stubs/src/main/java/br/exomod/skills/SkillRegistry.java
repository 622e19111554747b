// Replacement for exomod's SkillRegistry: legacy skills by id.
package br.exomod.skills;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SkillRegistry {
    private static final Map<String, SkillDefinition> SKILLS = new LinkedHashMap<>();
    public static void register(SkillDefinition skill) { SKILLS.put(skill.id, skill); }
    public static SkillDefinition get(String id) { return SKILLS.get(id); }
    public static Collection<SkillDefinition> all() { return SKILLS.values(); }
}
