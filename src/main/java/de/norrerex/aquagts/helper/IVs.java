/*
 * Holds an IV search filter made of six per-stat flags that demand a perfect value of 31 and a
 * minimum overall percentage that steps in tens. The filter is used both to test Pokémon and to
 * render a description of itself.
 */
package de.norrerex.aquagts.helper;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.IVStore;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class IVs {
    private boolean[] max = new boolean[6];
    private int percentage = 0;

    public boolean isMax(StatsType stat) {
        // StatsType ordinal 0 is skipped, so the six flags map to the next six constants, and any
        // other stat reads as not required.
        int i = stat.ordinal() - 1;
        return i >= 0 && i < 6 && max[i];
    }
    public void toggle(StatsType stat) {
        int i = stat.ordinal() - 1;
        if (i >= 0 && i < 6) max[i] = !max[i];
    }
    public void increment() {
        // Cycles 0, 10, …, 100 and then wraps to 0 on the eleventh call.
        percentage += 10;
        if (percentage > 100) percentage = 0;
    }
    public boolean matches(Pokemon pokemon) {
        IVStore ivs = pokemon.getIVs();
        int[] values = ivs.getArray();
        for (int i = 0; i < values.length; i++) {
            if (max[i] && values[i] < 31) return false;
        }
        // Once every flagged stat is at 31, the IV percentage from getPercentage(0) must still
        // reach the threshold; a threshold of 0 lets any Pokémon pass this step.
        return ivs.getPercentage(0) >= percentage;
    }
    public boolean isDefault() {
        for (boolean b : max) {
            if (b) return false;
        }
        return percentage == 0;
    }
    public String getDisplay() {
        StringBuilder max = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            if (this.max[i - 1]) {
                if (max.length() > 0) max.append(" + ");
                // Index i into values() uses the same ordinal-minus-one mapping as isMax, so flag
                // 0 names ordinal 1.
                max.append(StatsType.values()[i].getLocalizedName());
            }
        }
        // ivs2 wraps the joined stat names only when at least one stat is flagged; otherwise an
        // empty string is passed as the second argument.
        return Config.format("ivs", percentage, max.length() > 0 ? Config.format("ivs2", max.toString()) : "");
    }
    public boolean[] getMax() { return max; }
    public int getPercentage() { return percentage; }
    public void setMax(boolean[] max) { this.max = max; }
    public void setPercentage(int percentage) { this.percentage = percentage; }
}
