package de.norrerex.aquagts.atlantis.ui.api;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Click details passed to a button's click action. Its helpers act on this player through AquaUI
 * and drop AquaUI's boolean results.
 */
public class ClickData {

    public final EntityPlayerMP player;
    public final int index;
    public final ClickState clickState;

    public ClickData(EntityPlayerMP player, int index, ClickState clickState) {
        this.player = player;
        this.index = index;
        this.clickState = clickState;
    }

    /**
     * Opens a new menu.
     * @param page Menu to open.
     */
    public void openPage(IPage page) {
        this.openPage(page, false);
    }

    public void openPage(IPage page, boolean waitForScreen) {
        // Starts at page 0.
        this.openPage(page, waitForScreen, 0);
    }

    public void openPage(IPage page, int currentPage) {
        this.openPage(page, false, currentPage);
    }

    /**
     * Opens a new menu, optionally waiting for client's menu screen to be open before opening.
     * @param page Menu to open.
     */
    public void openPage(IPage page, boolean waitForScreen, int currentPage) {
        // When waitForScreen is true, openUI only queues the page and currentPage is not used.
        AquaUI.openUI(this.player, page, waitForScreen, currentPage);
    }

    /**
     * Closes player's current menu.
     */
    public void closePage() {
        AquaUI.closeUI(this.player);
    }

    /**
     * Loops menu to the next page if possible
     */
    public void nextPage() {
        // Defaults to looping, as does prevPage() and changePage(int).
        this.nextPage(true);
    }

    /**
     * Changes menu to the next page if possible
     */
    public void nextPage(boolean looped) {
        AquaUI.nextPage(this.player, looped);
    }

    /**
     * Loops menu to the previous page if possible
     */
    public void prevPage() {
        this.prevPage(true);
    }

    /**
     * Changes menu to the previous page if possible
     */
    public void prevPage(boolean looped) {
        AquaUI.prevPage(this.player, looped);
    }

    /**
     * Sets menu to the specified page if possible
     * @param page Page to change to
     */
    public void setPage(int page) {
        // The display update is queued through runSync.
        AquaUI.setPage(this.player, page);
    }

    /**
     * Loops menu by the given number of pages if possible
     * @param change Amount to increase or decrease the page number by
     */
    public void changePage(int change) {
        this.changePage(change, true);
    }

    /**
     * Changes menu by the given number of pages if possible
     * @param change Amount to increase or decrease the page number by
     * @param looped Should the menu be looped if possible?
     */
    public void changePage(int change, boolean looped) {
        AquaUI.changePage(this.player, change, looped);
    }

    /**
     * Set a property for the interface
     * @param property The property to set
     * @param value The value to set the property to
     */
    public void setProperty(int property, int value) {
        AquaUI.setUIProperty(this.player, property, value);
    }
}
