// Stand-in for Minecraft 1.12.2's ClickEvent: only what AquaGTS and the other stand-ins call.
package net.minecraft.util.text.event;

public class ClickEvent {
    public enum Action {
        OPEN_URL, RUN_COMMAND, SUGGEST_COMMAND, CHANGE_PAGE
    }

    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ClickEvent{" + action + ", '" + value + "'}";
    }
}
