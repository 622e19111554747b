// Stand-in for Minecraft 1.12.2 SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187737_v = new SoundEvent(new ResourceLocation("entity.arrow.shoot")), field_187905_ge = new SoundEvent(new ResourceLocation("minecraft", "sound_187905"));
}
