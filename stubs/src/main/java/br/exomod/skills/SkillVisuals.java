// Replacement for exomod's SkillVisuals: sends technique visuals to clients; nothing to draw here.
package br.exomod.skills;

import br.exomod.data.ExoData;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.Vec3d;

public final class SkillVisuals {
    public static void emit(EntityPlayerMP player, ExoData data, ActiveSkillDefinition skill, UUID cast, String stage, Vec3d from, Vec3d to) { }
}
