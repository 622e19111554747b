// Stand-in for Forge 1.12.2 MouseEvent: a mouse button press or release.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class MouseEvent extends Event {
    private final int button; private final boolean buttonState;
    public MouseEvent(int button, boolean buttonState) { this.button = button; this.buttonState = buttonState; }
    public int getButton() { return button; }
    public boolean isButtonstate() { return buttonState; }
}
