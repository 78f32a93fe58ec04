/*
 * Container that shows a page's buttons as item slots and turns slot clicks into page callbacks,
 * button actions and button dragging. Redraw requests only set flags through updateDisplay.
 * updateDisplayEnqueued later sends the changed slots or the whole list, then releases the
 * player's entry in AquaUI.locked that func_184996_a set. When the options hash differs from
 * lastPageHash, it reopens the UI instead and sets changingPage so the close handler skips the
 * page's onClose check. Drag state lives in the inventory as draggingIndex and draggingButton,
 * with -1 meaning no drag.
 */
package de.norrerex.aquagts.atlantis.ui.internal;

import com.google.common.collect.Lists;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.ClickState;
import de.norrerex.aquagts.atlantis.ui.api.StopDragResult;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraft.util.NonNullList;

public class AquaUIContainer extends Container implements IAquaContainer {

    /**
     * These public lists are filled alongside the inherited ones by func_75146_a, which numbers
     * each slot by its position in this copy.
     */
    public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
    public List<Slot> field_75151_b = Lists.newArrayList();

    private final AquaUIInventory inventory;
    /**
     * Previous click, passed to tryDoubleClick so the next click can be recognised as a double
     * click.
     */
    private ClickState lastClick = null;
    private boolean enqueueUpdate = false;
    /**
     * Options hash from when the UI was opened or last reopened; updateDisplayEnqueued compares it
     * with the current one.
     */
    private int lastPageHash;
    /**
     * Set just before a reopen caused by an options change and cleared by the close handler, so
     * that close does not ask the page whether exit is allowed.
     */
    private boolean changingPage = false;
    /**
     * updateDisplay only ORs requests into this flag, so a later partial request never cancels a
     * pending full one.
     */
    private boolean forceAll = false;

    public AquaUIContainer(AquaUIInventory inv, EntityPlayer player) {
        this.lastPageHash = inv.getOptions().hashCode();
        InventoryPlayer playerInventory = player.field_71071_by;
        this.inventory = inv;
        inv.func_174889_b(player);

        // Row-based forms always get 6 rows of 9 slots, whatever the rows option says. With i = (6
        // - 4) * 18 = 36, the player's three inventory rows sit at y 139, 157 and 175, and the
        // hotbar sits at 197.
        if (inv.getOptions().getFormFactor().hasRows()) {
            int numRows = 6;
            int i = (numRows - 4) * 18;

            for (int j = 0; j < numRows; ++j) {
                for (int k = 0; k < 9; ++k) {
                    this.func_75146_a(new Slot(inv, k + j * 9, 8 + k * 18, 18 + j * 18));
                }
            }

            for (int l = 0; l < 3; ++l) {
                for (int j1 = 0; j1 < 9; ++j1) {
                    // Player inventory index j1 + l * 9 + 9 covers 9 to 35 and the hotbar loop
                    // adds 0 to 8. For a chest, the container slots therefore run 0 to 53,
                    // followed by 54 to 89 for the player.
                    this.func_75146_a(new Slot(playerInventory, j1 + l * 9 + 9, 8 + j1 * 18, 103 + l * 18 + i));
                }
            }

            for (int i1 = 0; i1 < 9; ++i1) {
                this.func_75146_a(new Slot(playerInventory, i1, 8 + i1 * 18, 161 + i));
            }
        } else {
            for (int j = 0; j < inventory.func_70302_i_(); j++) {
                this.func_75146_a(new Slot(inventory, j, 0, 0));
            }

            for (int l = 0; l < 3; ++l) {
                for (int k = 0; k < 9; ++k) {
                    this.func_75146_a(new Slot(playerInventory, k + l * 9 + 9, 8 + k * 18, l * 18 + 51));
                }
            }

            for (int i1 = 0; i1 < 9; ++i1) {
                this.func_75146_a(new Slot(playerInventory, i1, 8 + i1 * 18, 109));
            }
        }
        this.field_75152_c = 1;
    }

    protected Slot func_75146_a(Slot slotIn) {
        // Adds the slot to both this class's lists and the inherited ones, keeping them the same
        // length so an index means the same slot in each.
        slotIn.field_75222_d = this.field_75151_b.size();
        this.field_75151_b.add(slotIn);
        this.field_75153_a.add(ItemStack.field_190927_a);
        super.field_75153_a.add(ItemStack.field_190927_a);
        super.field_75151_b.add(slotIn);
        return slotIn;
    }

    @Override
    public AquaUIInventory getAquaUIInventory() {
        return inventory;
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return true;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        // Reopens the same page and buttons and returns an empty stack, so no item is moved out of
        // the clicked slot.
        AquaUI.openUI(inventory.player, this.inventory.page, this.inventory.buttons);
        return ItemStack.field_190927_a;
    }

    @Override
    public boolean func_75129_b(EntityPlayer playerIn) {
        return true;
    }

    private void clearDraggingStack() {
        inventory.draggingIndex = -1;
        inventory.draggingButton = Button.emptyButton();
    }

