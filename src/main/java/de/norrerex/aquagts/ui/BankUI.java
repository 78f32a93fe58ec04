/*
 * Shows a player's bank of stored items and Pokémon as a paged chest page, with one sliding window
 * over each list plus buttons to withdraw single entries or everything at once. Clicks do not
 * update the open page; they perform the withdrawal and open a fresh BankUI carrying the current
 * item and Pokémon offsets, whose addButtons then fits them to the list sizes at that moment. The
 * admin flag puts the owner's name in the title and makes the last button close the UI instead of
 * returning to the main menu.
 */
package de.norrerex.aquagts.ui;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.file.Bank;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.listings.listables.ItemWrapper;
import de.norrerex.aquagts.listings.listables.PokemonWrapper;

import java.util.ArrayList;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;

public class BankUI implements IPage {
    private final UIDef ui;
    /**
     * Owner of the bank being shown; every withdrawal passes both this owner and the clicking
     * player to removeFromBank.
     */
    private final Player player;
    private final boolean admin;
    /**
     * Index into the bank's item list that appears in the first item slot; callers may pass
     * out-of-range values, such as -1 from the back button, and addButtons brings them into range.
     */
    private int itemOffset;
    private int pokemonOffset;

    public BankUI(Player player, boolean admin) {
        this(0, 0, player, admin);
    }

