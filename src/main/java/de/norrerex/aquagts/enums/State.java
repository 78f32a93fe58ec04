/*
 * Listing states that pick which configured set of display lines to use, with the flag choosing
 * between the item and Pokemon variant of each state.
 */
package de.norrerex.aquagts.enums;

import de.norrerex.aquagts.file.LongMessages;
import de.norrerex.aquagts.helper.Config;

public enum State {
    NONE,
    GTS,
    AUCTION;

    public String[] getLines(boolean isItem) {
        // The lines come from the shared long-message configuration.
        LongMessages lm = Config.longMessages();
        switch (this) {
            case NONE:
                return isItem ? lm.getItemDisplay() : lm.getPokemonDisplay();
            case GTS:
                return isItem ? lm.getGtsItemDisplay() : lm.getGtsPokemonDisplay();
            case AUCTION:
                return isItem ? lm.getAhItemDisplay() : lm.getAhPokemonDisplay();
            default:
                // This is reached only if a constant has no case above, and it yields one
                // placeholder line.
                return new String[]{"&4?"};
        }
    }
}
