/*
 * Draws simple coloured boxes as gloves over a player's arm for the held main-hand stack. Every
 * combination of skin width, side and visual style is built once at class load. Drawing then only
 * picks a cached set and colours its layers from the stack. A paired setting also draws the glove
 * on the other arm.
 */
package br.gardalix;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;

/** Cached overlay gloves. */
public final class Gloves {
    /**
     * Indexed as [slim][side][style][layer], where layer 0 is the shell, 1 the cuff and 2 the
     * engraving.
     */
    private static final ModelRenderer[][][][] MODELS = new ModelRenderer[2][2][VisualStyle.COUNT][3];

    static {
        for (int slim = 0; slim < 2; slim++) for (int side = 0; side < 2; side++)
            for (int style = 0; style < VisualStyle.COUNT; style++) {
                // Style splits into a material (style / 4) and a model (style % 4); e.g. style 6
                // is material 1, model 2.
                int material = style / 4, model = style % 4;
                // Side 0 uses the right-arm offset, shifted one unit for the narrower slim arm;
                // side 1 uses the left-arm offset for both widths.
                float x = side == 0 ? slim == 1 ? -2.1f : -3.1f : -1.1f;
                int width = slim == 1 ? 3 : 4;
                ModelBase owner = new ModelBase() {};
                ModelRenderer shell = new ModelRenderer(owner, 0, 0);
                ModelRenderer cuff = new ModelRenderer(owner, 0, 0);
                ModelRenderer engraving = new ModelRenderer(owner, 0, 0);
                // Higher materials sit 0.3 units higher per step, and integer division gives
                // shells 3 units tall for materials 0–1 and 4 units tall for 2–3.
                shell.func_78790_a(x, 7f - material * .3f, -2.1f, width, 3 + material / 2, 4, .38f);
                cuff.func_78790_a(x - .1f, 6.6f - material * .3f, -2.2f, width, 1, 4, .4f);
                // Adds one small knuckle box per unit of arm width.
                for (int i = 0; i < width; i++)
                    cuff.func_78790_a(x + i, 9f, -2.35f, 1, 1, 1, .38f);
                // Models 2 and 3 add a stud on each side of the shell.
                if (model > 1) {
                    shell.func_78790_a(x - .3f, 7f, -.8f, 1, 2, 2, .1f);
                    shell.func_78790_a(x + width - .5f, 7f, -.8f, 1, 2, 2, .1f);
                }
                float center = x + width / 2f - .5f;
                engraving.func_78790_a(center, 7.4f, -2.95f, 1, 1, 1, -.2f);
                // A second engraving mark appears only when material + model is even.
                if ((material + model) % 2 == 0)
                    engraving.func_78790_a(center, 8.3f, -2.95f, 1, 1, 1, -.25f);
                ModelRenderer[] parts = MODELS[slim][side][style];
                parts[0] = shell; parts[1] = cuff; parts[2] = engraving;
            }
    }

    public static void render(ModelBiped model, EntityLivingBase entity) {
        ItemStack stack = entity.func_184614_ca();
        // The first glove goes on the arm matching the entity's main hand.
        boolean primary = entity.func_184591_cq() == EnumHandSide.RIGHT;
        renderHand(model, entity, stack, primary);
        if (ArsenalClientSettings.paired) renderHand(model, entity, stack, !primary);
    }

    public static void renderHand(ModelBiped model, EntityLivingBase entity, ItemStack stack,
        boolean primary) {
        boolean slim = entity instanceof AbstractClientPlayer
            && ((AbstractClientPlayer) entity).func_175154_l().equals("slim");
        // Each colour feeds one layer in MODELS order: base colour, trim, then the element colour.
        int[] colors = {Appearance.color(stack), Appearance.trim(stack),
            Client.elementColor(EquipmentData.tag(stack).func_74779_i("element"))};
        int side = primary ? 0 : 1;
        // The render-state object is closed when the block ends, even if drawing throws.
        try (ArmorRenderState ignored = new ArmorRenderState()) {
            // Texturing is switched off on all three texture units, so the boxes draw as flat
            // vertex colour.
            GlStateManager.func_179138_g(OpenGlHelper.field_77476_b);
            GlStateManager.func_179090_x();
            GlStateManager.func_179138_g(OpenGlHelper.field_176096_r);
            GlStateManager.func_179090_x();
            GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);
            GlStateManager.func_179090_x();
            GlStateManager.func_179094_E();
            try {
                // Sneaking shifts the glove down 0.2 to follow the lowered arm.
                if (entity.func_70093_af()) GlStateManager.func_179137_b(0, .2, 0);
                (primary ? model.field_178723_h : model.field_178724_i).func_78794_c(.0625f);
                // Turning the engraving setting off skips only the last layer.
                int layers = ArsenalClientSettings.engraving ? 3 : 2;
                for (int i = 0; i < layers; i++) {
                    int c = colors[i];
                    // Unpacks 0xRRGGBB into 0..1 channels, e.g. 0xFF8800 gives 1.0, 0.53, 0.0.
                    GlStateManager.func_179131_c((c >> 16 & 255) / 255f,
                        (c >> 8 & 255) / 255f, (c & 255) / 255f, 1f);
                    // The style index from the stack must fall within 0..VisualStyle.COUNT − 1 to
                    // select a cached set.
                    MODELS[slim ? 1 : 0][side][VisualStyle.index(stack)][i].func_78785_a(.0625f);
                }
            } finally {
                // Popping in finally keeps the matrix stack balanced even when a layer fails to
                // draw.
                GlStateManager.func_179121_F();
            }
        }
    }
}
