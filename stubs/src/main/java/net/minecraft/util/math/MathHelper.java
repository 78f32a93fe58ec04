// Stand-in for Minecraft 1.12.2's MathHelper: only what AquaGTS calls.
package net.minecraft.util.math;

public class MathHelper {
    private MathHelper() {
    }

    /** value limited to [min, max]; below min gives min, above max gives max. */
    public static int func_76125_a(int value, int min, int max) {
        if (value < min) return min;
        return value > max ? max : value;
    }
}
