// Stand-in for Minecraft 1.12.2 RenderManager: the player renderers by skin type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.entity.Entity;

public class RenderManager {
    private final Map<String, RenderPlayer> skinMap = new HashMap<>();
    public RenderManager() { skinMap.put("default", new RenderPlayer(this, false)); skinMap.put("slim", new RenderPlayer(this, true)); }
    public Map<String, RenderPlayer> getSkinMap() { return skinMap; }
    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78713_a(Entity entity) {
        // Non-players and unknown skin types give null here, where the game still finds a
        // renderer.
        return entity instanceof AbstractClientPlayer ? (Render<T>) (Render<?>) skinMap.get(((AbstractClientPlayer) entity).func_175154_l()) : null;
    }
}
