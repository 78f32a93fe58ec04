/*
 * Shows the auction house as a paged grid: each listing goes into the configured AH slots,
 * spilling onto further pages, and clicking one opens its AuctionUI with this page as parent. A
 * toggle button steps the view from all listings to a watched filter, to an own-listings filter
 * and back to all, while search results get a reset button instead. In onUpdate the stored auction
 * count and each shown listing's state are compared with storage, and the page is either rebuilt
 * at the same page number or has its lore refreshed in place.
 */
package de.norrerex.aquagts.ui.modules.ah;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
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

public class AHUI implements IPage {
    private final UIDef ui = UI.getUI("ah");
    private final ArrayList<Listing> listings;
    /**
     * These pick the toggle button in addButtons, checked in the order searched, own, watched, so
     * if several are set the first one wins.
     */
    private final boolean searched, watched, own;
    /**
     * Auction count taken when the full list was loaded; filtered views inherit it, so onUpdate
     * compares the stored auction count against it rather than against the filtered list's size.
     */
    protected final int listingCount;

    public AHUI() {
        this.listings = Storage.getStorage().getListings().getAHListings();
        this.searched = false; this.watched = false; this.own = false; this.listingCount = listings.size();
    }

    public AHUI(ArrayList<Listing> listings, boolean searched, boolean watched, boolean own, int listingCount) {
        this.listings = listings;
        this.searched = searched; this.watched = watched; this.own = own;
        this.listingCount = listingCount;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setRows(ui.getRows()).setInventoryHidden(true).setTitleAlignment(PageOptions.TextAlignment.CENTER).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        Settings settings = Config.settings();
        Role role = Roles.getRole(player);
        // At or above the role's limit the create button is replaced by button 9, which has no
        // click action; with a limit of 3, a player already holding 3 auctions cannot reach
        // NewAHUI from here.
        if (Storage.getStorage().getListings().countAHListings(player) >= role.getMaxListingsAH()) {
            buttons.add(ui.getButton(9).build());
        } else {
            buttons.add(ui.getButton(1).setClickAction(clickData -> AquaUI.openUI(clickData.player, new NewAHUI())).build());
        }
        buttons.add(ui.getButton(0).setClickAction(clickData -> AquaUI.prevPage(clickData.player, true)).build());
        // The toggle steps all to watched (button 2), watched to own (button 3) and own back to
        // all (button 4); search results show button 5, which also returns to the unfiltered list.
        if (searched)
            buttons.add(ui.getButton(5).setClickAction(clickData -> clickData.openPage(new AHUI())).build());
        else if (own)
            buttons.add(ui.getButton(4).setClickAction(clickData -> clickData.openPage(new AHUI())).build());
        else if (watched)
            buttons.add(ui.getButton(3).setClickAction(clickData -> clickData.openPage(new AHUI(Storage.getStorage().getListings().getAHListings(null, listing -> !listing.getOwner().equals(clickData.player.func_110124_au())), false, false, true, listingCount))).build());
        else
            buttons.add(ui.getButton(2).setClickAction(clickData -> clickData.openPage(new AHUI(Storage.getStorage().getListings().getAHListings(null, listing -> !listing.getAuction().isWatching(clickData.player.func_110124_au())), false, true, false, listingCount))).build());
        // The search page is given this page so it can come back to it.
        buttons.add(ui.getButton(6).setClickAction(clickData -> AquaUI.openUI(clickData.player, new SearchAHUI(this))).build());
        buttons.add(ui.getButton(7).setClickAction(clickData -> AquaUI.nextPage(clickData.player, true)).build());
        // The main-menu button appears only when at least one of the AH or STS modes is enabled.
        if (settings.isUseAH() || settings.isUseSTS())
            buttons.add(ui.getButton(8).setClickAction(clickData -> AquaUI.openUI(clickData.player, new MainUI())).build());
        int[] slots = settings.getAhSlots();
        int index = 0, page = 0;
        // Listings fill the slots in settings order and wrap to a new page once all are used: with
        // 28 slots, the 29th listing goes to slots[0] on page 1. onUpdate repeats this walk, so
        // both loops must keep the same order.
        for (Listing listing : listings) {
            buttons.add(listing.getButton(slots[index], State.AUCTION).setPage(page).setClickAction(clickData -> {
                // The state is checked at click time; a listing that has ended reloads the whole
                // auction house instead of opening a stale auction page, which also drops any
                // filter or search.
                if (listing.isActiveBool())
                    AquaUI.openUI(clickData.player, new AuctionUI(this, AquaUI.currentPage(clickData.player), clickData.player, listing));
                else
                    AquaUI.openUI(clickData.player, new AHUI());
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
        // Once a second: rebuild if listings changed, otherwise refresh the lore on the current page
        if (tick % 20 == 0) {
            Settings settings = Config.settings();
            int[] slots = settings.getAhSlots();
            int index = 0, page = 0, currentPage = AquaUI.currentPage(player);
            // A changed auction count means listings were added or removed, so the page is rebuilt
            // from fresh data at the same page number; returning at once skips the lore pass.
            if (Storage.getStorage().getListings().getListingCount(State.AUCTION) != listingCount) {
                AquaUI.openUI(player, new AHUI(), AquaUI.currentPage(player));
                return buttons;
            }
            for (Listing listing : listings) {
                // A single ended listing in this view also forces the rebuild.
                if (!listing.isActiveBool()){
                    AquaUI.openUI(player, new AHUI(), AquaUI.currentPage(player));
                    return buttons;
                }
                // Only buttons on the page being viewed are touched; the freshly built button is
                // used just for its lore, so the index passed to getButton does not matter.
                if (page == currentPage)
                    buttons.getButton(slots[index], page).setLore(listing.getButton(index, State.AUCTION).build().lore);
                index++;
                if (index >= slots.length) {
                    index = 0;
                    page++;
                }
            }
        }
        return buttons;
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return ui.getTitle();
    }
}
