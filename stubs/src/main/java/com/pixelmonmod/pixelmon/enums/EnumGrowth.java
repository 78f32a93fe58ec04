// Stand-in for Pixelmon 8's EnumGrowth: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.util.ITranslatable;

import java.util.Random;

public enum EnumGrowth implements ITranslatable {
    Pygmy(2), Runt(6), Small(30), Ordinary(120), Huge(30), Giant(8), Enormous(2), Ginormous(1), Microscopic(1);

    /** Relative chance of a fresh Pokémon having this growth. */
    private final int weight;

    EnumGrowth(int weight) {
        this.weight = weight;
    }

    @Override
    public String getLocalizedName() {
        return this.name();
    }

    public static EnumGrowth getRandomGrowth(Random random) {
        int total = 0;
        for (EnumGrowth g : values()) total += g.weight;
        int roll = random.nextInt(total);
        for (EnumGrowth g : values()) {
            roll -= g.weight;
            if (roll < 0) return g;
        }
        return Ordinary;
    }

    public static EnumGrowth fromString(String text) {
        for (EnumGrowth g : values()) {
            if (g.name().equalsIgnoreCase(text)) return g;
        }
        return null;
    }
}
