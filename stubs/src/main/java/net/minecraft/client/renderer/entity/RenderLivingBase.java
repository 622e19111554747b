// Stand-in for Minecraft 1.12.2 RenderLivingBase: its main model and the layers added to it.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

public class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase mainModel;
    /**
     * Public here, while the game's field is protected.
     */
    public final List<LayerRenderer<?>> field_177097_h = new ArrayList<>();
    public RenderLivingBase(RenderManager manager, ModelBase model) { super(manager); mainModel = model; }
    public ModelBase func_177087_b() { return mainModel; }
    public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer) { return field_177097_h.add(layer); }
}
