// Replacement for exomod's ActiveSkillRegistry: active techniques by id.
package br.exomod.skills;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ActiveSkillRegistry {
    private static final Map<String, ActiveSkillDefinition> SKILLS = new LinkedHashMap<>();
    public static void register(ActiveSkillDefinition skill) { SKILLS.put(skill.id, skill); }
    public static ActiveSkillDefinition get(String id) { return SKILLS.get(id); }
    public static Collection<ActiveSkillDefinition> all() { return SKILLS.values(); }
}
