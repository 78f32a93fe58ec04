package de.norrerex.aquagts.atlantis.ui.api;

import de.norrerex.aquagts.atlantis.file.api.AquaAPIData;
import de.norrerex.aquagts.atlantis.ui.internal.AquaUIContainer;
import de.norrerex.aquagts.atlantis.ui.internal.AquaUIInventory;
import de.norrerex.aquagts.atlantis.ui.internal.AquaUIListener;
import de.norrerex.aquagts.atlantis.ui.internal.Buttons;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketOpenWindow;
import net.minecraft.network.play.server.SPacketWindowProperty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class AquaUI {
    /**
     * Pages waiting to be opened, keyed by getPersistentID. A null value is stored too, both for a
     * close request and when waitForScreen is set with a null page.
     */
    public static final HashMap<UUID, IPage> futureOpen = new HashMap<>();
    /**
     * openUI removes the player's func_110124_au id from this set once the window has been sent.
     */
    public static final HashSet<UUID> locked = new HashSet<>();
    private static boolean registered = false;

    /* Registers the necessary event hooks to ensure events are triggered properly */
    public static void register() {
        // Guard so a second call does not register another AquaUIListener on the event bus or call
        // AquaAPIData.register again.
        if (!registered) {
            AquaAPIData.register();
            MinecraftForge.EVENT_BUS.register(new AquaUIListener());
            registered = true;
        }
    }

    /**
     * Opens a menu to a player
     * @param player Player to open menu for
     * @param page User defined menu
     * @return True if menu is opened successfully
     */
    public static boolean openUI(EntityPlayerMP player, @Nullable IPage page) {
        return openUI(player, page, null);
    }

    /**
     * Opens a menu to a player
     * @param player Player to open menu for
     * @param page User defined menu
     * @param currentPage Page of the menu to start on
     * @return True if menu is opened successfully
     */
    public static boolean openUI(EntityPlayerMP player, @Nullable IPage page, int currentPage) {
        return openUI(player, page, null, currentPage);
    }

    /**
     * Opens a menu to a player
     * @param player Player to open menu for
     * @param page User defined menu
     * @param buttons List of all client side buttons
     * @return True if menu is opened successfully
     */
    public static boolean openUI(EntityPlayerMP player, @Nullable IPage page, @Nullable Buttons buttons) {
        return openUI(player, page, buttons, false);
    }

    /**
     * Opens a menu to a player
     * @param player Player to open menu for
     * @param page User defined menu
     * @param waitForScreen Wait for an open "inventory" screen before attempting to open the menu
     * @return True if menu is opened successfully
     */
    public static boolean openUI(EntityPlayerMP player, @Nullable IPage page, boolean waitForScreen) {
        return openUI(player, page, null, waitForScreen);
    }

    public static boolean openUI(EntityPlayerMP player, @Nullable IPage page, @Nullable Buttons buttons, int currentPage) {
        return openUI(player, page, buttons, false, currentPage);
    }

    public static boolean openUI(EntityPlayerMP player, @Nullable IPage page, boolean waitForScreen, int currentPage) {
        return openUI(player, page, null, waitForScreen, currentPage);
    }

    public static boolean openUI(EntityPlayerMP player, @Nullable IPage page, @Nullable Buttons buttons, boolean waitForScreen) {
        return openUI(player, page, buttons, waitForScreen, 0);
    }

    /**
     * Returns true for any non-null player, even when the page is null or only queued. True
     * therefore means the request was accepted, not that a menu is showing. A null player returns
     * false and nothing happens.
     */
    public static boolean openUI(EntityPlayerMP player, @Nullable IPage page, @Nullable Buttons buttons, boolean waitForScreen, int currentPage) {
        boolean result = false;
        if (player != null) {
            result = true;
            // With waitForScreen only the page is stored and currentPage and buttons are dropped.
            // A later open of this entry starts from whatever the reader of futureOpen chooses.
            if (waitForScreen) {
                futureOpen.put(player.getPersistentID(), page);
            } else if (page != null) {
                // Player state is touched only inside runSync so it happens on the server thread.
                // The form factor is read before func_71128_l is called, and the container is
                // built after it.
                runSync(() -> {
                    PageOptions.FormFactor formFactor = page.getPageOptions(player).getFormFactor();
                    player.func_71128_l();
                    runSync(() -> {
                        AquaUIInventory inventory = buttons != null ? new AquaUIInventory(page, player, buttons, currentPage) : new AquaUIInventory(page, player, currentPage);
                        // The constructor already received currentPage; the value it ends up with
                        // is whatever resolvePage returns.
                        inventory.currentPage = inventory.resolvePage(currentPage);
                        AquaUIContainer container = new AquaUIContainer(inventory, player);
                        player.func_175173_a(container, inventory);
                        // currentContainer and setUIProperty only work once field_71070_bA holds
                        // an AquaUIContainer.
                        player.field_71070_bA = container;
                        // The same window id 1 is sent in SPacketOpenWindow here and in every
                        // SPacketWindowProperty from setUIProperty.
                        player.field_71139_cq = 1;
                        // Row-based layouts send rows * 9 slots, for example 3 rows give 27. Other
                        // form factors send their fixed getSlots() count.
                        if (formFactor.hasRows()) {
                            player.field_71135_a.func_147359_a(new SPacketOpenWindow(player.field_71139_cq, formFactor.getID(), inventory.func_145748_c_(), inventory.getRows() * 9));
                        } else {
                            player.field_71135_a.func_147359_a(new SPacketOpenWindow(player.field_71139_cq, formFactor.getID(), inventory.func_145748_c_(), formFactor.getSlots()));
                        }
                        // These three calls run only after the open-window packet has gone out.
                        container.func_75142_b();
                        inventory.func_70296_d();
                        container.updateDisplay(player, true);
                        // The lock is cleared only on this path, after the first display update.
                        locked.remove(player.func_110124_au());
                    });
                });
            } else {
                // A null page without waitForScreen closes nothing here; it only records null in
                // futureOpen.
                futureOpen.put(player.getPersistentID(), null);
            }
        }

        return result;
    }

    /**
     * Closes player's current menu
     * @param player Player to close menu for
     * @return True if successful
     */
    public static boolean closeUI(EntityPlayerMP player) {
        // Goes through the null-page branch of openUI, so it returns true for any non-null player.
        return openUI(player, null);
    }

    /**
     * Loops menu to the next page if possible
     * @param player Player to go to the next page
     * @return True if successful (if the menu is looped, this will return true when there is only one page available)
     */
    public static boolean nextPage(EntityPlayerMP player) {
        return changePage(player, 1, true);
    }

    /**
     * Loops menu to the previous page if possible
     * @param player Player to go to the previous page
     * @return True if successful (if the menu is looped, this will return true when there is only one page available)
     */
    public static boolean prevPage(EntityPlayerMP player) {
        return changePage(player, -1, true);
    }

    /**
     * Changes to the next page if possible
     * @param player Player to go to the next page
     * @param looped Should the menu be looped if possible?
     * @return True if successful (if the menu is looped, this will return true when there is only one page available)
     */
    public static boolean nextPage(EntityPlayerMP player, boolean looped) {
        return changePage(player, 1, looped);
    }

    /**
     * Changes to the previous page if possible
     * @param player Player to go to the previous page
     * @param looped Should the menu be looped if possible?
     * @return True if successful (if the menu is looped, this will return true when there is only one page available)
     */
    public static boolean prevPage(EntityPlayerMP player, boolean looped) {
        return changePage(player, -1, looped);
    }

    /**
     * Changes menu by the given number of pages if possible
     * @param player Player to go to the new page
     * @param change Amount to increase or decrease the page number by
     * @param looped Should the menu be looped if possible?
     * @return True if successful (if the menu is looped, this will return true when there is only one page available)
     */
    public static boolean changePage(EntityPlayerMP player, int change, boolean looped) {
        Optional<AquaUIContainer> optional = currentContainer(player);
        if (optional.isPresent()) {
            AquaUIContainer container = optional.get();
            AquaUIInventory inventory = container.getAquaUIInventory();
            // Only the looped form passes through resolvePage. Unlooped, on page 2 of 3 with
            // change +1 gives 3, which fails the bounds check, so the call returns false and the
            // page stays 2.
            int nextPage = looped ? inventory.resolvePage(inventory.currentPage + change) : inventory.currentPage + change;
            if (nextPage >= 0 && nextPage < inventory.pages) {
                inventory.currentPage = nextPage;
                // Unlike setPage this updates directly, so callers must already be on the server
                // thread.
                container.updateDisplay(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the current page
     * @param player Player to set the page for
     * @param page Page to set menu to
     * @return True if successful
     */
    public static boolean setPage(EntityPlayerMP player, int page) {
        Optional<AquaUIContainer> optional = currentContainer(player);
        if (optional.isPresent()) {
            AquaUIContainer container = optional.get();
            AquaUIInventory inventory = container.getAquaUIInventory();
            // Every target goes through resolvePage, so an out-of-range page may be mapped rather
            // than rejected, depending on resolvePage.
            int nextPage = inventory.resolvePage(page);
            if (nextPage >= 0 && nextPage < inventory.pages) {
                inventory.currentPage = nextPage;
                // The display update is queued and can run after this method has already returned
                // true.
                runSync(() -> container.updateDisplay(true));
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if there is another page if the menu were to continue
     * @param player Player to check for
     * @return Will return true if there is another page
     */
    public static boolean hasNextPage(EntityPlayerMP player) {
        Optional<AquaUIContainer> optional = currentContainer(player);
        if (optional.isPresent()) {
            AquaUIContainer container = optional.get();
            AquaUIInventory inventory = container.getAquaUIInventory();
            // Ignores looping: on the last page this returns false even though nextPage(player)
            // would wrap.
            return inventory.currentPage + 1 < inventory.pages;
        }
        return false;
    }

    /**
     * Checks if there was a previous page
     * @param player Player to check for
     * @return Will return true if there was a previous page
     */
    public static boolean hasPrevPage(EntityPlayerMP player) {
        Optional<AquaUIContainer> optional = currentContainer(player);
        if (optional.isPresent()) {
            AquaUIContainer container = optional.get();
            AquaUIInventory inventory = container.getAquaUIInventory();
            return inventory.currentPage - 1 >= 0;
        }
        return false;
    }

    /**
     * Gets the current page number displayed to player.
     * @param player Player to get number for
     * @return Page number (starting from 0) or -1 if not in a valid menu.
     */
    public static int currentPage(EntityPlayerMP player) {
        Optional<AquaUIContainer> optional = currentContainer(player);
        if (optional.isPresent()) {
            AquaUIContainer container = optional.get();
            AquaUIInventory inventory = container.getAquaUIInventory();
            // Zero-based. The method returns -1 when field_71070_bA is not an AquaUIContainer.
            return inventory.currentPage;
        }
        return -1;
    }

    /**
     * Gets the current container displayed to player
     * @param player Player to get the container for
     * @return AquaUIContainer if in a AquaUI, or an empty optional if in a normal container
     */
    public static Optional<AquaUIContainer> currentContainer(EntityPlayerMP player) {
        // Only an AquaUIContainer counts; any other open container yields an empty Optional.
        if (player.field_71070_bA instanceof AquaUIContainer) {
            return Optional.of((AquaUIContainer) player.field_71070_bA);
        }
        return Optional.empty();
    }

    /**
     * Sets a property of the interface
     * @param player Player to set the property for
     * @param element The element to set
     * @param value The value to set the element to
     */
    public static void setUIProperty(EntityPlayerMP player, int element, int value) {
        // Silently does nothing when the player is not in one of these menus.
        if (player.field_71070_bA instanceof AquaUIContainer) {
            player.field_71135_a.func_147359_a(new SPacketWindowProperty(player.field_71139_cq, element, value));
        }
    }

    /**
     * Schedules a task on the server thread
     * @param task The task to run
     */
    public static void runSync(Runnable task) {
        // Hands the task to the running server via func_152344_a; the server instance must exist
        // when this is called.
        FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(task);
    }

    /**
     * Generate a simple page from the given buttons
     * @param title The name of the page
     * @param options The options of the page
     * @param buttons The buttons to add to the page
     * @return Instance of a page with the given buttons
     */
    public static IPage createPage(String title, PageOptions options, Button... buttons) {
        // The same options and the same Button objects are returned for every player. State kept
        // on a Button, such as hasChanged, index or page, is therefore shared by all viewers.
        return new IPage() {
            @Override
            public PageOptions getPageOptions(EntityPlayerMP player) {
                return options;
            }

            @Override
            public void addButtons(EntityPlayerMP player, Set<Button> buttonsOut) {
                buttonsOut.addAll(Arrays.asList(buttons));
            }

            @Override
            public String getDisplayName(EntityPlayerMP player) {
                return title;
            }
        };
    }
}
