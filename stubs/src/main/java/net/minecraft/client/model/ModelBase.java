// Stand-in for Minecraft 1.12.2 ModelBase: texture size and child flag; rendering is a no-op.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBase {
    public int field_78090_t = 64, field_78089_u = 32;
    public boolean field_78091_s;
    public void func_78088_a(Entity entity, float move, float swing, float age, float yaw, float pitch, float scale) { }
    public void func_78087_a(float move, float swing, float age, float yaw, float pitch, float scale, Entity entity) { }
}
