/*
 * Forge events for auction actions, each carrying the acting Player and the Listing. Bid adds the
 * bid amount, and ForceEnd adds two flags. Every action with a Pre variant marks only Pre as
 * @Cancelable, so listeners can veto it before it happens, while Post is informational. The
 * private constructors mean only the nested classes can extend these bases.
 */
package de.norrerex.aquagts.api;

import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.listings.Listing;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class AHEvent extends Event {

    private final Player player;
    private final Listing listing;

    /**
     * Private, so subclasses can only be the nested event types declared inside AHEvent.
     */
    private AHEvent(Player player, Listing listing) {
        this.player = player;
        this.listing = listing;
    }

    public Player getPlayer() {
        return player;
    }

    public Listing getListing() {
        return listing;
    }

    public static abstract class Bid extends AHEvent {

        /**
         * The bid amount as an int, fixed when the event is built.
         */
        private final int bid;

        private Bid(int bid, Player player, Listing listing) {
            super(player, listing);
            this.bid = bid;
        }

        public int getBid() {
            return bid;
        }

        /**
         * The only bid event that can be cancelled; Post cannot be cancelled.
         */
        @Cancelable
        public static class Pre extends Bid {

            public Pre(int bid, Player player, Listing listing) {
                super(bid, player, listing);
            }

        }

        public static class Post extends Bid {

            public Post(int bid, Player player, Listing listing) {
                super(bid, player, listing);
            }

        }

    }

    public static class Win extends AHEvent {

        public Win(Player player, Listing listing) {
            super(player, listing);
        }

    }

    public static class Expire extends AHEvent {

        public Expire(Player player, Listing listing) {
            super(player, listing);
        }

    }

    /**
     * Carries the take and silent flags unchanged from the constructor for listeners to read.
     */
    public static class ForceEnd extends AHEvent {

        private final boolean take, silent;

        public ForceEnd(boolean take, boolean silent, Player player, Listing listing) {
            super(player, listing);
            this.take = take;
            this.silent = silent;
        }

        public boolean isTake() {
            return take;
        }

        public boolean isSilent() {
            return silent;
        }

    }

    public static abstract class List extends AHEvent {

        private List(Player player, Listing listing) {
            super(player, listing);
        }

        /**
         * Cancelable listing event; the Post variant below cannot be cancelled.
         */
        @Cancelable
        public static class Pre extends List {

            public Pre(Player player, Listing listing) {
                super(player, listing);
            }

        }

        public static class Post extends List {

            public Post(Player player, Listing listing) {
                super(player, listing);
            }

        }

    }
}
