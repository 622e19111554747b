// Stand-in for Minecraft 1.12.2 IAttributeInstance: an attribute's value (its base here; equipment
// modifiers are not applied by the stand-in).
package net.minecraft.entity.ai.attributes;

public class IAttributeInstance {
    private double base;
    public IAttributeInstance(double base) { this.base = base; }
    public void func_111128_a(double value) { base = value; }
    public double func_111126_e() { return base; }
}
