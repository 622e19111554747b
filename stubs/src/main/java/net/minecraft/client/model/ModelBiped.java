// Stand-in for Minecraft 1.12.2 ModelBiped: the seven bones as plain data.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c, field_178720_f, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k;
    public ModelBiped() { this(0.0F); }
    public ModelBiped(float size) {
        field_78116_c = bone(-4, -8, -4, 8, 8, 8, size, 0); field_178720_f = bone(-4, -8, -4, 8, 8, 8, size + 0.5F, 0);
        field_78115_e = bone(-4, 0, -2, 8, 12, 4, size, 0);
        field_178723_h = bone(-3, -2, -2, 4, 12, 4, size, 2); field_178724_i = bone(-1, -2, -2, 4, 12, 4, size, 2);
        field_178721_j = bone(-2, 0, -2, 4, 12, 4, size, 12); field_178722_k = bone(-2, 0, -2, 4, 12, 4, size, 12);
    }
    /**
     * Sets only the pivot height, while the game also pivots arms and legs sideways and gives each
     * part its texture offset.
     */
    private ModelRenderer bone(float x, float y, float z, int w, int h, int d, float size, float pivotY) {
        ModelRenderer bone = new ModelRenderer(this, 0, 0); bone.func_78790_a(x, y, z, w, h, d, size); bone.field_78797_d = pivotY; return bone;
    }
    public void func_178686_a(ModelBase other) { field_78091_s = other.field_78091_s; }
}
