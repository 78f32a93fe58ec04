/*
 * Holds one GTS or auction-house offer of either a Pokémon or an item, with its owner, timing,
 * price request or auction, and its done and sold flags. Setup code assigns the content and
 * derives defaults from CascadingPricing and the player's role. buy and trade hand the content to
 * another player, and bid passes offers to the Auction, each posting cancellable Pre events and
 * then Post events on the mod event bus. Closing by time goes through isActive, which calls
 * markDone; its done guard lets only one call return the content or deliver it to the auction
 * winner. State changes that must persist call save, which writes the whole listings store.
 */
package de.norrerex.aquagts.listings;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.api.AHEvent;
import de.norrerex.aquagts.api.GTSEvent;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.enums.ListingType;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.enums.WinType;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.EconomyHelper;
import de.norrerex.aquagts.helper.TimeHelper;
import de.norrerex.aquagts.listings.listables.ItemWrapper;
import de.norrerex.aquagts.listings.listables.PokemonWrapper;
import de.norrerex.aquagts.listings.predicates.PokemonPredicate;
import de.norrerex.aquagts.pricing.CascadingPricing;
import de.norrerex.aquagts.roles.Role;
import de.norrerex.aquagts.storage.Storage;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;

public class Listing {
    /**
     * Random identity, used as the storage key and in the Auction's callback commands.
     */
    private UUID uuid = UUID.randomUUID();
    /**
     * Time stamps from TimeHelper.getTime. Bids can push expiresAt forward, and it is set to the
     * current time when sold or force-ended.
     */
    private long
            createdAt = 0,
            expiresAt = 0;
    private UUID
            owner = null,
            buyer = null;
    /**
     * Both defaults exist so a listing always has an auction and a request object; state decides
     * which one is used.
     */
    private Auction auction = new Auction();
    private Request request = new Request();
    /**
     * The content setters clear the other field, so only one of item and pokemon is set; with
     * neither set the listing counts as empty.
     */
    private ItemWrapper item = null;
    private PokemonWrapper pokemon = null;
    private boolean
            done = false,
            sold = false;
    /**
     * In markDone, AUCTION runs the auction end and every other state takes the GTS expiry path.
     */
    private State state = State.NONE;

    /**
     * Transient marker for isUpdated; -1 until update is called.
     */
    private transient long lastUpdate = -1;

    /**
     * Base constructor for the others. It leaves both times at 0, so until a duration is set,
     * isActive sees the listing as expired.
     */
    Listing(UUID owner) {
        this.owner = owner;
    }

    public Listing(UUID owner, Pokemon pokemon) {
        this(owner);
        this.pokemon = new PokemonWrapper(pokemon, true);
    }

    public Listing(UUID owner, ItemStack item) {
        this(owner);
        this.item = new ItemWrapper(item, true);
    }

    public Listing(UUID owner, PokemonWrapper pokemon) {
        this(owner);
        this.pokemon = pokemon;
    }

    public Listing(UUID owner, ItemWrapper item) {
        this(owner);
        this.item = item;
    }

    public Listing(long duration, UUID owner, Request request, ItemWrapper item) {
        this(duration, owner, request);
        this.item = item;
        this.pokemon = null;
    }

    public Listing(long duration, UUID owner, Request request, PokemonWrapper pokemon) {
        this(duration, owner, request);
        this.item = null;
        this.pokemon = pokemon;
    }

    /**
     * Starts the clock at creation: expiresAt is createdAt plus duration, and the given request
     * replaces the default.
     */
    private Listing(long duration, UUID owner, Request request) {
        this(owner);
        this.createdAt = TimeHelper.getTime();
        this.expiresAt = this.createdAt + duration;
        this.request = request;
    }

    /**
     * Restarts the listing with the same length from now. getDuration is read before createdAt
     * changes; setting createdAt first would make the new length expiresAt minus now.
     */
    public void fixTime() {
        long now = TimeHelper.getTime();
        this.setExpiresAt(now + this.getDuration());
        this.setCreatedAt(now);
    }

    /**
     * Rebuilds the auction with raise bounds from current pricing, keeping the current bid. The
     * new Auction starts with no watchers and no bidder. Without pricing, which is the case for an
     * empty listing, nothing changes.
     */
    public void fixAuction() {
        CascadingPricing pricing = this.getPricing();
        if (pricing != null) this.auction = new Auction(this, this.auction.getCurrentBid(), pricing.getMinAHBid().intValue(), pricing.getMaxAHBid().intValue());
    }

    /**
     * Clears the item first so only the Pokémon remains, then applies defaults, which need the
     * content set to find pricing.
     */
    public void setPokemon(Role role, PokemonWrapper pokemon, boolean auction) {
        this.item = null;
        this.pokemon = pokemon;
        this.setDefaults(role, auction);
    }

