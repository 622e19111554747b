// Replacement for exomod's JourneyUi.Button: a menu button that may show as selected.
package br.exomod.client;

import net.minecraft.client.gui.GuiButton;

public final class JourneyUi {
    public static class Button extends GuiButton {
        public final boolean selected;
        public Button(int id, int x, int y, int width, int height, String label, boolean selected) { super(id, x, y, width, height, label); this.selected = selected; }
    }
}
