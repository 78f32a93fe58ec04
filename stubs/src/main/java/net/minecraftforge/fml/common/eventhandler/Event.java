// Stand-in for Forge 1.12.2's Event: only what AquaGTS, other mods and the stand-in server use.
package net.minecraftforge.fml.common.eventhandler;

/**
 * Base of everything posted on an EventBus. Classes annotated @Cancelable (or with such a
 * superclass) can be cancelled by a listener.
 */
public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) {
                return true;
            }
        }
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(getClass().getName() + " is not @Cancelable");
        }
        this.canceled = cancel;
    }
}
