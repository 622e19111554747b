// Stand-in for Minecraft 1.12.2 AttributeModifier: a modifier's id, name and amount (the operation is not read here).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id; private final String name; private final double amount;
    public AttributeModifier(UUID id, String name, double amount, int operation) { this.id = id; this.name = name; this.amount = amount; }
    public UUID func_111167_a() { return id; }
    public String func_111166_b() { return name; }
    public double func_111164_d() { return amount; }
}
