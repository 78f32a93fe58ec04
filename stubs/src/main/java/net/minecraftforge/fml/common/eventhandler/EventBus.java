// Stand-in for Forge 1.12.2's EventBus: only what AquaGTS and the stand-in server use.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls the @SubscribeEvent methods of registered objects for the events posted.
 */
public class EventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<Object> registered = new CopyOnWriteArrayList<>();

    /**
     * Registers every public @SubscribeEvent method of the object that takes one Event subtype.
     * Registering the same object again does nothing.
     */
    public void register(Object target) {
        for (Object o : registered) {
            if (o == target) {
                return;
            }
        }
        registered.add(target);
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.isAnnotationPresent(SubscribeEvent.class) && params.length == 1
                    && Event.class.isAssignableFrom(params[0])) {
                listeners.add(new Listener(target, method, params[0]));
            }
        }
    }

    /**
     * Calls every listener whose parameter type accepts the event, in registration order.
     *
     * @return true when the event is cancelable and was cancelled
     */
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.eventType.isInstance(event)) {
                listener.call(event);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static final class Listener {
        final Object target;
        final Method method;
        final Class<?> eventType;

        Listener(Object target, Method method, Class<?> eventType) {
            this.target = target;
            this.method = method;
            this.eventType = eventType;
            method.setAccessible(true);
        }

        void call(Event event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
