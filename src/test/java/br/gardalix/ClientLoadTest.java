/*
 * Loads the mod as a client, then checks that both settings files exist in the config folder and
 * that opening the arsenal screen through ExoServices with no parent shows GuiArsenalOptions.
 */
package br.gardalix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import br.exoapi.ExoServices;

import java.io.File;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** J1 on a client: the settings files and the "arsenal" screen opener. */
class ClientLoadTest {
    @Test void writesClientSettingsAndRegistersTheScreenOpener() {
        Game.load("client");
        assertTrue(new File(Game.config, "gardalix-client.cfg").isFile());
        assertTrue(new File(Game.config, "exo-armor-art.cfg").isFile());
        ExoServices.openScreen("arsenal", null);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiArsenalOptions);
    }
}
