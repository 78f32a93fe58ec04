/*
 * Builds a new auction on one page: the player picks an inventory item or a party or PC Pokemon
 * from a paged grid, sets the start bid and the duration through keyboard pages, then lists it
 * through a confirm page. The draft Listing, the inventory slot and the storage position of the
 * chosen source are handed to each new page by reopen, so the choice survives the rebuild that
 * every pick or keyboard entry causes. Keyboard results come back through open, which applies id 0
 * as the duration and id 1 as the price. On confirm the source is checked again, and the item or
 * Pokemon is removed from it only once the listing has been created.
 */
package de.norrerex.aquagts.ui.modules.ah;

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

public class NewAHUI implements IPage, IPassthrough {
    private final UIDef ui = UI.getUI("newah");
    private final Listing listing;
    /**
     * Chooses whether the grid lists inventory items or Pokemon; button 9 or 10 flips it.
     */
    private final boolean showingItems;
    private boolean dirty = false;
    /**
     * Inventory slot of the chosen item; -1 until an item has been picked.
     */
    private int slot;
    /**
     * Storage and position of the chosen Pokemon; null until one has been picked, and read on
     * confirm for Pokemon listings.
     */
    private Tuple<PokemonStorage, StoragePosition> storage;

    public NewAHUI() {
        this(new Listing(), false, -1, null);
    }

