// Stand-in for Pixelmon 8's StatsType: only what AquaGTS calls. Ordinals 1..6 are the six stats.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import com.pixelmonmod.pixelmon.util.ITranslatable;

public enum StatsType implements ITranslatable {
    None("None"),
    HP("HP"),
    Attack("Attack"),
    Defence("Defence"),
    SpecialAttack("Sp. Attack"),
    SpecialDefence("Sp. Defence"),
    Speed("Speed");

    private final String name;

    StatsType(String name) {
        this.name = name;
    }

    /** Index 0..5 into a six-stat array, or -1 for None. */
    public int getIndex() {
        return this.ordinal() - 1;
    }

    @Override
    public String getLocalizedName() {
        return this.name;
    }
}