    public void setItem(Role role, ItemWrapper item, boolean auction) {
        this.pokemon = null;
        this.item = item;
        this.setDefaults(role, auction);
    }

    /**
     * Needs the content set, since getPricing returns null for an empty listing. A duration of 0
     * is passed for the role to bound, and the price starts at the mode's minimum.
     */
    public void setDefaults(Role role, boolean auction) {
        CascadingPricing pricing = this.getPricing();
        this.setDuration(role, 0, auction);
        if (auction) this.auction.setCurrentBid(pricing.getMinAHStartPrice());
        else this.request.setPrice(pricing.getMinGTSPrice());
    }

    public void setDuration(Role role, long time, boolean auction) {
        this.createdAt = System.currentTimeMillis();
        this.expiresAt = this.createdAt + role.boundDuration(time, auction);
    }

    /**
     * Moves the expiry forward by time; Auction.bid passes its bonus settings multiplied by 1000.
     */
    public void addTime(long time) {
        this.expiresAt += time;
    }

    /**
     * Clamps the price to the mode's pricing range: with a GTS range of 100 to 1000, 50 becomes
     * 100 and 5000 becomes 1000. An empty listing has no pricing, so the price becomes 0.
     */
    public void setPrice(int price, boolean auction) {
        CascadingPricing pricing = this.getPricing();
        if (pricing != null) {
            if (auction) this.auction.setCurrentBid(MathHelper.func_76125_a(price, pricing.getMinAHStartPrice(), pricing.getMaxAHStartPrice()));
            else this.request.setPrice(MathHelper.func_76125_a(price, pricing.getMinGTSPrice(), pricing.getMaxGTSPrice()));
        } else {
            if (auction) this.auction.setCurrentBid(0);
            else this.request.setPrice(0);
        }
    }

    public void setRequest(PokemonPredicate predicate) {
        this.request.setTrade(predicate);
    }

    /**
     * Empty listings show the configured null item named with dashes; otherwise the wrapper fills
     * the button for the given state.
     */
    public Button.Builder getButton(int index, State state) {
        Button.Builder builder = Button.builder().setIndex(index);

        if (this.item == null && this.pokemon == null) builder.setItem(Config.settings().getNullItem()).setName(TextFormatting.DARK_GRAY + "---");
        else if (this.pokemon != null) this.pokemon.applyToButton(state, this, false, builder);
        else this.item.applyToButton(state, this, false, builder);

        return builder;
    }

    public long getDuration() {
        return this.expiresAt - this.createdAt;
    }

    /**
     * Integer division truncates toward zero, so 1999 left gives 1; the result goes negative after
     * expiry.
     */
    public long getSecondsLeft() {
        long now = TimeHelper.getTime();
        return (this.expiresAt - now) / 1000;
    }

    /**
     * True only on the call that closes the listing, because isActive returns -1 just when
     * markDone ran.
     */
    public boolean tick() {
        return this.isActive() == -1;
    }

    /**
     * Returns 1 while not sold, not done and before expiresAt. Otherwise it returns 0, or -1 if
     * this call is the one that marked the listing done and handed out the content.
     */
    public int isActive() {
        boolean active = !this.sold && !this.done && TimeHelper.getTime() < this.expiresAt;
        if (!active && this.markDone()) return -1;
        return active ? 1 : 0;
    }

    public boolean isActiveBool() {
        return this.isActive() > 0;
    }

    /**
     * Removal waits until the listing has ended and 100 more units of TimeHelper.getTime have
     * passed after expiresAt.
     */
    public boolean shouldRemove() {
        return (this.done || this.sold) && TimeHelper.getTime() > this.expiresAt + 100;
    }

    /**
     * Setting expiry to now makes the listing inactive and starts the shouldRemove wait; the store
     * is saved at once.
     */
    public void markSold() {
        this.sold = true;
        this.expiresAt = TimeHelper.getTime();
        this.save();
    }

