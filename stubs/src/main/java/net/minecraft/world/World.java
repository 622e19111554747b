// Stand-in for Minecraft 1.12.2 World: time, random, entities and the sounds played; no blocks.
// spawnEntity posts EntityJoinWorldEvent; tick advances time and updates every entity.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
    public static final class Sound {
        public final SoundEvent sound; public final double x, y, z; public final float volume, pitch;
        Sound(SoundEvent sound, double x, double y, double z, float volume, float pitch) { this.sound = sound; this.x = x; this.y = y; this.z = z; this.volume = volume; this.pitch = pitch; }
    }
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private long totalTime;

    public World(boolean remote) { field_72995_K = remote; }
    public long func_82737_E() { return totalTime; }
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entity.field_70170_p = this; field_72996_f.add(entity);
        return true;
    }
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        List<T> out = new ArrayList<>();
        for (Entity entity : field_72996_f) if (type.isInstance(entity) && !entity.field_70128_L && entity.func_174813_aQ().func_72326_a(box)) out.add(type.cast(entity));
        return out;
    }
    /**
     * Always null, as this world has no blocks; the game traces through block collision boxes.
     */
    public RayTraceResult func_147447_a(Vec3d from, Vec3d to, boolean liquids, boolean ignoreNoBox, boolean lastUncollidable) { return null; }
    /**
     * Records every sound, ignoring the excluded player and the category; the game sends the sound
     * to nearby players other than the excluded one.
     */
    public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) { sounds.add(new Sound(sound, x, y, z, volume, pitch)); }
    /** The game's world tick: time advances and every entity updates; dead entities leave. */
    public void func_72835_b() {
        totalTime++;
        for (Entity entity : new ArrayList<>(field_72996_f)) if (!entity.field_70128_L) entity.func_70071_h_();
        field_72996_f.removeIf(entity -> entity.field_70128_L);
    }
}
