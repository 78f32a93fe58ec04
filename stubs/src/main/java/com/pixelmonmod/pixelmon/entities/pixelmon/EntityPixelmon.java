// Stand-in for Pixelmon 8's EntityPixelmon: only what AquaGTS calls (the Pokémon it shows).
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

public class EntityPixelmon {
    private final Pokemon pokemon;

    public EntityPixelmon(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemonData() {
        return this.pokemon;
    }
}
