// Stand-in for Minecraft 1.12.2's TextComponentString: only what AquaGTS and the other stand-ins call.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class TextComponentString implements ITextComponent {
    private final String text;
    private final List<ITextComponent> siblings = new ArrayList<>();
    private Style style;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public ITextComponent func_150255_a(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public ITextComponent func_150257_a(ITextComponent sibling) {
        // Only adds the sibling, unlike Minecraft, which also makes the sibling's style inherit
        // this component's style.
        siblings.add(sibling);
        return this;
    }

    /** The style, created empty on first use. */
    @Override
    public Style getStyle() {
        if (style == null) style = new Style();
        return style;
    }

    @Override
    public List<ITextComponent> getSiblings() {
        return siblings;
    }

    @Override
    public String getUnformattedText() {
        StringBuilder out = new StringBuilder(String.valueOf(text));
        for (ITextComponent sibling : siblings) out.append(sibling.getUnformattedText());
        return out.toString();
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + text + "', siblings=" + siblings + ", style=" + style + "}";
    }
}
