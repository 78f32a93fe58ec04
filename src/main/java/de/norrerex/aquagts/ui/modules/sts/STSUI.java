/*
 * Lists what a player could sell to the server, either their inventory stacks or their party and
 * PC Pokémon, as paged buttons. Clicking an entry records where it lives (inventory slot, or
 * storage plus position) in this page's fields. It also copies the entry into the page-level
 * listing, then opens ConfirmSTSUI with a callback. That callback re-checks that the same item or
 * Pokémon is still in place. It then posts the pre-sale event, removes the entry, pays the
 * role-adjusted price and posts the post-sale event. In every case the callback returns to a fresh
 * page.
 */
package de.norrerex.aquagts.ui.modules.sts;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.api.STSEvent;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.enums.WinType;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.roles.Role;
import de.norrerex.aquagts.roles.Roles;
import de.norrerex.aquagts.ui.MainUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;

public class STSUI implements IPage {

    private final UIDef ui = UI.getUI("sts");
    /**
     * Page-level listing that click handlers fill in and openConfirmUI reads, so a click must set
     * it before the confirm page opens.
     */
    private final Listing listing;
    private final boolean showingItems;
    /**
     * Inventory slot of the chosen item, written only by an item click and read by the confirm
     * callback when the listing is an item.
     */
    private int slot;
    /**
     * Storage and position of the chosen Pokémon, written only by a Pokémon click. The confirm
     * callback dereferences it when the listing is not an item.
     */
    private Tuple<PokemonStorage, StoragePosition> storage;

    /**
     * Starts on the Pokémon view with an empty listing.
     */
    public STSUI() {
        this(new Listing(), false);
    }

    public STSUI(Listing listing, boolean showingItems) {
        this.listing = listing;
        this.showingItems = showingItems;
    }

