/*
 * Captures OpenGL state in field initializers when an instance is constructed, and puts it back in
 * close, so it fits try-with-resources around custom armour drawing. effect switches to an
 * untextured, unlit, blended pass with depth writes off and fixed lightmap coordinates.
 * Construction and close must run on the render thread while the GL context is current. The three
 * texture units in units are each visited to save and restore their binding and their 2D texturing
 * flag.
 */
package br.gardalix;

import java.nio.FloatBuffer;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;

public final class ArmorRenderState implements AutoCloseable {
    private final boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
    private final boolean lighting = GL11.glIsEnabled(GL11.GL_LIGHTING);
    private final boolean depth = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
    private final boolean alpha = GL11.glIsEnabled(GL11.GL_ALPHA_TEST);
    private final boolean cull = GL11.glIsEnabled(GL11.GL_CULL_FACE);
    private final boolean rescale = GL11.glIsEnabled(GL12.GL_RESCALE_NORMAL);
    private final boolean normalize = GL11.glIsEnabled(GL11.GL_NORMALIZE);
    private final boolean colorMaterial = GL11.glIsEnabled(GL11.GL_COLOR_MATERIAL);
    private final boolean depthWrite = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
    private final int src = GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB), dst = GL11.glGetInteger(GL14.GL_BLEND_DST_RGB);
    private final int srcAlpha = GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA), dstAlpha = GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA);
    private final int depthFunction = GL11.glGetInteger(GL11.GL_DEPTH_FUNC), alphaFunction = GL11.glGetInteger(GL11.GL_ALPHA_TEST_FUNC);
    private final int cullFace = GL11.glGetInteger(GL11.GL_CULL_FACE_MODE), activeUnit = GL11.glGetInteger(GL13.GL_ACTIVE_TEXTURE);
    private final int matrixMode = GL11.glGetInteger(GL11.GL_MATRIX_MODE);
    private final float alphaRef = GL11.glGetFloat(GL11.GL_ALPHA_TEST_REF), lineWidth = GL11.glGetFloat(GL11.GL_LINE_WIDTH);
    /**
     * Taken from OpenGlHelper's last recorded values rather than queried from GL, then passed back
     * to func_77475_a in close.
     */
    private final float brightnessX = OpenGlHelper.lastBrightnessX, brightnessY = OpenGlHelper.lastBrightnessY;
    private final FloatBuffer color = BufferUtils.createFloatBuffer(16);
    /**
     * textures and textured are parallel to this array, so index i always refers to units[i].
     */
    private final int[] units = {OpenGlHelper.field_77478_a, OpenGlHelper.field_77476_b, OpenGlHelper.field_176096_r};
    private final int[] textures = new int[units.length];
    private final boolean[] textured = new boolean[units.length];
    /**
     * Makes close idempotent, so a second call cannot reapply a stale snapshot over later state.
     */
    private boolean closed;
    public ArmorRenderState() {
        GL11.glGetFloat(GL11.GL_CURRENT_COLOR, color);
        // Selecting another unit and then activeUnit makes the manager issue a real call, which
        // brings its cached unit into line with the value just read from GL.
        GlStateManager.func_179138_g(activeUnit == OpenGlHelper.field_77478_a ? OpenGlHelper.field_77476_b : OpenGlHelper.field_77478_a);
        GlStateManager.func_179138_g(activeUnit);
        for (int i = 0; i < units.length; i++) {
            GlStateManager.func_179138_g(units[i]);
            textures[i] = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
            textured[i] = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
        }
        GlStateManager.func_179138_g(activeUnit);
    }
    /**
     * Meant to be called after construction, since only the snapshot taken then lets close undo
     * these changes; the unit selected afterwards is field_77478_a, not the caller's.
     */
    public void effect() {
        GlStateManager.func_179138_g(OpenGlHelper.field_77476_b);
        GlStateManager.func_179090_x();
        GlStateManager.func_179138_g(OpenGlHelper.field_176096_r);
        GlStateManager.func_179090_x();
        GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        GlStateManager.func_179147_l();
        // Colour uses straight alpha blending, while the ONE, ZERO alpha factors keep the source
        // alpha unchanged.
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179132_a(false);
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0f, 240.0f);
    }
    @Override
    public void close() {
        if (closed) return;
        closed = true;
        // Each state is first set to a different value so GlStateManager's cache cannot skip the real restore call.
        GlStateManager.func_179132_a(!depthWrite);
        GlStateManager.func_179132_a(depthWrite);
        // The depth function is first set to LESS, or to LEQUAL when the saved value is already
        // LESS, so the two calls always differ.
        GlStateManager.func_179143_c(depthFunction == GL11.GL_LESS ? GL11.GL_LEQUAL : GL11.GL_LESS);
        GlStateManager.func_179143_c(depthFunction);
        GlStateManager.func_179092_a(GL11.GL_ALWAYS, 0.0f);
        GlStateManager.func_179092_a(alphaFunction, alphaRef);
        // Each factor is first forced to 0 or 1 unlike its saved value, e.g. a saved src of
        // GL_SRC_ALPHA is first set to 1 and a saved dst of 0 to 1, so the second call always
        // reaches GL.
        GlStateManager.func_179120_a(src == 1 ? 0 : 1, dst == 0 ? 1 : 0, srcAlpha == 1 ? 0 : 1, dstAlpha == 0 ? 1 : 0);
        GlStateManager.func_179120_a(src, dst, srcAlpha, dstAlpha);
        GlStateManager.func_187407_a(cullFace == GL11.GL_FRONT ? GlStateManager.CullFace.BACK : GlStateManager.CullFace.FRONT);
        // Any saved mode other than GL_FRONT or GL_FRONT_AND_BACK is restored as BACK.
        GlStateManager.func_187407_a(cullFace == GL11.GL_FRONT ? GlStateManager.CullFace.FRONT : cullFace == GL11.GL_FRONT_AND_BACK ? GlStateManager.CullFace.FRONT_AND_BACK : GlStateManager.CullFace.BACK);
        // Each capability is toggled to the opposite of its saved value and then back, so the
        // final call always matches the snapshot.
        if (blend) { GlStateManager.func_179084_k(); GlStateManager.func_179147_l(); } else { GlStateManager.func_179147_l(); GlStateManager.func_179084_k(); }
        if (lighting) { GlStateManager.func_179140_f(); GlStateManager.func_179145_e(); } else { GlStateManager.func_179145_e(); GlStateManager.func_179140_f(); }
        if (depth) { GlStateManager.func_179097_i(); GlStateManager.func_179126_j(); } else { GlStateManager.func_179126_j(); GlStateManager.func_179097_i(); }
        if (alpha) { GlStateManager.func_179118_c(); GlStateManager.func_179141_d(); } else { GlStateManager.func_179141_d(); GlStateManager.func_179118_c(); }
        if (cull) { GlStateManager.func_179129_p(); GlStateManager.func_179089_o(); } else { GlStateManager.func_179089_o(); GlStateManager.func_179129_p(); }
        if (rescale) { GlStateManager.func_179101_C(); GlStateManager.func_179091_B(); } else { GlStateManager.func_179091_B(); GlStateManager.func_179101_C(); }
        if (normalize) { GlStateManager.func_179133_A(); GlStateManager.func_179108_z(); } else { GlStateManager.func_179108_z(); GlStateManager.func_179133_A(); }
        if (colorMaterial) { GlStateManager.func_179119_h(); GlStateManager.func_179142_g(); } else { GlStateManager.func_179142_g(); GlStateManager.func_179119_h(); }
        for (int i = 0; i < units.length; i++) {
            GlStateManager.func_179138_g(units[i]);
            // The raw bind updates GL directly, and binding 0 and then the saved id through the
            // manager keeps its cache equal to GL, even when the saved id is 0.
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures[i]);
            GlStateManager.func_179144_i(0);
            GlStateManager.func_179144_i(textures[i]);
            if (textured[i]) { GlStateManager.func_179090_x(); GlStateManager.func_179098_w(); } else { GlStateManager.func_179098_w(); GlStateManager.func_179090_x(); }
        }
        // The loop leaves the last unit selected, so the caller's active unit must be reselected
        // before lightmap and colour are set.
        GlStateManager.func_179138_g(activeUnit);
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, brightnessX, brightnessY);
        GlStateManager.func_179117_G();
        GlStateManager.func_179131_c(color.get(0), color.get(1), color.get(2), color.get(3));
        // Line width is restored through raw GL, because nothing in this class changes it through
        // the manager.
        GL11.glLineWidth(lineWidth);
        GlStateManager.func_179128_n(matrixMode);
    }
}
