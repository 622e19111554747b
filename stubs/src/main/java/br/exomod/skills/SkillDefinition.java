// Replacement for exomod's SkillDefinition: a legacy (passive) skill.
package br.exomod.skills;

import br.exomod.rpg.Requirement;

public class SkillDefinition {
    public String id = "", name = "", prerequisite = "";
    public boolean retired;
    public int bookMeta = -1;
    public Requirement requirements = new Requirement(0);
}
