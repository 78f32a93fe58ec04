// Stand-in for Pixelmon 8's UnbreedableFlag: only what AquaGTS calls (the "unbreedable" spec flag).
package com.pixelmonmod.pixelmon.entities.pixelmon.specs;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

public class UnbreedableFlag {
    public static final String KEY = "unbreedable";
    public static final UnbreedableFlag UNBREEDABLE = new UnbreedableFlag();

    public boolean matches(Pokemon pokemon) {
        return pokemon.hasSpecFlag(KEY);
    }

    public void apply(Pokemon pokemon) {
        pokemon.addSpecFlag(KEY);
    }
}
