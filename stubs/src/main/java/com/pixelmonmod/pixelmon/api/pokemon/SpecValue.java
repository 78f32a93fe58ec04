// Stand-in for Pixelmon 8's SpecValue: only what AquaGTS calls. One parsed part of a PokemonSpec.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public abstract class SpecValue<T> {
    public final String key;
    public T value;

    public SpecValue(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public void apply(EntityPixelmon pixelmon) {
        apply(pixelmon.getPokemonData());
    }

    public abstract void apply(Pokemon pokemon);

    public boolean matches(EntityPixelmon pixelmon) {
        return matches(pixelmon.getPokemonData());
    }

    public abstract boolean matches(Pokemon pokemon);

    @Override
    public abstract SpecValue<T> clone();

    @Override
    public String toString() {
        return this.key + ":" + this.value;
    }
}
