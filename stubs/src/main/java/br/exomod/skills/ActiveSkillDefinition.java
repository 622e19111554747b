// Replacement for exomod's ActiveSkillDefinition: an active technique's numbers, all public and copyable.
package br.exomod.skills;

import br.exomod.rpg.Requirement;

public class ActiveSkillDefinition {
    public String id = "", name = "", resource = "MANA", element = "", affinity = "";
    public double range, speed = 1, damage;
    public int cost, cooldownTicks, castTicks, durationTicks, projectileCount = 1, unlockLevel, bookMeta = -1;
    public boolean requiresManaWeapon, relicPreparation;
    public Requirement requirements = new Requirement(0);
}
