/*
 * Two listing kinds that can be cycled in declaration order.
 */
package de.norrerex.aquagts.enums;

public enum ListingType {
    POKEMON,
    ITEM;

    public ListingType next() {
        int next = this.ordinal() + 1;
        // After ITEM this wraps back to POKEMON.
        return values()[values().length == next ? 0 : next];
    }
}
