// Stand-in for Minecraft 1.12.2's EnumDyeColor: only what AquaGTS and the other stand-ins call.
package net.minecraft.item;

/**
 * The 16 colours in metadata order 0..15.
 */
public enum EnumDyeColor {
    WHITE("White"), ORANGE("Orange"), MAGENTA("Magenta"), LIGHT_BLUE("Light Blue"), YELLOW("Yellow"),
    LIME("Lime"), PINK("Pink"), GRAY("Gray"), SILVER("Light Gray"), CYAN("Cyan"), PURPLE("Purple"),
    BLUE("Blue"), BROWN("Brown"), GREEN("Green"), RED("Red"), BLACK("Black");

    private final String englishName;

    EnumDyeColor(String englishName) {
        this.englishName = englishName;
    }

    /** The metadata of this colour, 0..15 (BLUE is 11). */
    public int func_176765_a() {
        return ordinal();
    }

    /** The colour for a metadata value; values outside 0..15 give WHITE. */
    public static EnumDyeColor byMetadata(int meta) {
        return meta >= 0 && meta < values().length ? values()[meta] : WHITE;
    }

    public String getEnglishName() {
        return englishName;
    }
}
