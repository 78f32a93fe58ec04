// Stand-in for Pixelmon 8's EnumType: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.util.ITranslatable;

public enum EnumType implements ITranslatable {
    Normal(0xA8A878), Fire(0xF08030), Water(0x6890F0), Electric(0xF8D030), Grass(0x78C850), Ice(0x98D8D8),
    Fighting(0xC03028), Poison(0xA040A0), Ground(0xE0C068), Flying(0xA890F0), Psychic(0xF85888), Bug(0xA8B820),
    Rock(0xB8A038), Ghost(0x705898), Dragon(0x7038F8), Dark(0x705848), Steel(0xB8B8D0), Fairy(0xEE99AC),
    Mystery(0x68A090);

    private final int color;

    EnumType(int color) {
        this.color = color;
    }

    /** RGB colour of the type, 0xRRGGBB. */
    public int getColor() {
        return this.color;
    }

    @Override
    public String getLocalizedName() {
        return this.name();
    }
}
