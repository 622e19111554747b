/*
 * Connects the older relic mod to this arsenal by writing that mod's static gear fields and loot
 * provider through reflection, and does nothing when that mod is not loaded.
 */
package br.gardalix;

import java.lang.reflect.Proxy;
import java.util.Random;

import net.minecraftforge.fml.common.Loader;

import org.apache.logging.log4j.LogManager;

/** Liga os campos de reliquias do mod antigo aos itens do arsenal quando ele esta carregado. */
public final class LegacyIntegration {
    public static void install() {
        if (!Loader.isModLoaded("exoorigens")) return;
        try {
            Class<?> gearClass = Class.forName("br.exoorigens.Gear");
            gearClass.getField("RING").set(null, EquipmentData.RING);
            gearClass.getField("AMULET").set(null, EquipmentData.AMULET);
            gearClass.getField("SWORD").set(null, EquipmentData.SWORD);
            for (String name : new String[] {"BRACELET", "BROOCH", "CAPE"}) {
                try {
                    // A missing BRACELET, BROOCH or CAPE field is skipped rather than aborting the
                    // rest.
                    gearClass.getField(name).set(null, name.equals("BRACELET") ? GearItems.BRACELET : name.equals("BROOCH") ? GearItems.BROOCH : GearItems.CAPE);
                } catch (NoSuchFieldException ignored) {}
            }
            Class<?> lootClass = Class.forName("br.exoorigens.Gear$LootProvider");
            Object provider = Proxy.newProxyInstance(lootClass.getClassLoader(), new Class<?>[] {lootClass}, (proxy, method, args) -> {
                if (method.getName().equals("toString")) return "ArsenalLootProvider";
                if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                if (method.getName().equals("equals")) return proxy == args[0];
                // Object methods get identity semantics. Every other call is treated as a roll,
                // with its first three arguments cast to a Random and two Integers.
                return GearItems.rollEquipment((Random)args[0], (Integer)args[1], (Integer)args[2]);
            });
            gearClass.getField("lootProvider").set(null, provider);
        } catch (ReflectiveOperationException e) {
            LogManager.getLogger("Exo Arsenal").warn("Ponte antiga de reliquias indisponivel", e);
        }
    }
}
