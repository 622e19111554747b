// Stand-in for Forge 1.12.2 EventBus: subscribes public @SubscribeEvent methods and posts events to
// the handlers whose parameter type fits (a RegistryEvent.Register<T> only to handlers declared for T),
// HIGHEST first; once an event is cancelled, later handlers are skipped.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.event.GenericEvent;

public class EventBus {
    private static final class Handler {
        final Object owner; final Method method; final SubscribeEvent info; final Class<?> type; final Type generic;
        Handler(Object owner, Method method) {
            this.owner = owner; this.method = method; info = method.getAnnotation(SubscribeEvent.class);
            type = method.getParameterTypes()[0];
            Type param = method.getGenericParameterTypes()[0];
            generic = param instanceof ParameterizedType ? ((ParameterizedType) param).getActualTypeArguments()[0] : null;
        }
        boolean accepts(Event event) {
            if (!type.isInstance(event)) return false;
            if (event instanceof GenericEvent && generic instanceof Class) return generic == ((GenericEvent<?>) event).getGenericType();
            return true;
        }
    }
    private final List<Handler> handlers = new ArrayList<>();

    /**
     * Registering one object twice adds its handlers twice here; Forge ignores the repeat.
     */
    public void register(Object target) {
        // Scans the target object's own class, so passing a Class object finds no handlers here,
        // whereas Forge then subscribes that class's static methods.
        for (Method method : target.getClass().getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) handlers.add(new Handler(target, method));
        handlers.sort(Comparator.comparing(h -> h.info.priority()));
    }

    public boolean post(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.accepts(event) || event.isCanceled() && !handler.info.receiveCanceled()) continue;
            try { handler.method.invoke(handler.owner, event); }
            catch (InvocationTargetException e) { throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause()); }
            catch (IllegalAccessException e) { throw new IllegalStateException(e); }
        }
        return event.isCanceled();
    }
}