    /**
     * Returns false if already sold or done, so repeated calls do nothing. For an auction with a
     * winner, the winner gets the content and the owner the winning bid, which was charged when
     * the bid was placed. Otherwise the content goes back to the owner as NO_BID or NO_SALE.
     * Events are posted before the content is handed over, and the return value lets isActive
     * report the closing call.
     */
    public boolean markDone() {
        if (this.sold || this.done) return false;
        this.done = true;

        Player owner = Config.player(this.owner);

        if (this.state == State.AUCTION) {
            Player winner = this.auction.end();
            if (winner != null) {
                this.buyer = winner.getUUID();

                AquaGTS.EVENT_BUS.post(new AHEvent.Win(winner, this));

                if (this.getType() == ListingType.POKEMON) {
                    winner.givePokemon(this.pokemon, WinType.WIN, false, this.auction.getCurrentBid());
                    owner.earnMoney(this.auction.getCurrentBid(), this.pokemon.getStaticPokemon().getDisplayName(), WinType.AUCTIONED);
                } else if (this.getType() == ListingType.ITEM) {
                    winner.giveItem(this.item, WinType.WIN, false, this.auction.getCurrentBid());
                    owner.earnMoney(this.auction.getCurrentBid(), this.item.getStaticItem().func_82833_r(), WinType.AUCTIONED);
                }
            } else {
                AquaGTS.EVENT_BUS.post(new AHEvent.Expire(owner, this));

                if (this.getType() == ListingType.POKEMON) owner.givePokemon(this.pokemon, WinType.NO_BID, false);
                else if (this.getType() == ListingType.ITEM) owner.giveItem(this.item, WinType.NO_BID, false);
            }
        } else {
            AquaGTS.EVENT_BUS.post(new GTSEvent.Expire(owner, this));

            if (this.getType() == ListingType.POKEMON) owner.givePokemon(this.pokemon, WinType.NO_SALE, false);
            else if (this.getType() == ListingType.ITEM) owner.giveItem(this.item, WinType.NO_SALE, false);
        }

        return true;
    }

    public void update() {
        this.lastUpdate = TimeHelper.getTime();
    }

    /**
     * True only if update was called at the same TimeHelper.getTime value as now.
     */
    public boolean isUpdated() {
        return this.lastUpdate == TimeHelper.getTime();
    }

    public boolean isEmpty() {
        return !this.isItem() && !this.isPokemon();
    }

    public boolean isItem() {
        return this.item != null;
    }

    public boolean isPokemon() {
        return this.pokemon != null;
    }

    /**
     * A Pokémon takes precedence if both are set; null for an empty listing.
     */
    public ListingType getType() {
        if (this.isPokemon()) return ListingType.POKEMON;
        if (this.isItem()) return ListingType.ITEM;
        return null;
    }

    /**
     * Null for an empty listing; otherwise the pricing for the Pokémon or the item.
     */
    public CascadingPricing getPricing() {
        return this.isEmpty() ? null : this.isPokemon() ? CascadingPricing.getPricing(this.getPokemon().getStaticPokemon()) : CascadingPricing.getPricing(this.getItem().getStaticItem());
    }

