// Replacement for exomod's EntityExoFireball: a technique's projectile, saving its skill, damage and cast id.
package br.exomod.entity;

import br.exomod.skills.ActiveSkillDefinition;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityExoFireball extends EntityThrowable {
    public String element = "", skill;
    public float damage;
    public UUID cast;
    public EntityExoFireball(World world, EntityLivingBase caster, ActiveSkillDefinition definition, float damage, UUID cast) {
        super(world, caster); skill = definition.id; element = definition.element; this.damage = damage; this.cast = cast;
    }
    @Override public void func_70014_b(NBTTagCompound tag) { tag.func_74778_a("exoSkill", skill); tag.func_74776_a("exoDamage", damage); tag.func_74778_a("exoCast", cast.toString()); }
    @Override public void func_70037_a(NBTTagCompound tag) { skill = tag.func_74779_i("exoSkill"); damage = tag.func_74760_g("exoDamage"); cast = UUID.fromString(tag.func_74779_i("exoCast")); }
}
