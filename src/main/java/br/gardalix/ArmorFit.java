/*
 * Decides from another mod's per-entity data whether armour should make room for racial body
 * parts, returning a bit mask. Reflective handles into that mod are resolved once by bind on the
 * first call to flags. Data for the local player comes from one static field, and data for other
 * entities comes from a map keyed by UUID string. The lineage named in that data selects a
 * profile, whose root and part boxes set the bits. A missing setting, profile or class, or a wrong
 * type, yields 0.
 */
package br.gardalix;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;

public final class ArmorFit {
    /**
     * Set before any lookup, so a failed bind is never retried and the handles it did not reach
     * stay null for the rest of the run.
     */
    private static boolean checked;
    private static Field local;
    private static Field remote;
    private static Method profile;
    private static Field root;
    private static Field parts;
    private static Field anchor;
    private static Field material;
    private static Field box;
    /**
     * Handles are assigned in order, so an exception leaves the failing handle and every later one
     * null; flags relies on its own catch for that case.
     */
    private static void bind() {
        if (checked) return;
        checked = true;
        try {
            Class<?> client = Class.forName("br.exoorigens.Client");
            local = client.getField("data");
            remote = client.getField("visuals");
            profile = Class.forName("br.exoorigens.RacialArt").getMethod("get", String.class);
            root = Class.forName("br.exoorigens.RacialArt$Profile").getField("root");
            parts = Class.forName("br.exoorigens.RacialArt$Profile").getField("parts");
            Class<?> part = Class.forName("br.exoorigens.RacialArt$Part");
            anchor = part.getField("anchor");
            material = part.getField("material");
            box = part.getField("box");
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
    }
    /**
     * Reading the wrong type, or a null handle left by bind, throws a RuntimeException such as
     * NullPointerException or ClassCastException, which the catch turns into 0.
     */
    public static int flags(EntityLivingBase base) {
        if (!ArmorArtSettings.raceClearance) return 0;
        bind();
        try {
            Object value = base == Minecraft.func_71410_x().field_71439_g ? local.get(null) : ((Map<?, ?>) remote.get(null)).get(base.func_110124_au().toString());
            if (!(value instanceof NBTTagCompound)) return 0;
            Object current = profile.invoke(null, ((NBTTagCompound) value).func_74779_i("lineage"));
            if (current == null) return 0;
            // Bit 1 starts set for a "beast" root; the part loop below can only add bits, never
            // clear them.
            int flags = "beast".equals(root.get(current)) ? 1 : 0;
            for (Object entry : (List<?>) parts.get(current)) {
                String slot = (String) anchor.get(entry);
                String kind = (String) material.get(entry);
                float[] area = (float[]) box.get(entry);
                // Bit 1 for a head part that leaves the bounds, e.g. a box {-5, 0, 0, 2} sets it
                // because -5 < -4, and {-3, 0, 0, 8} sets it because -3 + 8 = 5 > 4.
                if (slot.equals("head") && (area[1] < -8.0F || area[0] < -4.0F || area[0] + area[3] > 4.0F)) flags |= 1;
                // Bit 2 needs both an "energy" body part and area[2] below -2, while bit 4 below
                // takes any body part with area[2] of at least 2, so one part can never set both.
                if (slot.equals("body") && kind.equals("energy") && area[2] < -2.0F) flags |= 2;
                if (slot.equals("body") && area[2] >= 2.0F) flags |= 4;
            }
            return flags;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return 0;
        }
    }
}
