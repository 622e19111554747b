// Stand-in for Minecraft 1.12.2 WorldServer: the server's world; keeps spawned particles; scheduled tasks run at once.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;

public class WorldServer extends World {
    public final MinecraftServer server;
    public final List<EnumParticleTypes> particles = new ArrayList<>();
    public WorldServer(MinecraftServer server) { super(false); this.server = server; }
    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed, int... args) { for (int i = 0; i < count; i++) particles.add(type); }
    public void func_152344_a(Runnable task) { task.run(); }
}