    public STSUI(Listing listing, boolean showingItems, int slot, Tuple<PokemonStorage, StoragePosition> storage) {
        this.listing = listing;
        this.showingItems = showingItems;
        this.slot = slot;
        this.storage = storage;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder()
                .setTitleAlignment(PageOptions.TextAlignment.CENTER)
                .setRows(ui.getRows())
                .setInventoryHidden(true)
                .build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        buttons.add(ui.getButton(0).setClickAction(ClickData::prevPage).build());
        // Button 2 shows while items are listed and button 1 while Pokémon are listed. Either one
        // opens a new page with the flag flipped and the same listing.
        buttons.add(ui.getButton(showingItems ? 2 : 1)
                .setClickAction(clickData -> clickData.openPage(new STSUI(listing, !showingItems)))
                .build());
        buttons.add(ui.getButton(3).setClickAction(ClickData::nextPage).build());
        buttons.add(ui.getButton(4).setClickAction(clickData -> clickData.openPage(new MainUI())).build());
        Role role = Roles.getRole(player);
        Settings settings = Config.settings();
        // Entries fill these configured slots in order and wrap onto the next page once all are
        // used. For example, with 28 slots the 29th entry lands on slots[0] of page 1.
        int[] slots = settings.getStsSlots();
        int index = 0,
                page = 0;
        if (showingItems) {
            // This loop variable shadows the field slot, which is written only inside the click
            // handler.
            for (int slot = 0;slot < player.field_71071_by.func_70302_i_();slot++) {
                ItemStack stack = player.field_71071_by.func_70301_a(slot);
                if (!stack.func_190926_b()) {
                    // Effectively final copy so the click lambda can capture the slot.
                    int finalSlot = slot;
                    Button.Builder builder = Button.builder().setIndex(slots[index]).setPage(page);
                    Listing listing = new Listing(player.func_110124_au(), stack);
                    // Untradeable stacks still get a button, but the flag is passed to
                    // applyToButton and the click handler ignores the click.
                    boolean untradeable = EnchantmentHelper.func_190938_b(listing.getItem().getStaticItem());
                    listing.getItem().applyToButton(State.NONE, listing, untradeable, builder);
                    builder.setClickAction(clickData -> {
                        if (!untradeable) {
                            // The slot is read again at click time because the inventory can
                            // change after the page was built.
                            ItemStack s = clickData.player.field_71071_by.func_70301_a(finalSlot);
                            if (!s.func_190926_b()) {
                                this.slot = finalSlot;
                                // Copies the per-button item into the page-level listing that
                                // openConfirmUI uses. The price, however, comes from the
                                // per-button listing's STS price, adjusted by the player's role.
                                this.listing.setItem(role, listing.getItem(), false);
                                int price = role.getSTSPrice(listing.getPricing().getStsPrice());
                                openConfirmUI(clickData, price);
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
            PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);
            PCStorage pcs = Pixelmon.storageManager.getPCForPlayer(player);
            // Party entries come first, then PC entries. Null entries are skipped below, so the
            // index and page advance only for actual Pokémon.
            ArrayList<Pokemon> pokemons = new ArrayList<>(Arrays.asList(pps.getAll()));
            pokemons.addAll(Arrays.asList(pcs.getAll()));
            for (Pokemon pokemon : pokemons) {
                if (pokemon != null) {
                    // Storage and position are captured now. On click the Pokémon is fetched from
                    // them again, so a moved or released Pokémon does nothing.
                    PokemonStorage storage = pokemon.getStorage();
                    StoragePosition position = pokemon.getPosition();
                    Button.Builder builder = Button.builder().setIndex(slots[index]).setPage(page);
                    Listing listing = new Listing(player.func_110124_au(), pokemon);
                    // Pokémon matching the configured untradeable spec are shown but cannot be
                    // clicked into a sale.
                    boolean untradeable = listing.getPokemon().getStaticPokemon().hasSpecFlag(Config.settings().getUntradeableSpec());
                    listing.getPokemon().applyToButton(State.NONE, listing, untradeable, builder);
                    builder.setClickAction(clickData -> {
                        if (!untradeable && storage != null && position != null) {
                            Pokemon p = storage.get(position);
                            if (p != null) {
                                this.storage = new Tuple<>(storage, position);
                                this.listing.setPokemon(role, listing.getPokemon(), false);
                                int price = role.getSTSPrice(listing.getPricing().getStsPrice());
                                openConfirmUI(clickData, price);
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

    public void openConfirmUI(ClickData clickData, int price) {
        // The page-level listing supplies the preview button and is also passed along for
        // ConfirmSTSUI's last-Pokémon check.
        clickData.openPage(new ConfirmSTSUI(this, listing.getButton(0, State.NONE), price, cd -> {
            boolean ok;
            // For items, the stack in the recorded slot is compared with one rebuilt from the
            // listing's NBT using ItemStack.func_77989_b. For Pokémon, the recorded position must
            // hold the very same instance (reference equality), owned by the clicking player.
            if (listing.isItem()) {
                ok = ItemStack.func_77989_b(cd.player.field_71071_by.func_70301_a(slot), new ItemStack(listing.getItem().getNBT()));
            } else {
                Pokemon check = storage.func_76341_a().get(storage.func_76340_b());
                ok = check != null && cd.player.func_110124_au().equals(check.getOwnerPlayerUUID()) && check == listing.getPokemon().getStaticPokemon();
            }
            if (ok) {
                Player pl = Config.player(cd.player);
                // A true result from the pre-sale post skips the sale. Otherwise the slot or
                // storage position is set empty, the price is paid under WinType.STS and the
                // post-sale event is posted.
                if (!AquaGTS.EVENT_BUS.post(new STSEvent.Sell.Pre(pl, listing))) {
                    if (listing.isItem()) cd.player.field_71071_by.func_70299_a(slot, ItemStack.field_190927_a);
                    else storage.func_76341_a().set(storage.func_76340_b(), null);
                    pl.earnMoney(price, listing.getDisplayName(), WinType.STS);
                    AquaGTS.EVENT_BUS.post(new STSEvent.Sell.Post(pl, listing));
                }
            }
            // Reached whether the sale happened, failed the check or was skipped, and it reopens
            // the default Pokémon view with a new empty listing.
            cd.openPage(new STSUI());
        }, listing));
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return ui.getTitle();
    }
}
