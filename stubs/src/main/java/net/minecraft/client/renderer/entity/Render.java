// Stand-in for Minecraft 1.12.2 Render: an entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class Render<T extends Entity> {
    protected final RenderManager renderManager;
    protected Render(RenderManager renderManager) { this.renderManager = renderManager; }
}
