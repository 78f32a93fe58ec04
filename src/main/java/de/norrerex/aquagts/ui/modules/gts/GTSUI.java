/*
 * Shows global trade listings as paged buttons and keeps them current while the page is open. Each
 * GTSUI holds a fixed list of listings plus a GTS listing count taken when it was created.
 * addButtons spreads that list across the configured slot array, page by page. onUpdate runs every
 * 20 ticks and rebuilds the page as a fresh unfiltered GTSUI when the stored count no longer
 * matches storage or a listed entry has gone inactive; otherwise it only refreshes the lore on the
 * current page. The searched and own flags decide which filter button appears and what it opens.
 */
package de.norrerex.aquagts.ui.modules.gts;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.atlantis.ui.internal.Buttons;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.roles.Role;
import de.norrerex.aquagts.roles.Roles;
import de.norrerex.aquagts.storage.Storage;
import de.norrerex.aquagts.ui.MainUI;

import java.util.ArrayList;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;

public class GTSUI implements IPage {
    private final UIDef ui;
    private final ArrayList<Listing> listings;
    private final boolean searched;
    private final boolean own;
    /**
     * onUpdate compares this value with the storage GTS count. Filtered views receive the full
     * count from their creator, so a shorter filtered list does not by itself trigger a reload.
     */
    protected final int listingCount;

    public GTSUI(ArrayList<Listing> listings, boolean searched, boolean own, int listingCount) {
        this.ui = UI.getUI("gts");
        this.listings = listings;
        this.searched = searched;
        this.own = own;
        this.listingCount = listingCount;
    }

    public GTSUI() {
        this.ui = UI.getUI("gts");
        this.listings = Storage.getStorage().getListings().getGTSListings();
        this.searched = false;
        this.own = false;
        // In the unfiltered view the stored count is simply the size of the list.
        this.listingCount = this.listings.size();
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setRows(this.ui.getRows()).setInventoryHidden(true).setTitleAlignment(PageOptions.TextAlignment.CENTER).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        Settings settings = Config.settings();
        Role role = Roles.getRole(player);

        // Once the player's GTS listings reach the role's limit, slot 8 is shown with no click
        // action in place of the new-listing button in slot 1.
        if (Storage.getStorage().getListings().countGTSListings(player) >= role.getMaxListingsGTS()) {
            buttons.add(this.ui.getButton(8).build());
        } else {
            buttons.add(this.ui.getButton(1).setClickAction(clickData -> AquaUI.openUI(clickData.player, new NewGTSUI())).build());
        }
        buttons.add(this.ui.getButton(0).setClickAction(clickData -> AquaUI.prevPage(clickData.player, true)).build());

        // Slot 4 is used when searched, slot 3 when own, and slot 2 otherwise. From a filtered
        // view a click returns to the full list; from the full list it opens a view whose filter
        // keeps listings whose owner differs from the clicking player's id, passing on the current
        // count.
        buttons.add(this.ui.getButton(this.searched ? 4 : (this.own ? 3 : 2)).setClickAction(clickData -> {
            if (this.searched || this.own) {
                AquaUI.openUI(clickData.player, new GTSUI());
            } else {
                AquaUI.openUI(clickData.player, new GTSUI(Storage.getStorage().getListings().getGTSListings(null, listing -> !listing.getOwner().equals(clickData.player.func_110124_au())), false, true, this.listingCount));
            }
        }).build());
        buttons.add(this.ui.getButton(5).setClickAction(clickData -> AquaUI.openUI(clickData.player, new SearchGTSUI(this))).build());
        buttons.add(this.ui.getButton(6).setClickAction(clickData -> AquaUI.nextPage(clickData.player, true)).build());

        if (settings.isUseAH() || settings.isUseSTS()) {
            buttons.add(this.ui.getButton(7).setClickAction(clickData -> AquaUI.openUI(clickData.player, new MainUI())).build());
        }

        // index walks the slot array and wraps to 0 with page incremented when it reaches
        // slots.length. For example, with 10 slots and 23 listings, pages 0 and 1 are full and
        // page 2 holds 3 listings.
        int[] slots = settings.getGtsSlots();
        int index = 0;
        int page = 0;
        for (Listing listing : this.listings) {
            buttons.add(listing.getButton(slots[index], State.GTS).setPage(page).setClickAction(clickData -> {
                // Activity is checked at click time; an inactive listing reloads the whole view
                // instead of opening its detail page.
                if (listing.isActiveBool()) {
                    AquaUI.openUI(clickData.player, new ListingUI(this, AquaUI.currentPage(clickData.player), clickData.player, listing, null, null));
                } else {
                    AquaUI.openUI(clickData.player, new GTSUI());
                }
            }).build());
            index++;
            if (index >= slots.length) {
                index = 0;
                page++;
            }
        }
    }

    @Override
    public Buttons onUpdate(long tick, EntityPlayerMP player, Buttons buttons) {
        // Work happens only on every 20th tick.
        if (tick % 20 == 0) {
            Settings settings = Config.settings();
            int[] slots = settings.getGtsSlots();
            int index = 0;
            int page = 0;
            int currentPage = AquaUI.currentPage(player);
            // An unchanged count still needs the per-listing check, because a listing can turn
            // inactive without the count changing.
            if (Storage.getStorage().getListings().getListingCount(State.GTS) == this.listingCount) {
                for (Listing listing : this.listings) {
                    if (!listing.isActiveBool()) {
                        AquaUI.openUI(player, new GTSUI(), AquaUI.currentPage(player));
                        return buttons;
                    } else {
                        if (page == currentPage) {
                            // Only the lore of the freshly built listing button is copied onto the
                            // existing button, and only for the page the player is viewing.
                            buttons.getButton(slots[index], page).setLore(listing.getButton(index, State.GTS).build().lore);
                        }
                    }
                    index++;
                    if (index >= slots.length) {
                        index = 0;
                        page++;
                    }
                }
            } else {
                // The count changed, so the page is rebuilt as the full list while keeping the
                // player on the same page number.
                AquaUI.openUI(player, new GTSUI(), AquaUI.currentPage(player));
            }
        }
        return buttons;
    }

    @Override
    public String getDisplayName (EntityPlayerMP entityPlayerMP) {
        return this.ui.getTitle();
    }
}