    /**
     * Asks the page what the drop means and applies it. SNAPBACK puts the button back at its start
     * slot. DISALLOW keeps it on the cursor. DESTROY drops it, leaving its start slot empty. The
     * EXCHANGE results place it on the target slot.
     */
    private ItemStack onStopDrag(int slot, ClickState click) {
        StopDragResult result = inventory.page.onStopDrag(inventory.player, inventory.draggingIndex, slot, click);
        switch (result) {
            case SNAPBACK: {
                inventory.buttons.setButton(inventory.draggingIndex, inventory.currentPage, inventory.draggingButton);
                clearDraggingStack();
                updateDisplay(true);
                return ItemStack.field_190927_a;
            }
            case DISALLOW: {
                // Window -1 and slot -1 address the cursor, so this resends the dragged button's
                // display as the held item.
                SPacketSetSlot packet = new SPacketSetSlot(-1, -1, inventory.draggingButton.getDisplay());
                inventory.player.field_71135_a.func_147359_a(packet);
                return ItemStack.field_190927_a;
            }
            case DESTROY: {
                clearDraggingStack();
                updateDisplay(false);
                return ItemStack.field_190927_a;
            }
            case EXCHANGE:
            case EXCHANGE_INSTANT: {
                Button dragged = inventory.draggingButton;
                Button clicked = inventory.buttons.getButton(slot, inventory.currentPage);
                // An empty button at the target is replaced by a fresh empty button before it is
                // moved.
                if (clicked.empty) clicked = Button.emptyButton();

                dragged.markDirty();
                clicked.markDirty();

                ItemStack item;

                inventory.buttons.setButton(slot, inventory.currentPage, dragged);

                if (result == StopDragResult.EXCHANGE) {
                    if (clicked.empty) {
                        clearDraggingStack();
                        updateDisplay(true);
                        item = ItemStack.field_190927_a;
                    } else {
                        // With EXCHANGE, the target's previous button becomes the new dragged
                        // button while draggingIndex keeps the first start slot, so a chain of
                        // drops carries buttons along.
                        inventory.draggingButton = clicked;

                        SPacketSetSlot packet = new SPacketSetSlot(-1, -1, inventory.draggingButton.getDisplay());
                        inventory.player.field_71135_a.func_147359_a(packet);

                        item = inventory.draggingButton.getDisplay();
                    }
                } else {
                    // EXCHANGE_INSTANT swaps the two buttons; dropping back on the start slot just
                    // places the button there again.
                    if (inventory.draggingIndex != slot) {
                        inventory.buttons.setButton(inventory.draggingIndex, inventory.currentPage, clicked);
                    }
                    clearDraggingStack();
                    item = ItemStack.field_190927_a;
                    updateDisplay(true);
                }
                updateDisplay(true);
                return item;
            }
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_184996_a(int slot, int dragType, ClickType clickTypeIn, EntityPlayer player) {
        // A negative slot gives an empty stack instead of a button lookup.
        ItemStack stack = slot >= 0 ? inventory.buttons.getButton(slot, inventory.currentPage).getDisplay() : ItemStack.field_190927_a;

        // PICKUP_ALL is handled as PICKUP with an empty stack, so it can never start a drag.
        if (clickTypeIn == ClickType.PICKUP_ALL) {
            clickTypeIn = ClickType.PICKUP;
            stack = ItemStack.field_190927_a;
        }

        if (inventory.getOptions().isDraggable()) {
            if (clickTypeIn == ClickType.QUICK_CRAFT) {
                // dragType 0 goes to the inherited handling; 1 and 4 end a drag with mouse button
                // 0 and 1 respectively; 2 is ignored; any other value returns the clicked button's
                // display.
                if (dragType == 0) {
                    return super.func_184996_a(slot, dragType, clickTypeIn, player);
                } else if (dragType == 1 || dragType == 4) {
                    ClickState click = new ClickState(ClickState.MouseButton.get(dragType == 1 ? 0 : 1), ClickState.ClickStyle.get(clickTypeIn), inventory.currentPage);
                    lastClick = click;
                    onStopDrag(slot, click);
                    return ItemStack.field_190927_a;
                } else if (dragType == 2) {
                    return ItemStack.field_190927_a;
                }
                return stack;
            }
        }

        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);

        ClickState click = new ClickState(ClickState.MouseButton.get(dragType), ClickState.ClickStyle.get(clickTypeIn), inventory.currentPage);
        click.tryDoubleClick(lastClick);
        lastClick = click;

        if (inventory.getOptions().isDraggable() && clickTypeIn == ClickType.PICKUP) {
            // A drag starts only from a non-empty slot that the page accepts; the button is taken
            // out and replaced by an empty button until the drop decides where it goes.
            if (inventory.draggingIndex == -1 && !stack.func_190926_b()) {
                if (inventory.page.onStartDrag(inventory.player, slot, click)) {
                    inventory.draggingIndex = slot;
                    inventory.draggingButton = inventory.buttons.getButton(slot, inventory.currentPage);
                    inventory.buttons.setButton(slot, inventory.currentPage, Button.emptyButton(slot));
                    updateDisplay(false);
                    return stack;
                }
            } else if (inventory.draggingIndex > -1) {
                onStopDrag(slot, click);
                return stack;
            }
        }

        resetDisplay();

        // The page's onButtonClick handlers run for at most one click per player until
        // updateDisplayEnqueued removes the lock; clicks in between still run the button's own
        // clickAction below.
        if (!AquaUI.locked.contains(this.inventory.player.func_110124_au())) {
            this.inventory.page.onButtonClick(this.inventory.player, slot, clickTypeIn);
            this.inventory.page.onButtonClick(this.inventory.player, slot, click);
            AquaUI.locked.add(this.inventory.player.func_110124_au());
        }
        Button button = this.inventory.buttons.getButton(slot, inventory.currentPage);
        if (button != null && button.clickAction != null) {
            button.clickAction.accept(new ClickData(this.inventory.player, slot, click));
        }
        return ItemStack.field_190927_a;
    }

    @Override
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean backwards) {
        return false;
    }

