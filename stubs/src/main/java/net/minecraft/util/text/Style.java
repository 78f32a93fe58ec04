// Stand-in for Minecraft 1.12.2's Style: only what AquaGTS and the other stand-ins call.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

/**
 * The hover and click events of a text. The setters change this style and return it.
 */
public class Style {
    private HoverEvent hoverEvent;
    private ClickEvent clickEvent;

    public Style func_150209_a(HoverEvent event) {
        this.hoverEvent = event;
        return this;
    }

    public Style func_150241_a(ClickEvent event) {
        this.clickEvent = event;
        return this;
    }

    public ClickEvent getClickEvent() {
        return clickEvent;
    }

    @Override
    public String toString() {
        return "Style{hover=" + hoverEvent + ", click=" + clickEvent + "}";
    }
}
