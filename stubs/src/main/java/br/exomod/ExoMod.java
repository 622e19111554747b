// Replacement for exomod's mod class: on load it registers its tick handler and its progression service.
package br.exomod;

import br.exoapi.ExoServices;
import br.exomod.events.ExoEvents;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "exomod", name = "Exo", version = "1.7.0-Profissoes")
public class ExoMod {
    @Mod.EventHandler public void pre(FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new ExoEvents());
        ExoServices.registerProgression(1, new ExoServices.Progression() {
            public int level(EntityPlayerMP player) { return ExoEvents.get(player).level; }
            public int effectiveAttribute(EntityPlayerMP player, String attribute) { return ExoEvents.get(player).naturalAttribute(attribute); }
        });
    }
}
