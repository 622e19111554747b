// Replacement for exomod's RpgRules: a technique's cost and a legacy skill's prerequisite.
package br.exomod.rpg;

import br.exomod.data.ExoData;
import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.SkillDefinition;

public final class RpgRules {
    public static int cost(ExoData data, ActiveSkillDefinition definition) { return definition.cost; }
    public static boolean legacyReady(ExoData data, SkillDefinition skill) { return skill.prerequisite.isEmpty() || data.known(skill.prerequisite); }
}
