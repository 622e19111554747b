// Stand-in for Forge 1.12.2 ReflectionHelper: finds a declared field under any of its names.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {
    public static Field findField(Class<?> owner, String... names) {
        for (String name : names) {
            try { Field field = owner.getDeclaredField(name); field.setAccessible(true); return field; }
            catch (NoSuchFieldException ignored) { }
        }
        throw new IllegalArgumentException("No field " + String.join("/", names) + " in " + owner.getName());
    }
}