    public BankUI(int itemOffset, int pokemonOffset, Player player, boolean admin) {
        this.ui = UI.getUI("bank");
        this.itemOffset = itemOffset;
        this.pokemonOffset = pokemonOffset;
        this.player = player;
        this.admin = admin;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setTitleAlignment(PageOptions.TextAlignment.CENTER).setInventoryHidden(true).setRows(this.ui.getRows()).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        final Settings settings = Config.settings();
        final Bank bank = this.player.getBank();
        final int[] itemSlots = settings.getBankItemSlots();
        final int[] pokemonSlots = settings.getBankPokemonSlots();
        PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);
        PCStorage pcs = Pixelmon.storageManager.getPCForPlayer(player);
        // Both flags are computed once per build and captured by the click handlers, so a click
        // acts on the state from when the page was opened.
        final boolean inventoryFull = !player.field_71071_by.field_70462_a.contains(ItemStack.field_190927_a);
        // True only when the party and the PC both lack space.
        final boolean pcFull = !pps.hasSpace() && !pcs.hasSpace();
        // A negative offset, such as 0 - 1 from a previous-page button, jumps to the last page: 10
        // items in 7 slots gives 3.
        if (this.itemOffset < 0) this.itemOffset = bank.getItems().size() - itemSlots.length;
        if (this.pokemonOffset < 0) this.pokemonOffset = bank.getPokemon().size() - pokemonSlots.length;
        // The upper value is max(0, size - slots), so 10 items in 7 slots allow offsets 0 to 3,
        // while an empty or short list gives 0.
        this.itemOffset = MathHelper.func_76125_a(this.itemOffset, 0, Math.max(0, bank.getItems().size() - itemSlots.length));
        this.pokemonOffset = MathHelper.func_76125_a(this.pokemonOffset, 0, Math.max(0, bank.getPokemon().size() - pokemonSlots.length));
        for (int i = 0; i < itemSlots.length; i++) {
            final int index = i + this.itemOffset;
            // Slots past the end of the list get no button; 3 items in 7 slots fill only the first
            // three slots.
            if (index < 0 || index >= bank.getItems().size()) continue;
            final ItemWrapper item = bank.getItems().get(index);
            // Withdraws this one entry only if the inventory had room, then reopens with the same
            // offsets; the next build fits them again if the list shrank.
            Button.Builder builder = Button.builder().setIndex(itemSlots[i]).setClickAction(clickData -> {
                if (!inventoryFull) {
                    bank.removeFromBank(this.player, clickData.player, item);
                    AquaUI.openUI(clickData.player, new BankUI(itemOffset, pokemonOffset, this.player, this.admin));
                }
            });
            item.applyToButton(State.NONE, new Listing(player.func_110124_au(), item), false, builder);
            if (inventoryFull) builder.addLoreLine(Config.format("inventoryFull"));
            buttons.add(builder.build());
        }
        // Same paging as the items, against the Pokémon list and the pcFull flag.
        for (int i = 0; i < pokemonSlots.length; i++) {
            final int index = i + this.pokemonOffset;
            if (index < 0 || index >= bank.getPokemon().size()) continue;
            final PokemonWrapper pw = bank.getPokemon().get(index);
            Button.Builder builder = Button.builder().setIndex(pokemonSlots[i]).setClickAction(clickData -> {
                if (!pcFull) {
                    bank.removeFromBank(this.player, clickData.player, pw);
                    AquaUI.openUI(clickData.player, new BankUI(itemOffset, pokemonOffset, this.player, this.admin));
                }
            });
            pw.applyToButton(State.NONE, new Listing(player.func_110124_au(), pw), false, builder);
            if (pcFull) builder.addLoreLine("").addLoreLine(Config.format("pcFull"));
            buttons.add(builder.build());
        }
        // Buttons 0 to 3 step the item or Pokémon offset by one; stepping past the end stays on
        // the last page after the next build, and stepping below zero wraps to the last page.
        buttons.add(this.ui.getButton(0).setClickAction(clickData -> AquaUI.openUI(clickData.player, new BankUI(itemOffset - 1, pokemonOffset, this.player, this.admin))).build());
        buttons.add(this.ui.getButton(1).setClickAction(clickData -> AquaUI.openUI(clickData.player, new BankUI(itemOffset + 1, pokemonOffset, this.player, this.admin))).build());
        buttons.add(this.ui.getButton(2).setClickAction(clickData -> AquaUI.openUI(clickData.player, new BankUI(itemOffset, pokemonOffset - 1, this.player, this.admin))).build());
        buttons.add(this.ui.getButton(3).setClickAction(clickData -> AquaUI.openUI(clickData.player, new BankUI(itemOffset, pokemonOffset + 1, this.player, this.admin))).build());
        // The name turns dark gray when there is nothing to withdraw; a click does nothing if the
        // list is empty or the inventory was full.
        Button.Builder allItems = this.ui.getButton(4).setNameColour(bank.getItems().isEmpty() ? TextFormatting.DARK_GRAY : TextFormatting.GOLD).setClickAction(clickData -> {
            if (!inventoryFull && !bank.getItems().isEmpty()) {
                // Loops over a copy rather than the bank's own list, so iteration does not depend
                // on what the removals do to that list.
                ArrayList<ItemWrapper> items = new ArrayList<>(bank.getItems());
                for (ItemWrapper item : items) bank.removeFromBank(this.player, clickData.player, item);
                AquaUI.openUI(clickData.player, new BankUI(itemOffset, pokemonOffset, this.player, this.admin));
            }
        });
        if (inventoryFull) allItems.addLoreLine(Config.format("inventoryFull"));
        // An empty bank also swaps the icon for a fixed block, matching the dark gray name.
        if (bank.getItems().isEmpty()) allItems.setItem(Blocks.field_180401_cv);
        buttons.add(allItems.build());
        Button.Builder allPokemon = this.ui.getButton(5).setNameColour(bank.getPokemon().isEmpty() ? TextFormatting.DARK_GRAY : TextFormatting.GOLD).setClickAction(clickData -> {
            if (!pcFull && !bank.getPokemon().isEmpty()) {
                ArrayList<PokemonWrapper> pokemon = new ArrayList<>(bank.getPokemon());
                for (PokemonWrapper p : pokemon) bank.removeFromBank(this.player, clickData.player, p);
                AquaUI.openUI(clickData.player, new BankUI(itemOffset, pokemonOffset, this.player, this.admin));
            }
        });
        if (pcFull) allPokemon.addLoreLine(Config.format("pcFull"));
        if (bank.getPokemon().isEmpty()) allPokemon.setItem(Blocks.field_180401_cv);
        buttons.add(allPokemon.build());
        // Admins viewing someone's bank leave the UI entirely; owners go back through OpenMainMenu
        // and its permission checks.
        buttons.add(this.ui.getButton(6).setClickAction(clickData -> {
            if (this.admin) AquaUI.closeUI(clickData.player);
            else OpenMainMenu.open(clickData.player);
        }).build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP player) {
        // Admin view titles the page with the owner's name; otherwise the configured bank title is
        // used.
        return this.admin ? Config.format("bankAdmin", this.player.getName()) : this.ui.getTitle();
    }
}
