// Stand-in for Minecraft 1.12.2's ITextComponent: only what AquaGTS and the other stand-ins call.
package net.minecraft.util.text;

import java.util.List;

/**
 * A chat text: its own text, a style (hover / click events) and appended sibling components.
 */
public interface ITextComponent {
    /** Sets the style and returns this component. */
    ITextComponent func_150255_a(Style style);

    /** Appends a sibling and returns this component. */
    ITextComponent func_150257_a(ITextComponent sibling);

    Style getStyle();

    List<ITextComponent> getSiblings();

    /** The own text followed by the text of all siblings, formatting codes kept. */
    String getUnformattedText();
}
