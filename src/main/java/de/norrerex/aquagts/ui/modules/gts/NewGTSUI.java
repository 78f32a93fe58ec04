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
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.atlantis.ui.internal.Buttons;
import de.norrerex.aquagts.enums.ListingType;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.TimeHelper;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.listings.predicates.PokemonPredicate;
import de.norrerex.aquagts.roles.Role;
import de.norrerex.aquagts.roles.Roles;
import de.norrerex.aquagts.storage.Storage;
import de.norrerex.aquagts.ui.ConfirmUI;
import de.norrerex.aquagts.ui.IPassthrough;
import de.norrerex.aquagts.ui.entry.NumberKeyboard;
import de.norrerex.aquagts.ui.entry.TimeKeyboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;

/**
 * Page for creating a listing from either an inventory stack or a Pokemon. Through IPassthrough,
 * the keyboards send entered values back to open.
 */
public class NewGTSUI implements IPage, IPassthrough {

    private final UIDef ui = UI.getUI("newgts");

    private final Listing listing;
    private final boolean showingItems;
    private boolean dirty = false;
    private int slot;
    private Tuple<PokemonStorage, StoragePosition> storage;

    /**
     * Starts with an empty listing in Pokemon mode, slot -1 and no storage. Slot and storage are
     * only set once a source is clicked.
     */
    public NewGTSUI() {
        this(new Listing(), false, -1, null);
    }

