/*
 * Loads the mod on the server, counts what it registers and checks that the configuration file is
 * written with its defaults and rewritten when a read value is replaced. Game.load is idempotent,
 * so running this after other tests checks the same single load.
 */
package br.gardalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** J1: loading the mod on a server (a second registration of any item would fail the load). */
class LoadTest {
    @Test void registersItemsRecipesSoundsAndWritesTheConfig() throws Exception {
        Game.load("server");
        // These counts are exact, so any added or duplicated registration changes them.
        assertEquals(88, ForgeRegistries.ITEMS.getValuesCollection().size());
        assertEquals(86, ForgeRegistries.RECIPES.getValuesCollection().size());
        assertEquals(30, ForgeRegistries.SOUND_EVENTS.getValuesCollection().size());

        File file = new File(Game.config, "gardalix.cfg");
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertTrue(lines.contains("combat.twoHands=true") && lines.contains("combat.damageScale=1.0"), lines.toString());
        // Rewrites only the occupiedDamage line to 5 and reloads; the rules then hold 1.0, and the
        // file is written back with 1.0.
        Files.write(file.toPath(), lines.stream().map(l -> l.startsWith("combat.occupiedDamage") ? "combat.occupiedDamage=5" : l).collect(Collectors.toList()), StandardCharsets.UTF_8);
        ArsenalRules.load(file);
        assertEquals(1.0, ArsenalRules.occupiedDamage);
        assertTrue(Files.readAllLines(file.toPath()).contains("combat.occupiedDamage=1.0"));
    }
}
