// Stand-in for Minecraft 1.12.2 EnumParticleTypes: the particles the mod spawns.
package net.minecraft.util;

public enum EnumParticleTypes { CRIT, CRIT_MAGIC }
