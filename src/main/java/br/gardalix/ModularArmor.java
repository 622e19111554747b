/*
 * Builds and caches per-design armor models made of coloured boxes attached to the biped bones,
 * and draws them. model() derives a cache key from the item's design, the wearer's skin type and
 * fit flags, and reuses or builds an instance whose build() picks boxes by slot and family. On
 * render, the pose hook runs first, then each part is placed on its bone and tinted from the
 * current design's palette. Evicted or cleared models free their GL display lists through
 * dispose().
 */
package br.gardalix;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.lwjgl.opengl.GL11;

public final class ModularArmor extends ModelBiped {
    /**
     * Access-ordered map (third constructor argument true), so each get moves an entry to the end
     * and the iterator's first entry is the least recently used one, which model() evicts.
     */
    private static final LinkedHashMap<String, ModularArmor> CACHE = new LinkedHashMap<>(96, 0.75F, true);
    private static final ResourceLocation MATERIAL = new ResourceLocation("gardalix", "textures/models/armor/art_material.png");
    /**
     * Pose hook resolved by reflection on first use; poseChecked keeps the lookup from repeating
     * when the class is absent and pose stays null.
     */
    private static Method pose;
    private static boolean poseChecked;
    private final List<Part> parts = new ArrayList<>();
    private final EntityEquipmentSlot slot;
    private ArmorDesign design;
    private final boolean slim;
    private final int fit;

    public static ModularArmor model(EntityLivingBase subject, ItemStack item, EntityEquipmentSlot slot, ModelBiped fallback) {
        ArmorDesign design = new ArmorDesign(item);
        // Players whose skin model reports "slim" get narrower three-pixel arms, which changes
        // geometry and so is part of the key.
        boolean slim = subject instanceof AbstractClientPlayer && ((AbstractClientPlayer)subject).func_175154_l().equals("slim");
        int fit = ArmorFit.flags(subject);
        String key = design.family + ":" + design.coverage + ":" + design.shoulder + ":" + design.detail + ":" + design.tier
                + ":" + slot + ":" + fit + ":" + slim;
        ModularArmor entry = CACHE.get(key);
        if (entry == null) {
            // At 96 entries the least recently used model is dropped before inserting, keeping the
            // cache at 96 or fewer; its display lists are deleted so GL memory does not grow.
            if (CACHE.size() >= 96) {
                Iterator<ModularArmor> values = CACHE.values().iterator();
                ModularArmor eldest = values.next();
                values.remove();
                eldest.dispose();
            }
            entry = new ModularArmor(design, slot, slim, fit);
            CACHE.put(key, entry);
        }
        // Reassigned on every call, hits included, because render reads colours from design while
        // geometry was fixed when the entry was built.
        entry.design = design;
        // Copies the fallback model's attributes onto this instance so it follows the vanilla
        // armor model's state.
        entry.func_178686_a(fallback);
        return entry;
    }

    public ModularArmor(ArmorDesign design, EntityEquipmentSlot slot, boolean slim, int fit) {
        super(0.0F);
        // Sets the texture size to 64 by 64 before any part is created, since Part builds its
        // renderers against this model.
        field_78089_u = 64;
        field_78090_t = 64;
        this.design = design;
        this.slot = slot;
        this.slim = slim;
        this.fit = fit;
        if (slim) {
            // Slim arms have their pivot lowered to 2.5 on Y, matching the narrower arm placement
            // used in arms().
            field_178723_h.field_78797_d = field_178724_i.field_78797_d = 2.5F;
        }
        build();
    }

    private void box(String bone, String material, float x, float y, float z, int width, int height, int depth) {
        parts.add(new Part(this, bone, material, x, y, z, width, height, depth));
    }

