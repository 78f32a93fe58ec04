/*
 * Runs the bidding side of one auction-house listing: the set of watching players, the leading
 * bidder, and the current bid with its minimum and maximum raise. A Listing holds it and forwards
 * bids to bid, which charges the new bidder, refunds the one outbid, extends the listing's time
 * and notifies watchers. When the listing closes, end picks the winner. The back-reference to the
 * Listing is not serialized, so getListing reloads it from storage by the parent UUID. Chat to
 * watchers is scheduled onto the server thread, and buildBidLines produces clickable raise buttons
 * that run /auccallback commands.
 */
package de.norrerex.aquagts.listings;

import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.EconomyHelper;
import de.norrerex.aquagts.storage.Storage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class Auction {
    /**
     * Player UUIDs that receive bid and end messages. A new bidder is added automatically, and
     * this set is what sendBidLines and sendToAll loop over.
     */
    private HashSet<UUID> watchers = new HashSet<>();
    /**
     * parent is the UUID of the owning Listing, used to reload it and in callback commands. bidder
     * stays null until the first accepted bid.
     */
    private UUID
            parent,
            bidder = null;
    /**
     * currentBid holds the starting price until someone bids, then the leading bid. minimumBid and
     * maximumBid are the smallest and largest raise on top of it, not absolute prices.
     */
    private int
            currentBid,
            minimumBid,
            maximumBid;

    /**
     * Transient, so it is not serialized and is filled lazily by getListing.
     */
    private transient Listing listing = null;

    /**
     * The starting bid becomes currentBid, so the first valid bid must be at least startingBid +
     * minBid.
     */
    public Auction(Listing parent, int startingBid, int minBid, int maxBid) {
        this.currentBid = startingBid;
        this.minimumBid = minBid;
        this.maximumBid = maxBid;
        this.parent = parent.getUUID();
        this.listing = parent;
    }

    public boolean hasBidder() {
        return this.bidder != null;
    }

    public Listing getListing() {
        // Resolves the listing from the auction-house store by parent UUID on first use and caches
        // it; auctions built with the no-arg constructor depend on this.
        if (this.listing == null) this.listing = Storage.getStorage().getListings().getAHListing(this.parent);
        return this.listing;
    }

    public boolean startWatch(Player player) {
        // HashSet.add returns false for a player already watching, so no duplicate message is
        // sent.
        if (this.watchers.add(player.getUUID())) {
            player.sendMessage(Config.neutral("watchStart", this.getListing().getDisplayName()));
            return true;
        }
        return false;
    }

    public boolean stopWatch(Player player) {
        if (this.watchers.remove(player.getUUID())) {
            player.sendMessage(Config.neutral("watchStop", this.getListing().getDisplayName()));
            return true;
        }
        return false;
    }

    public void toggleWatch(Player player) {
        if (this.isWatching(player)) this.stopWatch(player);
        else this.startWatch(player);
    }

    public boolean isWatching(Player player) {
        return this.isWatching(player.getUUID());
    }

    public boolean isWatching(UUID player) {
        return this.watchers.contains(player);
    }

    /**
     * Announces the close to watchers with the listing text on hover. Without a bidder it sends
     * watchEnd and returns null, which Listing.markDone treats as no sale. Otherwise it returns
     * the winner and leaves them out of the broadcast. No money moves here, because the winning
     * amount was taken when the bid was placed.
     */
    public Player end() {
        if (this.bidder == null) {
            this.sendToAll(new ITextComponent[] { new TextComponentString(Config.neutral("watchEnd", this.getListing().getDisplayName())).func_150255_a(new Style().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponentString(this.getText()))))});
            return null;
        }

        Player winner = Config.player(this.bidder);

        this.sendToAll(new ITextComponent[] { new TextComponentString(Config.neutral("watchWin", winner.getName(), this.currentBid, this.getListing().getDisplayName())).func_150255_a(new Style().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponentString(this.getText())))) }, winner.getUUID());

        return winner;
    }

    public String getText() {
        return this.getListing().getText(State.AUCTION);
    }

    public boolean bid(Player player, int bid) {
        // The leading bidder cannot raise against themselves.
        if (player.getUUID().equals(this.bidder)) return false;

        // Bids under the minimum raise are refused, while bids over the maximum raise are clamped.
        // With current 100, min 10 and max 50: 105 is refused, 130 stays 130, and 200 becomes 150.
        if (bid < this.currentBid + this.minimumBid) return false;

        bid = MathHelper.func_76125_a(bid, this.currentBid + this.minimumBid, this.currentBid + this.maximumBid);

        // The new bidder is charged before the previous one is refunded, and the refund uses
        // currentBid before it is overwritten below. Moving the assignment earlier would refund
        // the new amount instead.
        if (EconomyHelper.deductBalance(player.getUUID(), bid)) {
            if (this.bidder != null) {
                Player bidder = Config.player(this.bidder);
                EconomyHelper.addBalance(bidder.getUUID(), this.currentBid);
                bidder.sendMessage(Config.neutral("outbid", this.currentBid));
            }

            this.bidder = player.getUUID();
            // A bidder becomes a watcher so later outbid and end messages reach them.
            this.watchers.add(this.bidder);
            this.currentBid = bid;

            Settings settings = Config.settings();
            Listing listing = this.getListing();

            // A bid within the last getNearlyDoneAHSeconds seconds adds the nearly-done bonus, and
            // any other bid adds the other bonus. Both bonuses are multiplied by 1000 before
            // addTime.
            if (listing.getSecondsLeft() <= settings.getNearlyDoneAHSeconds()) listing.addTime(settings.getNearlyDoneAHBonus() * 1000L);
            else listing.addTime(settings.getNotNearlyDoneAHBonus() * 1000L);

            // Runs on the server thread, where the watchers change. The new bidder and the owner
            // are skipped here because they get their own messages just below.
            FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(() -> sendBidLines(Arrays.asList(player.getUUID(), listing.getOwner())));

            // The owner gets a separate watchOwner line only if watching; the new bidder always
            // gets watchPlace.
            if (this.isWatching(listing.getOwner())) {
                Player owner = Config.player(listing.getOwner());
                owner.sendMessage(Config.neutral("watchOwner", player.getName(), this.currentBid, this.getListing().getDisplayName()));
            }

            player.sendMessage(Config.neutral("watchPlace", this.currentBid, listing.getDisplayName()));

            return true;
        } else {
            player.sendMessage(Config.neutral("cannotAfford"));
            return false;
        }
    }

    /**
     * Each watcher gets their own bid lines because the buttons depend on that watcher's balance.
     * UUIDs in exceptions are skipped.
     */
    public void sendBidLines(List<UUID> exceptions) {
        for (UUID uuid: this.watchers) {
            Player player = Config.player(uuid);
            if (exceptions.contains(player.getUUID())) continue;
            ITextComponent[] components = buildBidLines(player);
            for (ITextComponent component: components) player.sendMessage(component);
        }
    }

    public void sendToAll(ITextComponent[] components, UUID... except) {
        // The exception list is built before scheduling; the loop itself runs later as a server
        // task.
        List<UUID> exceptions = Arrays.asList(except);
        FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(() -> {
            for (UUID uuid: this.watchers) {
                Player player = Config.player(uuid);
                if (exceptions.contains(player.getUUID())) continue;
                for (ITextComponent component: components) player.sendMessage(component);
            }
        });
    }

    /**
     * Builds two chat lines for one viewer. The first is the current-bid text with the listing
     * text on hover. The second is a button row of view, one button per bid step and stop, each
     * running a /auccallback command carrying the parent UUID.
     */
    public ITextComponent[] buildBidLines(Player player) {
        Player bidder = Config.player(this.bidder);
        String text = Config.neutral("watchBid", bidder.getName(), this.currentBid, this.getListing().getDisplayName());

        ITextComponent buttons = new TextComponentString(Config.format("prefixNeutral"));
        buttons.func_150257_a(new TextComponentString(TextFormatting.DARK_GRAY + "["))
                .func_150257_a(new TextComponentString(Config.format("view")).func_150255_a(new Style()
                        .func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponentString(Config.format("viewH"))))
                        .func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/auccallback view " + this.parent.toString()))
                )).func_150257_a(new TextComponentString(TextFormatting.DARK_GRAY + "] "))
                .func_150257_a(new TextComponentString(TextFormatting.DARK_GRAY + "["));

        int gradations = Config.settings().getChatBidGradations();

        for (int i = 0; i <= gradations; i++) {
            // This produces gradations + 1 buttons. With current 100, min 10, max 50 and
            // gradations 4: the step is 40 / 4 = 10, and the totals are 110, 120, 130, 140, 150.
            // The first and last are set by the overrides below.
            int total = this.currentBid + this.minimumBid + (this.maximumBid - this.minimumBid) / gradations * i;

            // Integer division can drop a remainder from the step, so both ends are pinned. With
            // current 100, min 10, max 51 and 4 gradations, the step is 41 / 4 = 10, and the last
            // button would be 150 but is forced to 151.
            if (i == 0) total = this.currentBid + this.minimumBid;
            else if (i == gradations) total = this.currentBid + this.maximumBid;

            // Checked against this viewer's balance. Unaffordable steps show the bidX text and get
            // no click event, so they cannot send a bid.
            boolean canAfford = EconomyHelper.hasBalance(player.getUUID(), total);

            String gradation = Config.format(canAfford ? "bid" : "bidX");
            Style style = new Style().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponentString(Config.format(canAfford ? "bidH" : "bidXH", total))));

            if (canAfford) style.func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/auccallback bid " + this.parent.toString() + " " + total));

            buttons.func_150257_a(new TextComponentString(gradation).func_150255_a(style));
        }
        buttons.func_150257_a(new TextComponentString(TextFormatting.DARK_GRAY + "] "))
                .func_150257_a(new TextComponentString(TextFormatting.DARK_GRAY + "["))
                .func_150257_a(new TextComponentString(Config.format("stop")).func_150255_a(new Style()
                        .func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponentString(Config.format("stopH"))))
                        .func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/auccallback stop " + this.parent.toString()))
                ))
                .func_150257_a(new TextComponentString(TextFormatting.DARK_GRAY + "]"));

        return new ITextComponent[] { new TextComponentString(text).func_150255_a(new Style().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponentString(this.getText())))), buttons};
    }

    /**
     * Returns the field itself, so changes through it change who is notified.
     */
    public HashSet<UUID> getWatchers() {
        return this.watchers;
    }

    public UUID getParent() {
        return this.parent;
    }

    public UUID getBidder() {
        return this.bidder;
    }

    public int getCurrentBid() {
        return this.currentBid;
    }

    public int getMinimumBid() {
        return this.minimumBid;
    }

    public int getMaximumBid() {
        return this.maximumBid;
    }

    public void setWatchers(HashSet<UUID> watchers) {
        this.watchers = watchers;
    }

    public void setParent(UUID parent) {
        this.parent = parent;
    }

    public void setBidder(UUID bidder) {
        this.bidder = bidder;
    }

    public void setCurrentBid(int currentBid) {
        this.currentBid = currentBid;
    }

    public void setMinimumBid(int minimumBid) {
        this.minimumBid = minimumBid;
    }

    public void setMaximumBid(int maximumBid) {
        this.maximumBid = maximumBid;
    }

    /**
     * Restores the transient back-reference without a storage lookup.
     */
    public void setListing(Listing listing) {
        this.listing = listing;
    }

    /**
     * No-arg constructor for deserialization and for Listing's field default; parent and listing
     * stay null until set.
     */
    public Auction() {}
}
