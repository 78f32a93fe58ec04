/*
 * Stores one button grid per page. Each grid holds the interface slots followed by 36
 * player-inventory slots, and one flat index addresses both. Every page number passed to a lookup
 * or setter wraps with floorMod, so out-of-range pages land on an existing page. The grid can be
 * turned into item stacks for a window, or pushed slot by slot to the client with SPacketSetSlot.
 */
package de.norrerex.aquagts.atlantis.ui.internal;

import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraft.util.NonNullList;

public class Buttons {
    /**
     * A single shared instance is returned for out-of-range lookups and stored by clearButton, so
     * it is the same object in every cleared slot.
     */
    private static final Button EMPTY_BUTTON = Button.emptyButton();
    private final int pages;
    private int currentPage;
    /**
     * Each page holds one array per list. Interface slots come first in the flat index, then the
     * 36 player slots.
     */
    private final ArrayList<Button[]> interfaceButtons = new ArrayList<>();
    private final ArrayList<Button[]> playerInventory = new ArrayList<>();

    public Buttons(HashMap<Integer, PageOptions> options, int size, int pages, EntityPlayerMP player) {
        this.pages = pages;
        // Lookups take an explicit page, so this value only records what AquaUIInventory.onUpdate
        // last set.
        this.currentPage = 0; // We don't know what page it is, but this will initialize so you need to set it later
        for(int page = 0; page < pages; page++) {
            this.interfaceButtons.add(new Button[size]);
            // Each empty slot gets its own empty button that carries its index.
            for(int i = 0; i < size; i++) this.interfaceButtons.get(page)[i] = Button.emptyButton(i);
            this.playerInventory.add(new Button[36]); // inventory size
            int i = 0;
            for(ItemStack stack : player.field_71071_by.field_70462_a) {
                // Hotbar stacks 0-8 map to slots 27-35 and the rest shift down by 9, e.g. stack 3
                // goes to 30 and stack 12 to 3.
                int trueIndex = i < 9 ? i + 27 : i - 9; // Hotbar goes after the main inventory rows
                // When the page hides the inventory, or the stack is empty, the slot shows an
                // empty button.
                if(options.get(page).isInventoryHidden() || stack.func_190926_b()) {
                    this.playerInventory.get(page)[trueIndex] = Button.emptyButton(trueIndex);
                } else this.playerInventory.get(page)[trueIndex] = new Button(stack.func_77946_l(), trueIndex);
                i++;
            }
        }
    }

    public int getPages() {
        return this.pages;
    }

    public Button[] getInterfaceButtons() {
        return this.getInterfaceButtons(0);
    }

    public Button[] getInterfaceButtons(int page) {
        return this.interfaceButtons.get(this.resolvePage(page));
    }

    public void setInterfaceButtons(Button[] buttons) {
        this.setInterfaceButtons(buttons, 0);
    }

    public void setInterfaceButtons(Button[] buttons, int page) {
        this.interfaceButtons.set(this.resolvePage(page), buttons);
    }

    public Button[] getPlayerButtons() {
        return this.getPlayerButtons(0);
    }

    public Button[] getPlayerButtons(int page) {
        return this.playerInventory.get(this.resolvePage(page));
    }

    public void setPlayerButtons(Button[] buttons) {
        this.setPlayerButtons(buttons, 0);
    }

    public void setPlayerButtons(Button[] buttons, int page) {
        this.playerInventory.set(this.resolvePage(page), buttons);
    }

    public void forceInventoryDisplay(int windowId, int page, EntityPlayerMP player) {
        // Player slots are numbered after the interface slots: with 27 interface slots they are
        // sent as window slots 27 to 62.
        int i = this.size(false);
        for(Button button : this.getPlayerButtons(this.resolvePage(page))) {
            player.field_71135_a.func_147359_a(new SPacketSetSlot(windowId, i++, button.getDisplay()));
        }
    }

    public Button getButton(int index) {
        return this.getButton(index, 0);
    }

    public Button getButton(int index, int page) {
        Button[] interfaceButtons = this.interfaceButtons.get(this.resolvePage(page));
        Button[] playerInventory = this.playerInventory.get(this.resolvePage(page));
        // With 27 interface slots, index 30 reads playerInventory[3]; index 63 or a negative index
        // falls through to the shared empty button.
        if(this.isWithinBounds(index)) {
            if(index < interfaceButtons.length) return interfaceButtons[index];
            else if(index < interfaceButtons.length + playerInventory.length) return playerInventory[index - interfaceButtons.length];
        }
        return EMPTY_BUTTON;
    }

    public void setButton(int index, Button button) {
        this.setButton(index, 0, button);
    }

    public void setButton(int index, int page, Button button) {
        Button[] interfaceButtons = this.interfaceButtons.get(this.resolvePage(page));
        Button[] playerInventory = this.playerInventory.get(this.resolvePage(page));
        if(this.isWithinBounds(index)) {
            // Indexes outside both arrays are ignored without error.
            if(index < interfaceButtons.length) interfaceButtons[index] = button;
            else if(index < interfaceButtons.length + playerInventory.length) playerInventory[index - interfaceButtons.length] = button;
        }
    }

    public void clearButton(int index) {
        this.clearButton(index, 0);
    }

    public void clearButton(int index, int page) {
        Button[] interfaceButtons = this.interfaceButtons.get(this.resolvePage(page));
        Button[] playerInventory = this.playerInventory.get(this.resolvePage(page));
        if(this.isWithinBounds(index)) {
            // Cleared slots get the shared empty button rather than one that carries their index.
            if(index < interfaceButtons.length) interfaceButtons[index] = EMPTY_BUTTON;
            else if(index < interfaceButtons.length + playerInventory.length) playerInventory[index - interfaceButtons.length] = EMPTY_BUTTON;
        }
    }

    public boolean isWithinBounds(int index) {
        return index >= 0 && index < this.size();
    }

    public int size() {
        return this.size(true);
    }

    public int size(boolean all) {
        // Sizes come from page 0's arrays; the constructor gives every page arrays of the same
        // lengths.
        return this.interfaceButtons.get(0).length + (all ? this.playerInventory.get(0).length : 0);
    }

    public NonNullList<ItemStack> getAsStackList(boolean all) {
        return this.getAsStackList(0, all);
    }

    public NonNullList<ItemStack> getAsStackList(int page, boolean all) {
        NonNullList<ItemStack> stacks = NonNullList.func_191197_a(this.size(all), ItemStack.field_190927_a);
        for(int i = 0; i < this.size(all); i++) {
            Button button = this.getButton(i, this.resolvePage(page));
            // Empty buttons and buttons without an item stay as the empty stack.
            if(!button.empty && button.item != null) stacks.set(i, button.item);
        }
        return stacks;
    }

    private int resolvePage(int page) {
        return Math.floorMod(page, this.pages);
    }

    protected void setCurrentPage(int page) {
        this.currentPage = page;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }
}
