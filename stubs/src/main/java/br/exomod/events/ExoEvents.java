// Replacement for exomod's ExoEvents: each player's ExoData, and the tick handler that counts cooldowns down.
package br.exomod.events;

import br.exomod.data.ExoData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ExoEvents {
    private static final Map<UUID, ExoData> DATA = new HashMap<>();
    public static ExoData get(EntityPlayerMP player) { return DATA.computeIfAbsent(player.func_110124_au(), id -> new ExoData()); }

    @SubscribeEvent public void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof EntityPlayerMP)) return;
        get((EntityPlayerMP) event.player).cooldowns.replaceAll((id, ticks) -> Math.max(0, ticks - 1));
    }
}
