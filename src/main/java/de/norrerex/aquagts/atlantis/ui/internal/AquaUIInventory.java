/*
 * Backs a paged button menu with a read-only inventory. It gathers the page's buttons and any
 * UIDef buttons into a Buttons grid, then exposes the current page's button displays as slot
 * contents. The main constructor must collect buttons first, because that raises the page count.
 * Only then can it resolve the current page, load per-page options and size the grid from the form
 * factor. Any attempt to change slot contents reopens the UI rather than storing an item. onUpdate
 * lets the page rewrite its buttons through AquaUI.runSync and then redraws the container.
 */
package de.norrerex.aquagts.atlantis.ui.internal;

import de.norrerex.aquagts.atlantis.file.api.AquaAPIData;
import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.atlantis.ui.api.UIDef;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

import org.apache.commons.lang3.StringUtils;

public class AquaUIInventory implements IInventory {
    public IPage page;
    public EntityPlayerMP player;
    public Buttons buttons;
    public int pages = 1;
    public int currentPage;
    public HashMap<Integer, PageOptions> options = new HashMap<>();
    public boolean isDraggable;
    public int draggingIndex = -1;
    public Button draggingButton = Button.emptyButton();

    public AquaUIInventory(IPage page, EntityPlayerMP player, int currentPage) {
        this(page, player, currentPage, null);
    }

    public AquaUIInventory(IPage page, EntityPlayerMP player, int currentPage, Set<Button> buttons) {
        // Buttons must be gathered before resolvePage, since getButtons raises pages; with pages
        // still 1 every page would wrap to 0. With a button on page 2 (pages becomes 3), a
        // requested page of -1 resolves to 2.
        if(buttons == null) buttons = this.getButtons(page, player); // Page first so it may possibly change pages
        this.currentPage = this.resolvePage(currentPage);
        for(int i = 0; i < pages; i++) this.options.put(i, page.getSpecificPageOptions(player, i));
        this.isDraggable = this.getOptions().isDraggable();
        UIDef def = AquaAPIData.getUIDef(page);
        // UIDef buttons are added after pages is fixed. One on page 5 with 3 pages still lands on
        // page 2, because Buttons.setButton wraps the page.
        if(def != null) buttons.addAll(def.getButtons());
        this.page = page;
        this.player = player;
        PageOptions.FormFactor formFactor = this.getOptions().getFormFactor();
        // The current page's options size every page's grid: a 3-row form factor gives 27 slots,
        // otherwise the form factor's fixed slot count is used.
        int count = formFactor.hasRows() ? this.getRows() * 9 : formFactor.getSlots();
        this.buttons = new Buttons(this.options, count, this.pages, player);
        for(Button button : buttons) {
            if(button.page == -1) { // Apply button to all pages if page set to -1
                // The same Button instance is stored on every page, so a change to it shows on all
                // of them.
                for (int i = 0; i < this.pages; i++) this.buttons.setButton(button.getIndex(), i, button);
            } else this.buttons.setButton(button.getIndex(), button.page, button);
        }
    }

    /**
     * Reuses an existing grid; currentPage is taken as given and is not wrapped, so it must
     * already be in range for the options lookup.
     */
    public AquaUIInventory(IPage page, EntityPlayerMP player, Buttons buttons, int currentPage) {
        this.pages = buttons.getPages();
        this.currentPage = currentPage;
        for(int i = 0; i < pages; i++) this.options.put(i, page.getSpecificPageOptions(player, i));
        this.isDraggable = this.getOptions().isDraggable();
        this.buttons = buttons;
        this.page = page;
        this.player = player;
    }

    public Set<Button> getButtons(IPage page, EntityPlayerMP player) {
        Set<Button> buttons = page.getButtons(player);
        page.addButtons(player, buttons);
        // pages becomes the highest button page plus one and never drops below its starting value
        // of 1.
        for(Button button : buttons) if(button.page >= this.pages) this.pages = button.page + 1;
        return buttons;
    }

    public PageOptions getOptions() {
        return options.get(this.currentPage);
    }

    public int getRows() {
        PageOptions options = this.getOptions();
        // A row count of -1 in the options defers to the page's own getRows.
        return options.getRows() == -1 ? page.getRows(player) : options.getRows();
    }

    public void onUpdate(EntityPlayerMP player, AquaUIContainer container) {
        AquaUI.runSync(() -> {
            long tick = player.func_71121_q().func_82737_E();
            // The page number is pushed into the grid before page.onUpdate runs, so the page sees
            // which page is shown.
            buttons.setCurrentPage(this.currentPage);
            buttons = this.page.onUpdate(tick, player, buttons);
            // The page's onUpdate is called a second time with only the current page's interface
            // array, and the result replaces that array.
            buttons.setInterfaceButtons(this.page.onUpdate(tick, player, buttons.getInterfaceButtons(this.currentPage)), this.currentPage);
            container.updateDisplay(player, false);
            container.updateDisplayEnqueued(player);
        });
    }

    @Override
    public int func_70302_i_() {
        PageOptions.FormFactor formFactor = this.getOptions().getFormFactor();
        return formFactor.hasRows() ? this.getRows() * 9 : formFactor.getSlots();
    }

    @Override
    public boolean func_191420_l() {
        return false;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        Button button = buttons.getButton(index, currentPage);
        // A null button shows as the empty stack rather than failing.
        return button == null ? ItemStack.field_190927_a : button.getDisplay();
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // Taking, removing or setting items never changes anything here; the UI is reopened on the
        // same page so the client is redrawn from the buttons, and nothing is returned.
        AquaUI.openUI(player, this.page, this.currentPage);
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        AquaUI.openUI(player, this.page, this.currentPage);
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        AquaUI.openUI(player, this.page, this.currentPage);
    }

    @Override
    public int func_70297_j_() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void func_70296_d() {}

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return false;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {}

    @Override
    public void func_174886_c(EntityPlayer player) {}

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return false;
    }

    @Override
    public int func_174887_a_(int id) {
        return 0;
    }

    @Override
    public void func_174885_b(int id, int value) {}

    @Override
    public int func_174890_g() {
        return 0;
    }

    @Override
    public void func_174888_l() {}

    @Override
    public String func_70005_c_() {
        return page.getDisplayName(this.player);
    }

    @Override
    public boolean func_145818_k_() {
        return true;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentString(this.getJustifiedText(page.getDisplayName(this.player)));
    }

    private String getJustifiedText(String text) {
        int width = FontHelper.getStringWidth(text);

        switch (this.getOptions().getTitleAlignment()) {
            case LEFT: return text;
            case CENTER: {
                // Centres by padding with spaces: half the available width minus half the title
                // width, clamped at 0 for overlong titles. For example, with SPACES_WIDTH 160, a
                // 40-wide title and SPACE_WIDTH 4, the offset is 60 and 15 spaces are added.
                int offset = Math.max(0, FontHelper.SPACES_WIDTH / 2 - width / 2);
                int spaces = (int) Math.round((double) offset / FontHelper.SPACE_WIDTH);
                return StringUtils.repeat(" ", spaces) + text;
            }
            case RIGHT: {
                // Right-aligns by padding with the whole leftover width, again clamped at 0.
                int offset = Math.max(0, FontHelper.SPACES_WIDTH - width);
                int spaces = (int) Math.round((double) offset / FontHelper.SPACE_WIDTH);
                return StringUtils.repeat(" ", spaces) + text;
            }
            default: return text;
        }
    }

    public int resolvePage(int page) {
        // floorMod wraps in both directions: with 3 pages, -1 becomes 2 and 4 becomes 1.
        return Math.floorMod(page, this.pages);
    }
}
