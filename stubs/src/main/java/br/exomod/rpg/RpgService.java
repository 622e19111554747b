// Replacement for exomod's RpgService: keeps mana and stamina within their maxima after a change.
package br.exomod.rpg;

import br.exomod.data.ExoData;

import net.minecraft.entity.player.EntityPlayerMP;

public final class RpgService {
    public static void refresh(EntityPlayerMP player, ExoData data) {
        data.mana = Math.min(data.mana, RpgStats.maxMana(data));
        data.stamina = Math.min(data.stamina, RpgStats.maxStamina(data));
    }
}
