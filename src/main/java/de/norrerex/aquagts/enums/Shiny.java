/*
 * Shininess filter choices, each tied to a UI slot number, that cycle in order and test whether a
 * Pokemon passes the filter.
 */
package de.norrerex.aquagts.enums;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

public enum Shiny {

    ANY(15), NON_SHINY(16), SHINY(17);
    public final int uiSlot;

    Shiny(int uiSlot) {
        this.uiSlot = uiSlot;
    }

    public Shiny next() {
        int next = this.ordinal() + 1;
        // Past SHINY this wraps back to ANY.
        return values()[values().length == next ? 0 : next];
    }

    public boolean matches(Pokemon pokemon) {
        boolean shiny = pokemon.isShiny();
        switch (this) {
            case NON_SHINY:
                return !shiny;
            case SHINY:
                return shiny;
            // ANY accepts every Pokemon whether shiny or not.
            default:
                return true;
        }
    }
}
