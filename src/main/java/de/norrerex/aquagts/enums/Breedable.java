/*
 * Breedable filter that cycles ANY, UNBREEDABLE, BREEDABLE for a GUI slot and is tested against
 * Pixelmon's unbreedable flag on a Pokémon.
 */
package de.norrerex.aquagts.enums;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.specs.UnbreedableFlag;

public enum Breedable {
    ANY(11),
    UNBREEDABLE(12),
    BREEDABLE(13);

    public final int uiSlot;

    Breedable(int uiSlot) {
        this.uiSlot=uiSlot;
    }

    public Breedable next() {
        return Breedable.values()[(ordinal() + 1 == Breedable.values().length ? 0 : ordinal() + 1)];
    }

    public boolean matches(Pokemon pokemon) {
        boolean unbreedable = UnbreedableFlag.UNBREEDABLE.matches(pokemon);
        // ANY reaches default and accepts every Pokémon.
        switch (this) {
            case UNBREEDABLE:
                return unbreedable;
            case BREEDABLE:
                return !unbreedable;
            default:
                return true;
        }
    }
}
