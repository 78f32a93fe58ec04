/*
 * Forge events for GTS actions: trading, buying, expiring, force-ending and listing. Each one
 * carries the Player and the Listing through the shared private base constructor. Trade also
 * carries the offered PokemonWrapper and a pair of PokemonStorage and StoragePosition. For Trade,
 * Buy and List, only the Pre variant is @Cancelable. Expire and ForceEnd have no Pre or Post split
 * and cannot be cancelled.
 */
package de.norrerex.aquagts.api;

import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;

import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.listings.listables.PokemonWrapper;

import net.minecraft.util.Tuple;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class GTSEvent extends Event {

    private final Player player;
    private final Listing listing;

    /**
     * Private, so only classes nested in GTSEvent can subclass it.
     */
    private GTSEvent(Player player, Listing listing) {
        this.player = player;
        this.listing = listing;
    }

    public Player getPlayer() {
        return player;
    }

    public Listing getListing() {
        return listing;
    }

    public static abstract class Trade extends GTSEvent {

        private final PokemonWrapper offer;
        /**
         * A Tuple of a PokemonStorage and a StoragePosition that is passed in unchanged; this
         * class does not check that either part is non-null.
         */
        private final Tuple<PokemonStorage, StoragePosition> storage;

        private Trade(PokemonWrapper offer, Tuple<PokemonStorage, StoragePosition> storage, Player player, Listing listing) {
            super(player, listing);
            this.offer = offer;
            this.storage = storage;
        }

        public PokemonWrapper getOffer() {
            return offer;
        }

        public Tuple<PokemonStorage, StoragePosition> getStorage() {
            return storage;
        }

        /**
         * Cancelable trade event; Post below shares the same fields but cannot be cancelled.
         */
        @Cancelable
        public static class Pre extends Trade {

            public Pre(PokemonWrapper offer, Tuple<PokemonStorage, StoragePosition> storage, Player player, Listing listing) {
                super(offer, storage, player, listing);
            }

        }

        public static class Post extends Trade {

            public Post(PokemonWrapper offer, Tuple<PokemonStorage, StoragePosition> storage, Player player, Listing listing) {
                super(offer, storage, player, listing);
            }

        }

    }

    public static abstract class Buy extends GTSEvent {

        private Buy(Player player, Listing listing) {
            super(player, listing);
        }

        /**
         * Cancelable buy event; Post below cannot be cancelled.
         */
        @Cancelable
        public static class Pre extends Buy {

            public Pre(Player player, Listing listing) {
                super(player, listing);
            }

        }

        public static class Post extends Buy {

            public Post(Player player, Listing listing) {
                super(player, listing);
            }

        }

    }

    public static class Expire extends GTSEvent {

        public Expire(Player player, Listing listing) {
            super(player, listing);
        }

    }

    /**
     * Holds the take and silent flags exactly as they were passed to the constructor.
     */
    public static class ForceEnd extends GTSEvent {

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

    public static abstract class List extends GTSEvent {

        private List(Player player, Listing listing) {
            super(player, listing);
        }

        /**
         * Cancelable listing event; Post below cannot be cancelled.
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
