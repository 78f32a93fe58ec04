// Stand-in for Pixelmon 8's IVStore: only what AquaGTS calls. Six IVs 0..31 in StatsType order.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Random;

public class IVStore {
    public static final int MAX_IV = 31;
    /** Sum of six maximal IVs. */
    public static final int MAX_TOTAL = MAX_IV * 6;

    private final int[] values = new int[6];

    public IVStore() {
    }

    public IVStore(int[] values) {
        for (int i = 0; i < 6 && i < values.length; i++) this.values[i] = clamp(values[i]);
    }

    public static IVStore createRandom(Random random) {
        IVStore ivs = new IVStore();
        for (int i = 0; i < 6; i++) ivs.values[i] = random.nextInt(MAX_IV + 1);
        return ivs;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(MAX_IV, value));
    }

    public int getStat(StatsType stat) {
        int i = stat.getIndex();
        return i < 0 ? 0 : this.values[i];
    }

    /** The live array (HP, Atk, Def, SpAtk, SpDef, Speed). */
    public int[] getArray() {
        return this.values;
    }

    public int getTotal() {
        int total = 0;
        for (int v : this.values) total += v;
        return total;
    }

    /** Total as a percent of 186, rounded half-up to the given number of decimals. */
    public double getPercentage(int decimals) {
        BigDecimal percent = BigDecimal.valueOf(getTotal() * 100L).divide(BigDecimal.valueOf(MAX_TOTAL), 10, RoundingMode.HALF_UP);
        return percent.setScale(Math.max(0, decimals), RoundingMode.HALF_UP).doubleValue();
    }

    public String getPercentageString(int decimals) {
        int d = Math.max(0, decimals);
        return String.format(Locale.ROOT, "%." + d + "f", getPercentage(d));
    }
}
