// Stand-in for Minecraft 1.12.2 PlayerList: the online players and their op levels.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<>();
    public final Map<String, Integer> ops = new HashMap<>();
    public List<EntityPlayerMP> func_181057_v() { return players; }
    /** A player joins: added to the list and the world, then PlayerLoggedInEvent. */
    public void func_72377_c(EntityPlayerMP player) {
        players.add(player); player.field_70170_p.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
