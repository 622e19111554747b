// Stand-in for Minecraft 1.12.2 ModelRenderer: a bone as plain data (the boxes added to it, its
// pivot height and roll); drawing is a no-op.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    public final List<float[]> field_78804_l = new ArrayList<>();
    public float field_78797_d, field_78808_h;
    private int displayList;
    public ModelRenderer(ModelBase model, int u, int v) { }
    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float scale) { field_78804_l.add(new float[] {x, y, z, width, height, depth, scale}); }
    public void func_78785_a(float scale) { }
    public void func_78794_c(float scale) { }
}