    /**
     * Adds four boxes to each arm: an undersleeve, a shoulder plate of width armor and height
     * palm, a one-pixel trim rim above it, and a cuff. For a non-slim right arm side is -1, so a
     * 5-wide plate starts at -1 - 2.5 = -3.5 and spans -3.5 to 1.5.
     */
    private void arms(int armor, int palm) {
        for (String bone : new String[] { "left", "right" }) {
            float side = bone.equals("right") ? (slim ? -0.5F : -1.0F) : (slim ? 0.5F : 1.0F);
            box(bone, "cloth", side - (slim ? 1.5F : 2.0F), 0.0F, -2.3F, slim ? 3 : 4, 9, 5);
            box(bone, "main", side - armor / 2.0F, -2.6F, -2.55F, armor, palm, 5);
            box(bone, "trim", side - armor / 2.0F, -2.8F, -2.7F, armor, 1, 5);
            box(bone, "main", side - (slim ? 1.5F : 2.0F), 5.0F, -2.5F, slim ? 3 : 4, 3, 5);
        }
    }

    private void build() {
        int family = design.family;
        int coverage = design.coverage;
        int shoulder = design.shoulder;
        int tier = design.tier;
        int detail = design.detail;
        // Tailored families use cloth for the helmet shell, one-pixel-shorter helmet sides,
        // narrower chest arm plates and shorter leg plates, and skip the boot shin guard.
        boolean tailored = family == 0 || family == 3 || family == 5 || family == 8 || family == 10;
        // Each slot branch returns after adding its boxes; any slot other than head, chest or legs
        // falls through to the boot boxes at the end.
        if (slot == EntityEquipmentSlot.HEAD) {
            if (family == 8) {
                box("head", "cloth", -4.0F, -5.0F, -4.35F, 8, 1, 1);
                box("head", "main", -3.0F, -5.0F, -4.55F, 3, 3, 1);
                return;
            }
            if (family == 9) {
                box("head", "main", -4.0F, -4.5F, -4.5F, 8, 4, 1);
                box("head", "trim", -3.0F, -2.5F, -4.8F, 6, 1, 1);
                // Fit bit 1 suppresses everything that sticks out of the face or top of the head:
                // the family 9 horns, the visor and the crests.
                if ((fit & 1) == 0) {
                    for (int side : new int[] { -1, 1 }) box("head", "trim", side * 4 - 1, -10.0F, -1.0F, 2, 5, 2);
                }
                return;
            }
            String shell = tailored ? "cloth" : "main";
            box("head", shell, -4.5F, -8.5F, -4.5F, 9, 1, 9);
            box("head", shell, -4.5F, -7.5F, 3.7F, 9, 7, 1);
            for (int side : new int[] { -1, 1 }) box("head", shell, side < 0 ? -4.5F : 3.7F, -7.5F, -4.1F, 1, tailored ? 6 : 7, 8);
            box("head", "trim", -4.5F, -7.7F, -4.6F, 9, 1, 1);
            // Coverage 2 adds a two-high visor and coverage 3 a four-high one.
            if (coverage >= 2 && (fit & 1) == 0) {
                box("head", "main", -4.0F, -4.8F, -4.7F, 8, coverage == 3 ? 4 : 2, 1);
                box("head", "cloth", -3.0F, -5.5F, -4.8F, 6, 1, 1);
            }
            if ((fit & 1) == 0 && shoulder > 0) {
                if (family == 6) box("head", "trim", -0.5F, -11.0F, -2.0F, 1, 4, 5);
                else if (family == 7) for (int side : new int[] { -1, 1 }) box("head", "trim", side * 3 - 0.5F, -11.0F, -1.0F, 1, 4, 2);
                else if (family == 2 || family == 0) for (int x = -3; x <= 3; x += 3) box("head", "trim", x - 0.5F, -10 - (shoulder == 3 ? 1 : 0), -3.0F, 1, 3, 2);
                else box("head", "trim", -2.0F, -9.5F, -4.0F, 4, 2, 1);
            }
            return;
        }
        if (slot == EntityEquipmentSlot.CHEST) {
            // Fit bit 2 opens the front: only side strips and a lower band replace the chest
            // plate, and front studs and glows are skipped.
            boolean openFront = (fit & 2) != 0;
            box("body", "cloth", -4.2F, 0.0F, -2.4F, 8, 11, 5);
            if (openFront) {
                box("body", "main", -4.4F, 0.8F, -2.9F, 2, 9, 1);
                box("body", "main", 2.4F, 0.8F, -2.9F, 2, 9, 1);
                box("body", "main", -4.0F, 8.0F, -2.9F, 8, 3, 1);
            } else if (family == 6) {
                for (int y = 1; y < 10; y += 2) box("body", "main", -4.3F, y, -2.9F, 8, 2, 1);
            } else if (family == 3 || family == 5) {
                box("body", "main", -4.0F, 1.0F, -2.9F, 3, 8, 1);
                box("body", "main", 1.0F, 1.0F, -2.9F, 3, 8, 1);
            } else {
                box("body", "main", -4.2F, 0.7F, -2.75F, 3, 8, 1);
                box("body", "main", 1.2F, 0.7F, -2.75F, 3, 8, 1);
                box("body", "main", -1.0F, 1.1F, -2.95F, 2, 7, 1);
                box("body", "trim", -3.0F, 1.2F, -3.15F, 6, 1, 1);
                box("body", "cloth", -2.0F, 8.3F, -2.85F, 4, 1, 1);
            }
            // Fit bit 4 removes the back plate and, with it, the back flaps whose length is 8 plus
            // coverage.
            if ((fit & 4) == 0) {
                box("body", "main", -4.0F, 1.0F, 2.45F, 8, 9, 1);
                if ((family == 0 || family == 2 || family == 10) && coverage > 0) {
                    for (int side : new int[] { -1, 1 }) box("body", "cloth", side < 0 ? -4.0F : 1.0F, 5.0F, 2.7F, 3, 8 + coverage, 1);
                }
            }
            box("body", "trim", -4.15F, 9.4F, -2.65F, 8, 1, 5);
            // Arms are added after the body boxes so the family-specific boxes below can still be
            // appended to the arm bones.
            arms(tailored ? 4 : 5, tailored ? 2 : 3);
            if (family == 0) {
                for (int side : new int[] { -1, 1 }) {
                    box("body", "cloth", side < 0 ? -4.0F : 1.0F, 8.0F, -2.95F, 3, 7, 1);
                    box("body", "trim", side < 0 ? -4.0F : 3.0F, -2.0F, 0, 1, 4, 3);
                }
                box("body", "trim", -2.0F, 0.0F, -3.1F, 4, 2, 1);
                for (String bone : new String[] { "left", "right" }) box(bone, "glow", bone.equals("right") ? -2.5F : 1.5F, 5.0F, -2.7F, 1, 2, 1);
            }
            if (family == 2) {
                box("body", "cloth", -1.0F, 1.0F, -3.15F, 2, 9, 1);
                // Rotates the sash just added, the last entry in parts, by 0.28 radians about Z so
                // it runs diagonally across the chest.
                parts.get(parts.size() - 1).mesh.field_78808_h = 0.28F;
                box("left", "trim", -1.5F, -3.0F, -2.6F, 5, 1, 5);
                box("body", "trim", -4.0F, 11.0F, -3.0F, 3, 4, 1);
                box("body", "trim", 1.0F, 11.0F, -3.0F, 3, 4, 1);
            }
            if (family == 6) for (String bone : new String[] { "left", "right" }) for (int y = 1; y <= 5; y += 2)
                box(bone, "main", bone.equals("left") ? -1.6F : -3.2F, y, -2.65F, 4, 1, 1);
            // Negative side maps to the right arm and positive to the left; spikes grow upward
            // with shoulder, so shoulder 2 gives a 5-high spike starting at y -6.
            if (family == 7) for (int side : new int[] { -1, 1 }) box(side < 0 ? "right" : "left", "trim",
                side < 0 ? -4.2F : 2.2F, -4 - shoulder, -0.5F, 1, 3 + shoulder, 2);
            if (family == 1 || family == 2) for (int side : new int[] { -1, 1 }) box("body", "trim", side * 3 - 0.4F, 2.0F, -3.12F, 1, 6, 1);
            if (family == 11 || family == 12) {
                if (!openFront) for (int y = 0; y < 3; y++) box("body", "glow", -2.0F, 2 + y * 2, -3.15F, 4, 1, 1);
                box("body", "trim", -4.0F, 10.0F, -2.8F, 8, 1, 5);
            }
            // One stud per detail level, stepping 2 pixels from x -2.5; detail 3 gives studs at
            // -2.5, -0.5 and 1.5.
            if (!openFront && detail > 0) for (int y = 0; y < detail; y++) box("body", "trim", -2.5F + y * 2, 6.0F, -3.1F, 1, 1, 1);
            // The tier glow sits at y 2 plus detail, so it moves down as more studs are added.
            if (tier >= 2 && !openFront) box("body", "glow", -0.5F, 2 + detail, -3.1F, 1, 2, 1);
            if (shoulder == 1) box("left", "trim", 1.0F, -2.0F, -2.8F, 3, 3, 1);
            if (shoulder == 2) box("right", "trim", -4.0F, -2.0F, -2.8F, 3, 3, 1);
            return;
        }
        if (slot == EntityEquipmentSlot.LEGS) {
            box("body", "cloth", -4.2F, 9.0F, -2.6F, 8, 3, 5);
            for (String bone : new String[] { "leg_left", "leg_right" }) {
                box(bone, "cloth", -2.2F, 0.0F, -2.3F, 4, 12, 5);
                box(bone, "main", -2.3F, 1.0F, -2.7F, 4, tailored ? 4 : 6, 1);
                box(bone, "trim", -2.4F, 5.0F, -2.9F, 5, 2, 1);
                if (family == 6) for (int y = 1; y < 6; y += 2) box(bone, "trim", -2.4F, y, -2.85F, 5, 1, 1);
            }
            if (coverage > 0) for (int side : new int[] { -1, 1 }) box("body",
                family == 2 || family == 0 ? "cloth" : "main", side < 0 ? -4.3F : 1.3F, 10.0F, -2.8F, 3, 3 + coverage, 1);
            return;
        }
        for (String bone : new String[] { "leg_left", "leg_right" }) {
            box(bone, "cloth", -2.25F, 7.0F, -2.35F, 4, 4, 5);
            box(bone, "main", -2.4F, 9.0F, -3.0F, 5, 3, 6);
            box(bone, "trim", -2.5F, 8.0F, -2.6F, 5, 1, 5);
            if (!tailored) box(bone, "main", -2.3F, 6.0F, -2.9F, 4, 3, 1);
            if (shoulder >= 2) box(bone, "trim", -2.4F, 9.0F, -3.2F, 5, 1, 1);
        }
    }

