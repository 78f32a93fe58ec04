// Stand-in for Pixelmon 8's BaseStats: only what AquaGTS calls (types and abilities).
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import com.pixelmonmod.pixelmon.enums.EnumType;

public class BaseStats {
    private final EnumType type1;
    private final EnumType type2;
    private final String[] abilities;

    /** abilities: slots 0 and 1 regular, slot 2 hidden; null where the species has none. */
    public BaseStats(EnumType type1, EnumType type2, String[] abilities) {
        this.type1 = type1;
        this.type2 = type2;
        this.abilities = abilities.clone();
    }

    public EnumType getType1() {
        return this.type1;
    }

    /** The second type, or null. */
    public EnumType getType2() {
        return this.type2;
    }

    /** Always three entries (copy). */
    public String[] getAbilitiesArray() {
        return this.abilities.clone();
    }
}
