// Stand-in for Minecraft 1.12.2's HoverEvent: only what AquaGTS and the other stand-ins call.
package net.minecraft.util.text.event;

import net.minecraft.util.text.ITextComponent;

public class HoverEvent {
    public enum Action {
        SHOW_TEXT, SHOW_ITEM, SHOW_ENTITY
    }

    private final Action action;
    private final ITextComponent value;

    public HoverEvent(Action action, ITextComponent value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public String toString() {
        return "HoverEvent{" + action + ", '" + (value == null ? null : value.getUnformattedText()) + "'}";
    }
}