    public NewGTSUI(Listing listing, boolean showingItems, int slot, Tuple<PokemonStorage, StoragePosition> storage) {
        this.listing = listing;
        this.showingItems = showingItems;
        this.slot = slot;
        this.storage = storage;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setInventoryHidden(true).setRows(this.ui.getRows()).setTitleAlignment(PageOptions.TextAlignment.CENTER).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        // The owner is set to the viewing player on every rebuild.
        this.listing.setOwner(player.func_110124_au());
        Role role = Roles.getRole(player);
        Settings settings = Config.settings();

        // Preview of the listing being built, drawn at the slot of ordinal 0.
        buttons.add(this.listing.getButton(this.ui.getDataForOrdinal(0).getIndex(), State.NONE).build());
        if (this.listing.isEmpty()) {
            // Add the unavailable "Select entry" prompt if nothing has been selected yet (index 3)
            buttons.add(this.ui.getButton(3).build());
            // Add the unavailable "Input duration" prompt (index 6)
            buttons.add(this.ui.getButton(6).build());
            // Add the unavailable "Determine payment" prompt (index 8)
            buttons.add(this.ui.getButton(8).build());
            // Add the unavailable "List entry" button  (index 10)
            buttons.add(this.ui.getButton(10).build());
        } else {
            // A null trade means a money listing. Button 5 switches to trade mode by setting an
            // empty predicate before opening TradeUI. Button 2 sets it back to null and asks for a
            // price.
            if (this.listing.getRequest().getTrade() == null) {
                // If no Pokemon are marked to be traded for, then add the price set prompt (index 1)
                buttons.add(this.ui.getButton(1, this.listing.getRequest().getPrice()).setClickAction(clickData -> clickData.openPage(new NumberKeyboard(this, 1, "price"))).build());
                // Add the trade prompt button (index 5)
                buttons.add(this.ui.getButton(5).setClickAction(clickData -> {
                    this.listing.getRequest().setTrade(PokemonPredicate.empty());
                    clickData.openPage(new TradeUI(this, this.listing.getRequest()));
                }).build());
            } else {
                // Otherwise, allow the player to remove the prompt and populate it again, by first adding the required Pokemon button (index 4)
                buttons.add(this.ui.getButton(4, this.listing.getRequest().getTrade().getDisplay()).setItem(this.listing.getRequest().getTrade().getItem()).setClickAction(clickData -> {
                    clickData.openPage(new TradeUI(this, this.listing.getRequest()));
                }).build());
                // Then adding the reset button (index 2)
                buttons.add(this.ui.getButton(2).setClickAction(clickData -> {
                    this.listing.getRequest().setTrade(null);
                    clickData.openPage(new NumberKeyboard(this, 1, "price"));
                }).build());
            }
            // Add the duration set prompt button (index 7)
            buttons.add(this.ui.getButton(7, TimeHelper.toTimeString(this.listing.getDuration())).setClickAction(clickData -> AquaUI.openUI(clickData.player, new TimeKeyboard(this))).build());
            // Enable the list entry button if either the entry is a trade, and has valid Pokemon or is just a normal listing (index 9 or 10 depending on validity)
            boolean canList = this.listing.getRequest().getTrade() == null || this.listing.getRequest().getTrade().species != null;
            // A money listing can always be listed. A trade listing can only be listed once its
            // predicate has a species.
            Button.Builder listButton = this.ui.getButton(canList ? 9 : 10).setClickAction(clickData -> {
                // Open a confirmation UI to the player if the button is active
                if (canList) {
                    this.listing.fixTime();
                    clickData.openPage(new ConfirmUI(this, "confirmList", this.listing.getButton(0, State.GTS), cd -> {
                        // Check that the selected item or Pokemon is still where the player selected it
                        boolean ok;
                        if (this.listing.isItem()) {
                            // Item listings recheck that the remembered slot still holds a
                            // stack equal to the one chosen, as it was then, count and tag too.
                            // Pokemon listings require the remembered position to hold the very
                            // same object, and it must still belong to the confirming player.
                            ok = ItemStack.func_77989_b(cd.player.field_71071_by.func_70301_a(this.slot), new ItemStack(this.listing.getItem().getNBT()));
                        } else {
                            Pokemon check = this.storage.func_76341_a().get(this.storage.func_76340_b());
                            ok = check != null && cd.player.func_110124_au().equals(check.getOwnerPlayerUUID()) && check == this.listing.getPokemon().getStaticPokemon();
                        }
                        // Then take the entry from the player and create the GTS listing if the player has confirmed
                        if (ok) {
                            // The source is emptied once the listing is created; a cancelled
                            // listing leaves it. An item slot gets the empty stack, and a Pokemon
                            // position is set to null.
                            if (Storage.getStorage().getListings().createGTSListing(cd.player.func_110124_au(), this.listing)) {
                                if (this.listing.isItem()) {
                                    cd.player.field_71071_by.func_70299_a(this.slot, ItemStack.field_190927_a);
                                } else {
                                    this.storage.func_76341_a().set(this.storage.func_76340_b(), null);
                                }
                            }
                            // Then open the GTS UI
                            cd.openPage(new GTSUI());
                        } else {
                            // If the entry was being listed, but suddenly changed in the players inventory to either be a different stack or gone, then open the GTS entry creation UI again, just clean
                            cd.openPage(new NewGTSUI());
                        }
                    }));
                }
            });
            // If the listing being created is of a Pokemon, then verify that the player is not attempting to list their last non-egg Pokemon
            if (this.listing.getType() == ListingType.POKEMON) {
                // Same party rule as for trade offers: with at most one non-egg Pokemon in the
                // party, listing is refused. PC Pokemon are never blocked. The button keeps its
                // index but gets a no-op click, a different name and a different item.
                PokemonStorage ps = this.listing.getPokemon().getStaticPokemon().getStorage();
                if (ps instanceof PlayerPartyStorage) {
                    PlayerPartyStorage pps = (PlayerPartyStorage) ps;
                    int count = 0;
                    for (Pokemon pokemon : pps.getAll()) {
                        if (pokemon == null || pokemon.isEgg()) continue;
                        count++;
                    }
                    // If it is their last non-egg Pokemon, then make the list entry button unclickable, and show an explanation as to why
                    if (count <= 1) {
                        listButton.setClickAction(clickData -> {}).setName(Config.format("lastPokemon")).setItem(Blocks.field_180401_cv);
                    }
                }
            }
            // Finalise the list entry button (index 9 or 10 depending on validity)
            buttons.add(listButton.build());
        }
        // Add the pagination buttons (index 11 and 12)
        buttons.add(this.ui.getButton(11).setClickAction(ClickData::prevPage).build());
        buttons.add(this.ui.getButton(12).setClickAction(ClickData::nextPage).build());

        // Add the source list mode toggle button (index 13 or 14 depending on currently active mode)
        buttons.add(this.ui.getButton(this.showingItems ? 14 : 13).setClickAction(clickData -> AquaUI.openUI(clickData.player, new NewGTSUI(this.listing, !this.showingItems, this.slot, this.storage))).build());
        // Add the return to GTS UI button (index 15)
        buttons.add(this.ui.getButton(15).setClickAction(clickData -> AquaUI.openUI(clickData.player, new GTSUI())).build());

        // Both modes share the configured slot list and the same wrap-around: once every slot is
        // used, placement restarts at the first slot on the next page.
        int[] slots = settings.getGtsNewSlots();
        int index = 0;
        int page = 0;

        // If item mode is active, then add all non-empty item stacks in the player's inventory in a slot defined in the config file
        if (this.showingItems) {
            // Inventory is walked by slot number, and empty stacks use no display slot. finalSlot
            // exists because the loop variable cannot be captured by the lambda.
            for (int slot = 0; slot < player.field_71071_by.func_70302_i_(); slot++) {
                ItemStack stack = player.field_71071_by.func_70301_a(slot);
                if (!stack.func_190926_b()) {
                    int finalSlot = slot;
                    Button.Builder builder = Button.builder().setIndex(slots[index]).setPage(page);
                    Listing listing = new Listing(player.func_110124_au(), stack);
                    // Verify if the item is permitted to be listed, based on its enchantments
                    boolean untradeable = EnchantmentHelper.func_190938_b(listing.getItem().getStaticItem());
                    // Apply the entry to the button, making it appear disabled if it cannot be listed
                    listing.getItem().applyToButton(State.NONE, listing, untradeable, builder);
                    builder.setClickAction(clickData -> {
                        // If the button is actually clickable
                        if (!untradeable) {
                            // Get the stack in the specified slot
                            ItemStack s = clickData.player.field_71071_by.func_70301_a(finalSlot);
                            // Verify that it's not an empty stack, as someone may have removed the item as soon as this page has loaded
                            if (!s.func_190926_b()) {
                                // Then add the item stack click source to the current listing being created, reopen this page, with the item mode still active
                                this.slot = finalSlot;
                                this.listing.setItem(role, listing.getItem(), false);
                                reopen(clickData.player);
                            }
                        }
                    });
                    // Add the available stack displayed as an item entry button, based on the configured set of slots
                    buttons.add(builder.build());
                    // Increment the pagination detection integers to pair up to available slots
                    index++;
                    if (index >= slots.length) {
                        index = 0;
                        page++;
                    }
                }
            }
            // If the source list is on Pokemon, then list the player's party and PC.
        } else {
            PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);
            PCStorage pcs = Pixelmon.storageManager.getPCForPlayer(player);

            ArrayList<Pokemon> pokemons = new ArrayList<>(Arrays.asList(pps.getAll()));
            pokemons.addAll(Arrays.asList(pcs.getAll()));

            // Party Pokemon come first, then PC, and empty positions are skipped without using a
            // slot.
            for (Pokemon pokemon : pokemons) {
                if (pokemon != null) {
                    PokemonStorage storage = pokemon.getStorage();
                    StoragePosition position = pokemon.getPosition();
                    Button.Builder builder = Button.builder().setIndex(slots[index]).setPage(page);
                    Listing listing = new Listing(player.func_110124_au(), pokemon);
                    // Pokemon matching the configured untradeable spec are shown disabled and
                    // ignore clicks.
                    boolean untradeable = listing.getPokemon().getStaticPokemon().hasSpecFlag(Config.settings().getUntradeableSpec());
                    listing.getPokemon().applyToButton(State.NONE, listing, untradeable, builder);
                    builder.setClickAction(clickData -> {
                        // The click rechecks the position in case the Pokemon was moved or
                        // released after the page was built.
                        if (!untradeable && storage != null && position != null) {
                            Pokemon p = storage.get(position);
                            if (p != null) {
                                this.storage = new Tuple<>(storage, position);
                                this.listing.setPokemon(role, listing.getPokemon(), false);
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
            }
        }
    }

    @Override
    public Buttons onUpdate(long tick, EntityPlayerMP player, Buttons buttons) {
        if (this.dirty) {
            this.dirty = false;
        }
        return buttons;
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return this.ui.getTitle();
    }

    private void reopen(EntityPlayerMP player) {
        // Reopens on the player's current page, so picking an entry does not jump back to page 0.
        AquaUI.openUI(player, new NewGTSUI(this.listing, this.showingItems, this.slot, this.storage), AquaUI.currentPage(player));
    }

    @Override
    public void open(EntityPlayerMP player, int id, Object passthrough) {
        Role role = Roles.getRole(player);
        // Id 0 carries a Long duration. Id 1 carries the price text from the NumberKeyboard opened
        // with id 1, and Integer.parseInt throws on non-numeric or out-of-range text.
        if (id == 0) {
            this.listing.setDuration(role, (Long) passthrough, false);
        } else if (id == 1) {
            this.listing.setPrice(Integer.parseInt((String)passthrough), false);
        }
        // Reopens for every id, unknown ones included, so the buttons show the updated values.
        reopen(player);
    }

}