    public NewAHUI(Listing listing, boolean showingItems, int slot, Tuple<PokemonStorage, StoragePosition> storage) {
        this.listing = listing;
        this.showingItems = showingItems;
        this.slot = slot;
        this.storage = storage;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setInventoryHidden(true).setRows(ui.getRows()).setTitleAlignment(PageOptions.TextAlignment.CENTER).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        // The owner is set on every build, so the draft belongs to whoever has the page open.
        this.listing.setOwner(player.func_110124_au());
        Role role = Roles.getRole(player);
        Settings settings = Config.settings();
        buttons.add(this.listing.getButton(ui.getDataForOrdinal(0).getIndex(), State.NONE).build());
        // With nothing chosen, the bid, duration and list controls show as buttons 2, 4 and 6 with
        // no click actions.
        if (this.listing.isEmpty()) {
            buttons.add(ui.getButton(2).build());
            buttons.add(ui.getButton(4).build());
            buttons.add(ui.getButton(6).build());
        } else {
            // The entered amount comes back through open with id 1.
            buttons.add(ui.getButton(1, this.listing.getAuction().getCurrentBid()).setClickAction(clickData -> clickData.openPage(new NumberKeyboard(this, 1, "bidAmount"))).build());
            // The duration is shown as text and changed through TimeKeyboard, which reports back
            // through open.
            buttons.add(ui.getButton(3, TimeHelper.toTimeString(this.listing.getDuration())).setClickAction(clickData -> AquaUI.openUI(clickData.player, new TimeKeyboard(this))).build());
            Button.Builder listButton = ui.getButton(5).setClickAction(clickData -> {
                // These run before the confirm page is built, so the preview shows the values that
                // will actually be listed, the start bid among them.
                this.listing.fixTime(); this.listing.fixAuction(); this.listing.setState(State.AUCTION);
                // ConfirmUI receives this page as its parent and a preview button built after the
                // fixes above.
                clickData.openPage(new ConfirmUI(this, "confirmAuction", this.listing.getButton(0, State.AUCTION), cd -> {
                    // Make sure the selected item or Pokemon is still where it was picked from
                    boolean ok;
                    // Checked again at confirm time, since the inventory or party may have changed
                    // meanwhile. An item must still equal the stack as it was chosen, count and tag
                    // too. A Pokemon must be the same object, still at the recorded position and
                    // still owned by this player.
                    if (this.listing.isItem()) ok = ItemStack.func_77989_b(cd.player.field_71071_by.func_70301_a(this.slot), new ItemStack(this.listing.getItem().getNBT()));
                    else {
                        // The recorded storage is asked for whatever sits at the recorded position
                        // now, which may be null or a different Pokemon.
                        Pokemon check = this.storage.func_76341_a().get(this.storage.func_76340_b());
                        ok = check != null && cd.player.func_110124_au().equals(check.getOwnerPlayerUUID()) && check == this.listing.getPokemon().getStaticPokemon();
                    }
                    // The source is emptied once the listing is created, so the item or Pokemon
                    // then exists only in the listing; a cancelled listing leaves it. On any
                    // mismatch the page restarts with nothing chosen.
                    if (ok){
                        // Removal happens only when createAHListing returns true; otherwise the
                        // source keeps its item or Pokemon, and the player still lands on the
                        // auction house.
                        if (Storage.getStorage().getListings().createAHListing(cd.player.func_110124_au(), this.listing)) {
                            if (this.listing.isItem())
                                cd.player.field_71071_by.func_70299_a(this.slot, ItemStack.field_190927_a);
                            else this.storage.func_76341_a().set(this.storage.func_76340_b(), null);
                        }
                        cd.openPage(new AHUI());
                    } else cd.openPage(new NewAHUI());
                }));
            });
            // A Pokemon picked from the party is blocked when it would leave at most one non-egg
            // party member: with one Pokemon and two eggs the count is 1, so the list button loses
            // its action and shows the lastPokemon text. PC Pokemon are not affected.
            if (this.listing.getType() == ListingType.POKEMON) {
                PokemonStorage ps = this.listing.getPokemon().getStaticPokemon().getStorage();
                if (ps instanceof PlayerPartyStorage) {
                    PlayerPartyStorage pps = (PlayerPartyStorage) ps;
                    int count = 0;
                    for (Pokemon pokemon : pps.getAll()) {
                        if (pokemon != null && !pokemon.isEgg()) count++;
                    }
                    if (count <= 1) {
                        listButton.setClickAction((clickData -> {
                        })).setName(Config.format("lastPokemon")).setItem(Blocks.field_180401_cv);
                    }
                }
            }
            buttons.add(listButton.build());
        }
        // These page through the selection grid.
        buttons.add(ui.getButton(7).setClickAction(ClickData::prevPage).build());
        buttons.add(ui.getButton(8).setClickAction(ClickData::nextPage).build());
        // Flipping between items and Pokemon keeps the draft, slot and storage.
        buttons.add(ui.getButton(showingItems ? 10 : 9).setClickAction(clickData -> AquaUI.openUI(clickData.player, new NewAHUI(this.listing, !this.showingItems, this.slot, this.storage))).build());
        // Leaving for the auction house discards the draft.
        buttons.add(ui.getButton(11).setClickAction(clickData -> AquaUI.openUI(clickData.player, new AHUI())).build());
        int[] slots = settings.getAhNewSlots();
        int index = 0, page = 0;
        // Only non-empty inventory slots take a grid position, so the grid index and the inventory
        // slot differ: with items in slots 0 and 5, slot 5 shows at slots[1]. Grid pages wrap as
        // in AHUI.
        if (showingItems) {
            for (int slot = 0; slot < player.field_71071_by.func_70302_i_(); slot++) {
                ItemStack stack = player.field_71071_by.func_70301_a(slot);
                if (!stack.func_190926_b()) {
                    final int finalSlot = slot;
                    Button.Builder builder = Button.builder().setIndex(slots[index]).setPage(page);
                    Listing listing = new Listing(player.func_110124_au(), stack);
                    // Untradeable entries are still shown, but their click does nothing.
                    final boolean untradeable = EnchantmentHelper.func_190938_b(listing.getItem().getStaticItem());
                    listing.getItem().applyToButton(State.NONE, listing, untradeable, builder);
                    builder.setClickAction(clickData -> {
                        if (!untradeable) {
                            // The slot is read again at click time since the inventory may have
                            // changed; an emptied slot ignores the click, while the chosen item is
                            // taken from the listing built for the grid.
                            ItemStack s = clickData.player.field_71071_by.func_70301_a(finalSlot);
                            if (!s.func_190926_b()) {
                                this.slot = finalSlot;
                                this.listing.setItem(role, listing.getItem(), true);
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
        } else {
            // Party Pokemon come first, then PC Pokemon; null entries are skipped and take no grid
            // position.
            PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);
            PCStorage pcs = Pixelmon.storageManager.getPCForPlayer(player);
            ArrayList<Pokemon> pokemons = new ArrayList<>(Arrays.asList(pps.getAll()));
            pokemons.addAll(Arrays.asList(pcs.getAll()));
            for (Pokemon pokemon : pokemons) {
                if (pokemon != null) {
                    // Storage and position are captured when the grid is built; at click time the
                    // entry is taken only if something still sits there, and its identity is
                    // checked later on confirm.
                    PokemonStorage storage = pokemon.getStorage();
                    StoragePosition position = pokemon.getPosition();
                    Button.Builder builder = Button.builder().setIndex(slots[index]).setPage(page);
                    Listing listing = new Listing(player.func_110124_au(), pokemon);
                    final boolean untradeable = listing.getPokemon().getStaticPokemon().hasSpecFlag(Config.settings().getUntradeableSpec());
                    listing.getPokemon().applyToButton(State.NONE, listing, untradeable, builder);
                    builder.setClickAction(clickData -> {
                        if (!untradeable && storage != null && position != null) {
                            Pokemon p = storage.get(position);
                            if (p != null) {
                                this.storage = new Tuple<>(storage, position);
                                this.listing.setPokemon(role, listing.getPokemon(), true);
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
        if (dirty) {
            dirty = false;
        }
        return buttons;
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return ui.getTitle();
    }

    /**
     * Keeps the page number, so a pick on a later grid page does not jump back to page 0.
     */
    private void reopen(EntityPlayerMP player) {
        AquaUI.openUI(player, new NewAHUI(this.listing, this.showingItems, this.slot, this.storage), AquaUI.currentPage(player));
    }

    @Override
    public void open(EntityPlayerMP player, int id, Object passthrough) {
        Role role = Roles.getRole(player);
        // Both values are applied with the player's role; the price text must parse as an int,
        // otherwise a NumberFormatException is thrown.
        if (id == 0) this.listing.setDuration(role, (Long)passthrough, true);
        else if (id == 1) this.listing.setPrice(Integer.parseInt((String)passthrough), true);
        reopen(player);
    }
}
