package br.gardalix;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import standin.Launcher;

/** Loads the mod through the launcher once per JVM and makes the game objects a test needs. */
final class Game {
    static File config;
    static final MinecraftServer SERVER = new MinecraftServer();
    static final WorldServer WORLD = SERVER.func_71218_a(0);

    static void load(String side) {
        if (config != null) return;
        try { config = Files.createTempDirectory("gardalix").toFile(); Launcher.load(side, config); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }
    /** A player who logs in to the server at the origin. */
    static EntityPlayerMP player(String name) {
        EntityPlayerMP player = new EntityPlayerMP(WORLD, name);
        SERVER.func_184103_al().func_72377_c(player);
        return player;
    }
    static void tick(int ticks) { for (int i = 0; i < ticks; i++) WORLD.func_72835_b(); }
}