    /**
     * Maps part bone names to the biped's renderers; any unmatched name, "body" included, returns
     * the body renderer.
     */
    private ModelRenderer bone(String name) {
        switch (name) {
            case "head": return field_78116_c;
            case "left": return field_178724_i;
            case "right": return field_178723_h;
            case "leg_left": return field_178722_k;
            case "leg_right": return field_178721_j;
            default: return field_78115_e;
        }
    }

    @Override
    public void func_78087_a(float move, float swing, float age, float yaw, float pitch, float scale, Entity subject) {
        // Vanilla angles are set first so the optional hook can adjust the already-computed pose.
        super.func_78087_a(move, swing, age, yaw, pitch, scale, subject);
        if (!poseChecked) {
            poseChecked = true;
            try {
                pose = Class.forName("br.exovisual.animation.PoseHooks")
                        .getMethod("apply", ModelBiped.class, Entity.class, float.class);
            } catch (ReflectiveOperationException | LinkageError missing) {
                pose = null;
            }
        }
        if (pose != null) {
            try {
                pose.invoke(null, this, subject, age);
            } catch (ReflectiveOperationException missing) {

            }
        }
    }

    @Override
    public void func_78088_a(Entity entity, float move, float swing, float age, float yaw, float pitch, float scale) {
        // Angles are computed here instead of relying on the caller, so bone transforms are
        // current before parts are placed.
        func_78087_a(move, swing, age, yaw, pitch, scale, entity);
        try (ArmorRenderState state = new ArmorRenderState()) {
        GlStateManager.func_179094_E();
        try {
            // Child models are scaled down, heads less than bodies, and shifted down by 16 or 24
            // model units so they stay on the smaller body.
            if (field_78091_s) {
                double shrink = slot == EntityEquipmentSlot.HEAD ? 0.75 : 0.5;
                GlStateManager.func_179139_a(shrink, shrink, shrink);
                GlStateManager.func_179109_b(0.0F, (slot == EntityEquipmentSlot.HEAD ? 16 : 24) * scale, 0.0F);
            } else if (entity.func_70093_af()) {
                // Sneaking lowers the whole model by 0.2 to follow the crouched body.
                GlStateManager.func_179137_b(0.0, 0.2, 0.0);
            }
            // An overlay pass (depth test GL_EQUAL with blending on) keeps its own texture and color.
            boolean overlay = GL11.glGetInteger(GL11.GL_DEPTH_FUNC) == GL11.GL_EQUAL && GL11.glIsEnabled(GL11.GL_BLEND);
            // The default texture unit is made active before binding so the material lands on the
            // unit the meshes sample.
            GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);
            if (!overlay) Minecraft.func_71410_x().func_110434_K().func_110577_a(MATERIAL);
            GlStateManager.func_179098_w();
            for (Part part : parts) {
                // Tones map to palette entries: trim, cloth to secondary, glow, and any other tone
                // including main to primary.
                int color = part.tone.equals("trim") ? design.trim : part.tone.equals("cloth") ? design.secondary
                        : part.tone.equals("glow") ? design.glow : design.primary;
                // Unpacks 0xRRGGBB into 0..1 floats; 0x3366CC gives 0.2, 0.4, 0.8. Skipped in an
                // overlay pass so that pass's colour is kept.
                if (!overlay) GlStateManager.func_179131_c((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
                // Each part gets its own matrix push so one bone's transform does not carry into
                // the next part; the finally keeps the stack balanced if rendering throws.
                GlStateManager.func_179094_E();
                try {
                    // Applies the bone's pivot and rotation, then draws the part's box in that
                    // bone space.
                    bone(part.bone).func_78794_c(scale);
                    part.mesh.func_78785_a(scale);
                } finally {
                    GlStateManager.func_179121_F();
                }
            }
        } finally {
            GlStateManager.func_179121_F();
        }
        }
    }

    private void dispose() {
        try {
            // Reads each renderer's compiled display list id by reflection, trying both the
            // readable and the mapped field name.
            Field field = ReflectionHelper.findField(ModelRenderer.class, "displayList", "field_78811_r");
            // Identity set so a renderer is visited once even if it appears in both parts and the
            // biped fields, which keeps a list from being deleted twice.
            Set<ModelRenderer> seen = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Part part : parts) seen.add(part.mesh);
            Collections.addAll(seen, field_78116_c, field_178720_f, field_78115_e, field_178723_h, field_178724_i,
                    field_178721_j, field_178722_k);
            for (ModelRenderer part : seen) {
                int list = field.getInt(part);
                // An id of 0 means the renderer was never compiled, so there is nothing to delete.
                if (list > 0) GL11.glDeleteLists(list, 1);
            }
        } catch (ReflectiveOperationException | RuntimeException missing) {

        }
    }

    public int partCount() { return parts.size(); }
    public static int cacheSize() { return CACHE.size(); }

    /**
     * Frees every cached model's display lists before emptying the map, so later model() calls
     * rebuild from scratch.
     */
    public static void clearCache() {
        for (ModularArmor model : CACHE.values()) model.dispose();
        CACHE.clear();
    }

    public static final class Part {
        final String bone;
        final String tone;
        final ModelRenderer mesh;

        Part(ModularArmor owner, String bone, String tone, float x, float y, float z, int width, int height, int depth) {
            this.bone = bone;
            this.tone = tone;
            // Texture offsets select a region of the 64 by 64 material per tone: 0,0 for main and
            // glow, 16,16 for cloth and 32,32 for trim.
            mesh = new ModelRenderer(owner, tone.equals("cloth") ? 16 : (tone.equals("trim") ? 32 : 0),
                    tone.equals("cloth") ? 16 : (tone.equals("trim") ? 32 : 0));
            // Trim is inflated by 0.035 rather than 0.015, so where it overlaps another box it
            // sits slightly further out.
            mesh.func_78790_a(x, y, z, width, height, depth, tone.equals("trim") ? 0.035F : 0.015F);
        }
    }
}
