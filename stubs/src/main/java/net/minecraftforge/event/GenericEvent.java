// Stand-in for Forge 1.12.2 GenericEvent: an event that carries its generic type.
package net.minecraftforge.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class GenericEvent<T> extends Event {
    private final Class<T> type;
    public GenericEvent(Class<T> type) { this.type = type; }
    public Class<T> getGenericType() { return type; }
}
