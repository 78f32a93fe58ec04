package de.norrerex.aquagts.atlantis.ui.internal;

import java.util.HashMap;

/**
 * Pixel widths of the default Minecraft font, used to centre menu titles with spaces. Widths
 * include the one pixel gap after each character; formatting codes take no room and bold text
 * one more pixel a character.
 */
public class FontHelper {
    /** Width of a space. */
    public static final int SPACE_WIDTH = 4;
    /** Width of the title bar of a chest menu. */
    public static final int SPACES_WIDTH = 160;
    private static final int DEFAULT_WIDTH = 6;
    private static final HashMap<Character, Integer> widths = new HashMap<>();

    public static void init() {
        put(" ", SPACE_WIDTH);
        put("!,.:;|i'", 2);
        put("l`", 3);
        put("It[]", 4);
        put("\"()*<>fk{}", 5);
        put("@~", 7);
    }

    private static void put(String characters, int width) {
        for (char c : characters.toCharArray()) widths.put(c, width);
    }

    public static int getStringWidth(String text) {
        int width = 0;
        boolean bold = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                char code = Character.toLowerCase(text.charAt(++i));
                if (code == 'l') bold = true;
                else if (code == 'r' || "0123456789abcdef".indexOf(code) >= 0) bold = false;
                continue;
            }
            width += widths.getOrDefault(c, DEFAULT_WIDTH) + (bold ? 1 : 0);
        }
        return width;
    }
}
