// Stand-in for Minecraft 1.12.2 SoundEvent: a registrable sound id.
package net.minecraft.util;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    public SoundEvent(ResourceLocation name) {}
}
