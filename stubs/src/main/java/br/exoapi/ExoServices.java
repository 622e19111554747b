// Replacement for exoapi's ExoServices: keeps the services the Exo mods register and hands them out.
package br.exoapi;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class ExoServices {
    public interface Weapons { NBTTagCompound profile(ItemStack stack); String blocked(EntityPlayerMP player, ItemStack stack); }
    public interface Artisans { ItemStack produce(String recipe, String element, String finish, int level, int rating, int atmosphere, long seed, ItemStack input); }
    public interface Equipment { ItemStack roll(Random random, int level, int rating, int atmosphere); ItemStack[] outfit(long seed, int atmosphere, int level); }
    public interface ClientScreens { void open(String screen, Object parent); }
    public interface Progression { int level(EntityPlayerMP player); int effectiveAttribute(EntityPlayerMP player, String attribute); }

    private static Weapons weapons; private static Artisans artisans; private static Equipment equipment; private static Progression progression;
    private static final List<ClientScreens> screens = new ArrayList<>();

    public static void registerWeapons(int version, Weapons service) { weapons = service; }
    public static void registerArtisans(int version, Artisans service) { artisans = service; }
    public static void registerEquipment(int version, Equipment service) { equipment = service; }
    public static void registerProgression(int version, Progression service) { progression = service; }
    public static void registerClientScreens(int version, ClientScreens opener) { screens.add(opener); }
    public static Weapons weapons() { return weapons; }
    public static Artisans artisans() { return artisans; }
    public static Equipment equipment() { return equipment; }
    public static Progression progression() { return progression; }
    public static List<ClientScreens> clientScreens() { return screens; }
    /** Asks every registered opener to open the named screen. */
    public static void openScreen(String screen, Object parent) { for (ClientScreens opener : screens) opener.open(screen, parent); }
}
