package de.norrerex.aquagts.ui.modules.gts;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.ClickState;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.atlantis.ui.internal.Buttons;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.EconomyHelper;
import de.norrerex.aquagts.helper.PermHelper;
import de.norrerex.aquagts.helper.TimeHelper;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.ui.ConfirmUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.Tuple;

/**
 * Page for viewing one listing. For trade listings it also shows the viewer's party and PC as
 * offer candidates, and it is rebuilt through reopen whenever the chosen offer changes.
 */
public class ListingUI implements IPage {

    private final UIDef ui;
    private final IPage parent;
    private final int page;
    private final Listing listing;
    private final boolean owned;
    private final boolean admin;
    private Listing offer;
    private Tuple<PokemonStorage, StoragePosition> storage;

    public ListingUI(IPage parent, int page, EntityPlayerMP player, Listing listing, Listing offer, Tuple<PokemonStorage, StoragePosition> storage) {
        this.parent = parent;
        this.page = page;
        this.listing = listing;
        // Ownership is fixed when the page is built. Owners get the end-entry button and the
        // cancel button (9) instead of buying or trading.
        this.owned = this.listing.getOwner().equals(player.func_110124_au());
        this.admin = PermHelper.canUse("gts.admin.manage", player);
        // The layout is chosen by request type, and button ordinals mean different things in each
        // layout. For example, 4 is the return button on "listinggts" but a static button on
        // "listingtrade".
        this.ui = UI.getUI(this.listing.getRequest().isTrade() ? "listingtrade" : "listinggts");
        this.offer = offer;
        this.storage = storage;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setTitleAlignment(PageOptions.TextAlignment.CENTER).setRows(this.ui.getRows()).setInventoryHidden(true).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        // Add admin buttons that force-end the listing (index 0 and 2)
        if (this.admin) {
            // Buttons 0 and 2 differ only in the second argument passed to forceEnd. In both, a
            // middle click sets the third argument.
            buttons.add(this.ui.getButton(0).setClickAction(clickData -> this.listing.forceEnd(clickData.player, false, clickData.clickState.getButton() == ClickState.MouseButton.MIDDLE)).build());
            buttons.add(this.ui.getButton(2).setClickAction(clickData -> this.listing.forceEnd(clickData.player, true, clickData.clickState.getButton() == ClickState.MouseButton.MIDDLE)).build());
        }
        // If the player is the owner, then give them the option to end their own entry (index 1)
        if (this.owned) {
            // Ending one's own entry moves its expiry to the current time rather than removing it
            // here.
            buttons.add(this.ui.getButton(1).setClickAction(clickData -> this.listing.setExpiresAt(TimeHelper.getTime())).build());
        }
        // Add the GTS entry button which is common to both trade and non-trade listings (index 3)
        buttons.add(this.listing.getButton(this.ui.getDataForOrdinal(3).getIndex(), State.GTS).build());
        // If the listing is a trade
        if (this.listing.getRequest().isTrade()) {
            // Add the return button (index 6), pagination buttons (indices 10 and 11), then a static button (index 4)
            buttons.add(this.ui.getButton(6).setClickAction(clickData -> clickData.openPage(this.parent, this.page)).build());
            buttons.add(this.ui.getButton(10).setClickAction(ClickData::prevPage).build());
            buttons.add(this.ui.getButton(11).setClickAction(ClickData::nextPage).build());
            buttons.add(this.ui.getButton(4).build());
            // If no Pokemon is queued to be offered in a trade, then add the need offer button and the make offer button (index 8 or 9 depending on ownership)
            if (this.offer == null) {
                buttons.add(this.ui.getButton(5).build());
                buttons.add(this.ui.getButton(this.owned ? 9 : 8).build());
            // If a Pokemon is queued to be offered, then add the offered Pokemon's listing with the buy functionality turned off (index 5)
            } else {
                buttons.add(this.offer.getButton(this.ui.getDataForOrdinal(5).getIndex(), State.NONE).build());
                // If the owner added a Pokemon for whatever reason, add the cancel trade button (index 9)
                if (this.owned) {
                    buttons.add(this.ui.getButton(9).build());
                } else {
                    // Block the trade if the offered Pokemon is the player's last non-egg party Pokemon (index 8)
                    boolean done = false;
                    // Only an offer held in party storage is checked below, so an offer taken from
                    // the PC is never blocked by this rule.
                    PokemonStorage ps = this.offer.getPokemon().getStaticPokemon().getStorage();
                    if (ps instanceof PlayerPartyStorage) {
                        PlayerPartyStorage pps = (PlayerPartyStorage) ps;
                        int count = 0;
                        for (Pokemon pokemon : pps.getAll()) {
                            if (pokemon == null || pokemon.isEgg()) continue;
                            count++;
                        }
                        // Nulls and eggs are not counted. The trade is blocked whenever the party
                        // holds at most one non-egg Pokemon, whether or not the offer is that one.
                        if (count <= 1) {
                            buttons.add(this.ui.getButton(8).setName(Config.format("lastPokemonTrade")).build());
                            done = true;
                        }
                    }
                    if (!done) {
                        // The request's trade predicate decides whether the offer qualifies,
                        // tested against the offer's static Pokemon.
                        if (this.listing.getRequest().getTrade().test(this.offer.getPokemon().getStaticPokemon())) {
                            // If the offer satisfies the requested Pokemon, then add the trade button (index 7)
                            buttons.add(this.ui.getButton(7).setClickAction(clickData -> {
                                // The remembered storage tuple is handed to the trade. If it
                                // fails, the viewer goes back to the parent at the stored page.
                                if (this.listing.trade(clickData.player, this.offer.getPokemon(), this.storage)) {
                                    clickData.closePage();
                                } else {
                                    clickData.openPage(this.parent, this.page);
                                }
                            }).build());
                        } else {
                            // Otherwise add the unavailable trade button (index 8)
                            buttons.add(this.ui.getButton(8).build());
                        }
                    }
                }
            }
            // Candidates fill the configured slots in order, then wrap onto a new page. With 3
            // slots, 7 Pokemon land on pages 0,0,0,1,1,1,2.
            int[] slots = Config.settings().getTradeOfferSlots();
            int index = 0;
            int page = 0;

            PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);
            PCStorage pcs = Pixelmon.storageManager.getPCForPlayer(player);

            // Party comes before PC, so party Pokemon take the earliest slots. Empty positions are
            // skipped without using a slot.
            ArrayList<Pokemon> pokemons = new ArrayList<>(Arrays.asList(pps.getAll()));
            pokemons.addAll(Arrays.asList(pcs.getAll()));

            for (Pokemon pokemon : pokemons) {
                if (pokemon == null) continue;
                PokemonStorage storage = pokemon.getStorage();
                StoragePosition position = pokemon.getPosition();
                Button.Builder builder = Button.builder().setIndex(slots[index]).setPage(page);
                // Each candidate is wrapped in a throwaway listing owned by the viewer, used only
                // for display and as the offer.
                Listing listing = new Listing(player.func_110124_au(), pokemon);
                boolean untradeable = listing.getPokemon().getStaticPokemon().hasSpecFlag(Config.settings().getUntradeableSpec());
                listing.getPokemon().applyToButton(State.NONE, listing, untradeable, builder);
                builder.setClickAction(clickData -> {
                    // The click rechecks the storage position, since it may have been emptied
                    // after the page was built. Untradeable candidates are still shown but ignore
                    // clicks.
                    if (!untradeable && storage != null && position != null) {
                        Pokemon p = storage.get(position);
                        if (p != null) {
                            // The selection is stored on this instance, then a new ListingUI is
                            // opened so the offer-dependent buttons are rebuilt.
                            this.storage = new Tuple<>(storage, position);
                            this.offer = listing;
                            reopen(clickData.player);
                        }
                    }
                });
                buttons.add(builder.build());
                index++;
                if (index >= slots.length) {
                    index = 0;
                    page++;
                }
            }
        // If the listing is not a trade
        } else {
            // Add the return button (index 4), as there is no pagination
            buttons.add(this.ui.getButton(4).setClickAction(clickData -> clickData.openPage(this.parent, this.page)).build());
            // Check if the player can afford the non-trade listing
            boolean canAfford = EconomyHelper.hasBalance(player.func_110124_au(), this.listing.getRequest().getPrice());
            // If the listing is owned by the player, then add the not buyable button (index 7)
            if (this.owned) {
                buttons.add(this.ui.getButton(7).build());
            // Otherwise, add either the buy button (index 5) with the price, or the cannot afford button (index 6)
            } else {
                // canAfford is captured when the page is built, not when clicked. The result of
                // buy decides the real outcome.
                buttons.add(this.ui.getButton(canAfford ? 5 : 6, this.listing.getRequest().getPrice()).setClickAction(clickData -> {
                    // Only buyable if the player could afford it
                    if (canAfford) {
                        // Open a confirmation UI to the player
                        clickData.openPage(new ConfirmUI(this, "confirmBuy", this.ui.getButton(5, this.listing.getRequest().getPrice()), cd -> {
                            // Buy the entry when the player confirms what they wish to do
                            if (this.listing.buy(cd.player)) {
                                // Close the page if the buy was successful
                                cd.closePage();
                            } else {
                                // Otherwise, send them back to the parent page
                                cd.openPage(this.parent, this.page);
                            }
                        }));
                    }
                }).build());
            }
        }
    }

    private void reopen(EntityPlayerMP player) {
        // The current offer and its storage tuple carry over into the rebuilt page, along with the
        // parent's page number.
        AquaUI.openUI(player, new ListingUI(this.parent, this.page, player, this.listing, this.offer, this.storage));
    }

    @Override
    public Buttons onUpdate(long tick, EntityPlayerMP player, Buttons buttons) {
        // Checked on every update. Once the listing is no longer active, the viewer is sent back
        // to the parent page.
        if (!this.listing.isActiveBool()) {
            AquaUI.openUI(player, this.parent, this.page);
        }
        return buttons;
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return this.ui.getTitle();
    }

}
