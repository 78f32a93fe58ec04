/*
 * Forge events for a sell action, each carrying the Player and the Listing. Only Sell.Pre is
 * @Cancelable, and the private constructors limit subclassing to the nested types.
 */
package de.norrerex.aquagts.api;

import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.listings.Listing;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class STSEvent extends Event {

    private final Player player;
    private final Listing listing;

    private STSEvent(Player player, Listing listing) {
        this.player = player;
        this.listing = listing;
    }

    public Player getPlayer() {
        return player;
    }

    public Listing getListing() {
        return listing;
    }

    public static abstract class Sell extends STSEvent {

        private Sell(Player player, Listing listing) {
            super(player, listing);
        }

        /**
         * Cancelable sell event; Post below cannot be cancelled.
         */
        @Cancelable
        public static class Pre extends Sell {

            public Pre(Player player, Listing listing) {
                super(player, listing);
            }

        }

        public static class Post extends Sell {

            public Post(Player player, Listing listing) {
                super(player, listing);
            }

        }

    }
}
