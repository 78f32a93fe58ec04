// Stand-in for Pixelmon 8's EVStore: only what AquaGTS calls. Six EVs 0..252 in StatsType order.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

public class EVStore {
    public static final int MAX_EV = 252;

    private final int[] values = new int[6];

    public EVStore() {
    }

    public EVStore(int[] values) {
        for (int i = 0; i < 6 && i < values.length; i++) this.values[i] = Math.max(0, Math.min(MAX_EV, values[i]));
    }

    public int getStat(StatsType stat) {
        int i = stat.getIndex();
        return i < 0 ? 0 : this.values[i];
    }

    /** The live array (HP, Atk, Def, SpAtk, SpDef, Speed). */
    public int[] getArray() {
        return this.values;
    }
}
