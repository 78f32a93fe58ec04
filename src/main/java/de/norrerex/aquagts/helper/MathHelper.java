/*
 * Clamps a long into the inclusive range min to max.
 */
package de.norrerex.aquagts.helper;

public class MathHelper {
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }
}
