// Stand-in for Minecraft 1.12.2 RenderPlayer: a player renderer with a biped model; arm drawing is a no-op.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;

public class RenderPlayer extends RenderLivingBase<AbstractClientPlayer> {
    public RenderPlayer(RenderManager manager, boolean smallArms) { super(manager, new ModelBiped(0.0F)); }
    @Override public ModelBiped func_177087_b() { return (ModelBiped) mainModel; }
    public void func_177138_b(AbstractClientPlayer player) { }
    public void func_177139_c(AbstractClientPlayer player) { }
}