    /**
     * Buys at the request price. The balance is checked first but charged only after the Pre
     * event; Forge's post returns true when a listener cancels, which aborts with no money moved.
     * After the charge, the listing is marked sold and saved before owner and buyer are paid out.
     */
    public boolean buy(EntityPlayerMP player) {
        if (this.isActiveBool()) {
            Player owner = Config.player(this.owner);
            Player buyer = Config.player(player);

            if (EconomyHelper.hasBalance(buyer.getUUID(), this.getRequest().getPrice())) {
                this.buyer = buyer.getUUID();

                if (!AquaGTS.EVENT_BUS.post(new GTSEvent.Buy.Pre(buyer, this))) {
                    EconomyHelper.deductBalance(buyer.getUUID(), this.getRequest().getPrice());
                    this.markSold();
                    owner.earnMoney(this.request.getPrice(), this.getDisplayName(), WinType.SALE);
                    if (this.isItem()) buyer.giveItem(this.item, WinType.BUY, false, this.request.getPrice());
                    else buyer.givePokemon(this.pokemon, WinType.BUY, false, this.request.getPrice());
                    AquaGTS.EVENT_BUS.post(new GTSEvent.Buy.Post(buyer, this));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Trades a Pokémon from the player's storage for this listing. The slot must hold a Pokémon
     * owned by this player that is the very instance in the offer, so an offer that no longer
     * matches the slot is refused. After the Pre event passes, the slot is emptied, the listing
     * sold, the content given to the buyer and the offer to the owner.
     */
    public boolean trade(EntityPlayerMP player, PokemonWrapper offer, Tuple<PokemonStorage, StoragePosition> storage) {
        if (this.isActiveBool()) {
            Pokemon check = storage.func_76341_a().get(storage.func_76340_b());

            boolean ok = check != null && player.func_110124_au().equals(check.getOwnerPlayerUUID()) && check == offer.getStaticPokemon();
            if (ok) {
                Player owner = Config.player(this.owner);
                Player buyer = Config.player(player);

                this.buyer = buyer.getUUID();

                if (!AquaGTS.EVENT_BUS.post(new GTSEvent.Trade.Pre(offer, storage, buyer, this))) {
                    storage.func_76341_a().set(storage.func_76340_b(), null);
                    this.markSold();
                    String display;
                    if (this.isItem()) {
                        buyer.giveItem(this.item, WinType.TRADE_IN, false, offer.getStaticPokemon().getDisplayName());
                        display = this.item.getStaticItem().func_82833_r();
                    } else {
                        buyer.givePokemon(this.pokemon, WinType.TRADE_IN, false, offer.getStaticPokemon().getDisplayName());
                        display = this.pokemon.getStaticPokemon().getDisplayName();
                    }
                    owner.givePokemon(offer, WinType.TRADE_OUT, false, display);
                    AquaGTS.EVENT_BUS.post(new GTSEvent.Trade.Post(offer, storage, buyer, this));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Forwards to Auction.bid unless the listing is inactive or the Pre event is cancelled. The
     * store is saved whether or not the bid succeeded, and Post fires only on success.
     */
    public boolean bid(EntityPlayerMP bidder, int bid) {
        if (this.isActiveBool()) {
            Player p = Config.player(bidder);
            if (!AquaGTS.EVENT_BUS.post(new AHEvent.Bid.Pre(bid, p, this))) {
                boolean result = this.auction.bid(p, bid);
                if (result) AquaGTS.EVENT_BUS.post(new AHEvent.Bid.Post(bid, p, this));
                this.save();
                return result;
            }
        }
        return false;
    }

    /**
     * Ends the listing by an admin. A ForceEnd event goes out first, only for the GTS or AUCTION
     * state. With take, the admin receives the content and the owner is told unless silent;
     * otherwise the content returns to the owner.
     */
    public void forceEnd(EntityPlayerMP admin, boolean take, boolean silent) {
        Player p = Config.player(admin);

        if (this.state == State.GTS) AquaGTS.EVENT_BUS.post(new GTSEvent.ForceEnd(take, silent, p, this));
        else if (this.state == State.AUCTION) AquaGTS.EVENT_BUS.post(new AHEvent.ForceEnd(take, silent, p, this));

        Player owner = Config.player(this.owner);

        // Setting done first means a later markDone returns immediately. The prize goes only to
        // the admin or back to the owner, never to a bidder; the bidder gets the bid back, as
        // when outbid.
        this.done = true;
        // Expiry at now makes the listing inactive and starts the shouldRemove wait.
        this.expiresAt = TimeHelper.getTime();

        if (this.auction.hasBidder()) {
            Player bidder = Config.player(this.auction.getBidder());
            EconomyHelper.addBalance(bidder.getUUID(), this.auction.getCurrentBid());
            if (!silent) bidder.sendMessage(Config.neutral("outbid", this.auction.getCurrentBid()));
        }

        if (this.isItem()) {
            if (take) {
                if (!silent) owner.sendMessage(Config.neutral("adminTook", this.getDisplayName()));
                p.giveItem(this.item, WinType.ADMIN, false);
            } else owner.giveItem(this.item, this.state == State.AUCTION ? WinType.NO_BID : WinType.NO_SALE, silent);
        } else {
            if (take) {
                if (!silent) owner.sendMessage(Config.neutral("adminTook", this.getDisplayName()));
                p.givePokemon(this.pokemon, WinType.ADMIN, false);
            } else owner.givePokemon(this.pokemon, this.state == State.AUCTION ? WinType.NO_BID : WinType.NO_SALE, silent);
        }

        this.save();
    }

    public String getDisplayName() {
        return this.isItem() ? this.item.getStaticItem().func_82833_r() : this.pokemon.getStaticPokemon().getDisplayName();
    }

    /**
     * Hover text for the listing: the name and lore of the button built at index 0.
     */
    public String getText(State state) {
        Button button = this.getButton(0, state).build();

        return button.name + "\n" + button.lore;
    }

    /**
     * Writes the whole listings store, not only this listing.
     */
    public void save() {
        Storage.getStorage().getListings().save();
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public UUID getOwner() {
        return this.owner;
    }

    public UUID getBuyer() {
        return this.buyer;
    }

    public Auction getAuction() {
        return this.auction;
    }

    public Request getRequest() {
        return this.request;
    }

    public ItemWrapper getItem() {
        return this.item;
    }

    public PokemonWrapper getPokemon() {
        return this.pokemon;
    }

    public boolean isDone() {
        return this.done;
    }

    public boolean isSold() {
        return this.sold;
    }

    public State getState() {
        return this.state;
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
    }

    public void setBuyer(UUID buyer) {
        this.buyer = buyer;
    }

    public void setAuction(Auction auction) {
        this.auction = auction;
    }

    public void setItem(ItemWrapper item) {
        this.item = item;
    }

    public void setPokemon(PokemonWrapper pokemon) {
        this.pokemon = pokemon;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * No-arg constructor for deserialization. It keeps the field defaults, including a random
     * uuid, until setters replace them.
     */
    public Listing() {}
}
