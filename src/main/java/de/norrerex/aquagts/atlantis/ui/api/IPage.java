package de.norrerex.aquagts.atlantis.ui.api;

import de.norrerex.aquagts.atlantis.ui.internal.Buttons;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;

/**
 * Interface for creating menus
 */
public interface IPage {
    /**
     * Gets the general options for this page
     * @param player The player viewing this page
     * @return The options for this page
     */
    default PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.defaults();
    }

    /**
     * Gets options for a specific page of this menu
     * @param player The player viewing this page
     * @return The options for this specific page
     */
    default PageOptions getSpecificPageOptions(EntityPlayerMP player, int page) {
        // Falls back to the whole-menu options for every page number.
        return this.getPageOptions(player);
    }

    /**
     * Gets all of the button elements to display to player. <b>You can use either getButtons(EntityPlayerMP player) <u>or</u> addButtons(EntityPlayerMP player)</b>
     * @param player Player who triggered the menu to open
     * @return Set of buttons to add to menu
     */
    default Set<Button> getButtons(EntityPlayerMP player) {
        // Both this and addButtons default to nothing, so a page must override at least one of
        // them to show buttons.
        return new HashSet<>();
    }

    /**
     * Adds all of the button elements to display to player. <b>You can use either getButtons(EntityPlayerMP player) <u>or</u> addButtons(EntityPlayerMP player)</b>
     * @param player Player who triggered the menu to open
     * @param buttons Set to add the menu's buttons to
     */
    default void addButtons(EntityPlayerMP player, Set<Button> buttons) {
    }

    /**
     * Triggers whenever player clicks a button
     * @param player Player who clicked the button
     * @param index Slot index of the button
     * @param clickState Any additional information about the clicking action
     */
    default void onButtonClick(EntityPlayerMP player, int index, ClickState clickState) {
    }

    /**
     * Triggers whenever player clicks a button.<br><br>If you are not using {@code ClickType}, use the similar {@link #onButtonClick(EntityPlayerMP player, int index, ClickState clickState)}
     * @param player Player who clicked the button
     * @param index Slot index of the button
     * @param clickType Any additional information about the clicking action
     */
    @Deprecated
    default void onButtonClick(EntityPlayerMP player, int index, ClickType clickType) {
    }

    /**
     * When you start to drag a button
     * @param player Player who is dragging
     * @param indexSrc Slot index the drag starts from
     * @param clickState Any additional information about the clicking action
     * @return True will block the drag action
     */
    default boolean onStartDrag(EntityPlayerMP player, int indexSrc, ClickState clickState) {
        return false;
    }

    /**
     * When you drop a button
     * @param player Player who is dragging
     * @param indexSrc Slot index the drag started from
     * @param indexDest Slot index the button is dropped on
     * @param clickState Any additional information about the clicking action
     * @return How the drop should be handled
     */
    default StopDragResult onStopDrag(EntityPlayerMP player, int indexSrc, int indexDest, ClickState clickState) {
        // The default snaps the dragged button back.
        return StopDragResult.SNAPBACK;
    }

    /**
     * Triggered on display updates.<br><br>If you are not using {@code Button[]}, use the similar {@link #onUpdate(long tick, EntityPlayerMP player, Buttons buttons)}
     * @param tick Current tick count
     * @param player Player with the opened container
     * @param buttons Buttons array currently on the display
     * @return An array of buttons to replace {@code buttons}.
     */
    @Deprecated
    default Button[] onUpdate(long tick, EntityPlayerMP player, Button[] buttons) {
        // Returning the given array unchanged keeps the current buttons.
        return buttons;
    }

    /**
     * Triggered on display updates.
     * @param tick Current tick count
     * @param player Player with the opened container
     * @param buttons Buttons map currently on the display
     * @return Buttons to replace {@code buttons}.
     */
    default Buttons onUpdate(long tick, EntityPlayerMP player, Buttons buttons) {
        // Returning the given Buttons unchanged keeps the current display.
        return buttons;
    }

    /**
     * Triggered when player closes the container
     * @param player Player that is closing the container
     * @return Response on whether the container is allowed to close.
     */
    default boolean onClose(EntityPlayerMP player) {
        // True lets the container close.
        return true;
    }

    /**
     * Triggered once the player closes the inventory.
     * @param player Player to reference for inventory
     */
    default void afterClose(EntityPlayerMP player) {
    }

    /**
     * Gets the number of rows a menu should have
     * @param player Player who triggered the menu to open
     * @return Number of rows to fit custom button pane into.
     */
    @Deprecated
    default int getRows(EntityPlayerMP player) {
        return 3;
    }

    /**
     * Gets the name that will be displayed for this menu
     * @param player Player who triggered the menu to open
     * @return String with the name
     */
    String getDisplayName(EntityPlayerMP player);
}
