/*
 * Sort orders for listings, each wrapping a Comparator over Listing. next cycles them in
 * declaration order, and the display name is the lower-cased constant name passed through
 * Config.format.
 */
package de.norrerex.aquagts.enums;

import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.listings.Listing;

import java.util.Comparator;
import java.util.Locale;

public enum Ordering {
    /**
     * Descending order comes from negating the key: createdAt 200 sorts before 100 because -200 <
     * -100.
     */
    NEWEST(Comparator.comparingLong((Listing listing) -> -listing.getCreatedAt())),
    OLDEST(Comparator.comparingLong(Listing::getCreatedAt)),
    EXPIRY(Comparator.comparingLong(Listing::getExpiresAt)),
    CHEAPEST(Comparator.comparingInt((Listing listing) -> price(listing))),
    /**
     * The same negation on the int price puts higher prices first.
     */
    EXPENSIVE(Comparator.comparingInt((Listing listing) -> -price(listing)));

    private final Comparator<Listing> comparator;

    Ordering(Comparator<Listing> comparator) {
        this.comparator = comparator;
    }

    /**
     * Auctions are priced by their current bid, other listings by the request's fixed price.
     */
    private static int price(Listing listing) {
        // Uses getAuction only in the AUCTION state and getRequest otherwise.
        return listing.getState() == State.AUCTION ? listing.getAuction().getCurrentBid() : listing.getRequest().getPrice();
    }

    public String getDisplayName() {
        return Config.format(this.name().toLowerCase(Locale.ROOT));
    }

    public Comparator<Listing> getComparator() {
        return this.comparator;
    }

    public Ordering next() {
        return Ordering.values()[(ordinal() + 1 == Ordering.values().length ? 0 : ordinal() + 1)];
    }
}
