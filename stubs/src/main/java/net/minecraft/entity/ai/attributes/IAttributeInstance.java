// Stand-in for Minecraft 1.12.2 IAttributeInstance: a base value and its modifiers.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class IAttributeInstance {
    private double base; private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    public IAttributeInstance(double base) { this.base = base; }
    public void func_111128_a(double value) { base = value; }
    public void func_111121_a(AttributeModifier modifier) { modifiers.put(modifier.func_111167_a(), modifier); }
    public double func_111126_e() {
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) value += m.func_111164_d();
        double result = value;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) result += value * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) result *= 1 + m.func_111164_d();
        return result;
    }
}