    @Override
    public boolean func_94530_a(ItemStack stack, Slot slotIn) {
        return false;
    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        // Deferred through AquaUI.runSync. If the close was not caused by an options change and
        // the page's onClose returns false, the same page and buttons are reopened.
        AquaUI.runSync(() -> {
            if (playerIn instanceof EntityPlayerMP) {
                EntityPlayerMP player = (EntityPlayerMP) playerIn;
                //Super impl
                super.func_75134_a(playerIn);
                inventory.func_174886_c(playerIn);
                player.func_175173_a(player.field_71069_bz, player.field_71071_by);

                //Post-Close
                player.func_71120_a(player.field_71069_bz);
                if (changingPage) {
                    changingPage = false;
                } else {
                    if (!inventory.page.onClose(player)) {
                        AquaUI.openUI(player, inventory.page, inventory.buttons, true);
                    }
                }
            }
        });
    }

    @Override
    public void func_75141_a(int slotID, ItemStack stack) {
        //Slot contents are only set by the UI itself
    }

    @Override
    public boolean func_94531_b(Slot slotIn) {
        return false;
    }

    public void resetDisplay() {
        updateDisplay(true);
    }

    public void updateDisplay(boolean forceAll) {
        updateDisplay(inventory.player, forceAll);
    }

    /**
     * Only records the request; nothing is sent until updateDisplayEnqueued runs.
     */
    public void updateDisplay(EntityPlayerMP player, boolean forceAll) {
        enqueueUpdate = true;
        this.forceAll = this.forceAll || forceAll;
    }

    public void updateDisplayEnqueued(EntityPlayerMP player) {
        AquaUI.runSync(() -> {
            if (enqueueUpdate) {
                int pageHash = inventory.getOptions().hashCode();
                if (lastPageHash == pageHash) {
                    // A slot is redrawn when a full redraw is pending or its button has changed;
                    // empty buttons are removed from the button store after being marked clean.
                    for (int i = 0; i < this.inventory.buttons.size(true); i++) {
                        Button button = this.inventory.buttons.getButton(i, inventory.currentPage);

                        if (forceAll || (button != null && button.hasChanged)) {
                            ItemStack display = button == null || button.empty ? ItemStack.field_190927_a : button.getDisplay();
                            this.inventory.buttons.setButton(i, inventory.currentPage, button);
                            if (button != null) {
                                button.markClean();
                                if (button.empty) {
                                    inventory.buttons.clearButton(i, inventory.currentPage);
                                }
                            }

                            // A partial redraw sends one packet per changed slot, while a full
                            // redraw sends the whole list once after the loop.
                            if (!forceAll) {
                                player.field_71135_a.func_147359_a(new SPacketSetSlot(this.field_75152_c, i, display));
                            }
                        }
                    }
                    if (forceAll) {
                        player.func_71110_a(this, inventory.buttons.getAsStackList(inventory.currentPage, true));
                    }

                    // Resends the dragged button to the cursor after the slots, so the held item
                    // stays visible while dragging.
                    if (!inventory.draggingButton.empty) {
                        SPacketSetSlot packet = new SPacketSetSlot(-1, -1, inventory.draggingButton.getDisplay());
                        player.field_71135_a.func_147359_a(packet);
                    }
                } else {
                    // Some option such as rows or form factor changed, so the window is reopened
                    // rather than patched slot by slot.
                    changingPage = true;
                    lastPageHash = pageHash;
                    AquaUI.openUI(player, this.inventory.page, inventory.currentPage);
                }
                enqueueUpdate = false;
                // Releases the click lock taken in func_184996_a, letting the page receive the
                // next click.
                AquaUI.locked.remove(player.func_110124_au());
            }
        });
    }

    @Override
    public Slot func_75139_a(int slotId) {
        // Indices past the end map to the last slot; for example, 95 with 90 slots returns slot
        // 89.
        return this.field_75151_b.get(Math.min(this.field_75151_b.size() - 1, slotId));
    }
}
