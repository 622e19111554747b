// Replacement for exomod's RpgRegistry: display names of skills and techniques.
package br.exomod.rpg;

import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.ActiveSkillRegistry;
import br.exomod.skills.SkillDefinition;
import br.exomod.skills.SkillRegistry;

public final class RpgRegistry {
    public static String name(String id) {
        SkillDefinition skill = SkillRegistry.get(id);
        if (skill != null) return skill.name;
        ActiveSkillDefinition active = ActiveSkillRegistry.get(id);
        return active != null ? active.name : id;
    }
}
