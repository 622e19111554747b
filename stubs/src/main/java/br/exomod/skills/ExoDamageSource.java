// Replacement for exomod's ExoDamageSource: technique damage, through a projectile, from its caster.
package br.exomod.skills;

import net.minecraft.entity.Entity;
import net.minecraft.util.EntityDamageSourceIndirect;

public class ExoDamageSource extends EntityDamageSourceIndirect {
    public final String skillId;
    public ExoDamageSource(String skillId, Entity projectile, Entity caster) { super("exo." + skillId, projectile, caster); this.skillId = skillId; func_76349_b(); }
}
