/*
 * Shows one auction listing and offers actions that depend on the viewer: admins get two force-end
 * buttons, the owner can make an auction without bids expire now, and other players can bid or
 * watch it. The bid amount is kept in this page and carried across reopens; NumberKeyboard hands a
 * typed amount back through open, which bounds it to the allowed range. A confirmed bid goes
 * through ConfirmUI to Listing.bid, and onUpdate sends the player back to the parent page as soon
 * as the listing is no longer active.
 */
package de.norrerex.aquagts.ui.modules.ah;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.ClickState;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.atlantis.ui.internal.Buttons;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.EconomyHelper;
import de.norrerex.aquagts.helper.PermHelper;
import de.norrerex.aquagts.helper.TimeHelper;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.ui.ConfirmUI;
import de.norrerex.aquagts.ui.IPassthrough;
import de.norrerex.aquagts.ui.entry.NumberKeyboard;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.MathHelper;

public class AuctionUI implements IPage, IPassthrough {
    private final UIDef ui;
    private final IPage parent;
    /**
     * Page of the parent to return to with the back button or when the listing ends.
     */
    private final int page;
    private final Listing listing;
    private final boolean owned, admin;
    private int bid;

    public AuctionUI(IPage parent, int page, EntityPlayerMP player, Listing listing) {
        // The default bid is the lowest allowed one: with a current bid of 100 and a minimum bid
        // of 10 it starts at 110.
        this(parent, page, player, listing, listing.getAuction().getCurrentBid() + listing.getAuction().getMinimumBid());
    }

    public AuctionUI(IPage parent, int page, EntityPlayerMP player, Listing listing, int bid) {
        this.parent = parent;
        this.page = page;
        this.listing = listing;
        // Ownership and admin rights are fixed when the page is built; reopen builds a new page,
        // so they are checked again then.
        this.owned = this.listing.getOwner().equals(player.func_110124_au());
        this.admin = PermHelper.canUse("gts.admin.manage", player);
        this.ui = UI.getUI("listingah");
        this.bid = bid;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setTitleAlignment(PageOptions.TextAlignment.CENTER).setRows(ui.getRows()).setInventoryHidden(true).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        // Both bounds are relative to the current bid: with current 100, minimum 10 and maximum
        // 500, a bid may range from 110 to 600.
        int min = listing.getAuction().getCurrentBid() + listing.getAuction().getMinimumBid();
        int max = listing.getAuction().getCurrentBid() + listing.getAuction().getMaximumBid();
        if (admin) {
            // Both buttons pass true as the last argument of forceEnd on a middle click; they
            // differ only in the second argument.
            buttons.add(ui.getButton(0).setClickAction(clickData -> listing.forceEnd(clickData.player, false, clickData.clickState.getButton() == ClickState.MouseButton.MIDDLE)).build());
            buttons.add(ui.getButton(2).setClickAction(clickData -> listing.forceEnd(clickData.player, true, clickData.clickState.getButton() == ClickState.MouseButton.MIDDLE)).build());
        }
        // The end button shows only while there is no bidder, and the check repeats on click
        // because a bid may arrive in between; in that case the page is reopened, which drops the
        // button.
        if (owned && !listing.getAuction().hasBidder()) buttons.add(ui.getButton(1).setClickAction(clickData -> {
            if (!listing.getAuction().hasBidder())
                listing.setExpiresAt(TimeHelper.getTime());
            else reopen(clickData.player);
        }).build());
        buttons.add(listing.getButton(ui.getDataForOrdinal(3).getIndex(), State.AUCTION).build());
        buttons.add(ui.getButton(4).setClickAction(clickData -> clickData.openPage(parent, page)).build());
        // Affordability is checked once against the stored bid when the page is built and picks
        // button 5 or 6.
        boolean canAfford = EconomyHelper.hasBalance(player.func_110124_au(), bid);
        // The owner gets button 7 and the current bidder button 8, neither with a click action, so
        // neither can bid here.
        if (owned) buttons.add(ui.getButton(7).build());
        else if (player.func_110124_au().equals(listing.getAuction().getBidder())) buttons.add(ui.getButton(8).build());
        else  buttons.add(ui.getButton(canAfford ? 5 : 6, bid, min, max).setClickAction(clickData -> {
            // A right click always opens the keyboard, even without enough money; a left click on
            // button 6 does nothing.
            if (clickData.clickState.getButton() == ClickState.MouseButton.RIGHT)
                clickData.openPage(new NumberKeyboard(this, 0, "bidAmount"));
            else if (canAfford) clickData.openPage(new ConfirmUI(this, "confirmBid", ui.getButton(5, bid, min, max), cd -> {
                // A successful bid closes the page; a failed one returns to the parent list at its
                // page.
                if (this.listing.bid(cd.player, this.bid))
                    cd.closePage();
                else cd.openPage(this.parent, this.page);
            }));
        }).build());
        Player p = Config.player(player);
        // The watch state is read at build time to pick button 9 or 10, so after a toggle the page
        // is rebuilt to show the other one.
        buttons.add(ui.getButton(listing.getAuction().isWatching(p) ? 10 : 9).setClickAction(clickData -> {
            this.listing.getAuction().toggleWatch(p);
            reopen(clickData.player);
        }).build());
    }

    /**
     * Builds a fresh page carrying the current bid, so the admin, owner and affordability checks
     * run again.
     */
    private void reopen(EntityPlayerMP player) {
        AquaUI.openUI(player, new AuctionUI(this.parent, this.page, player, listing, this.bid));
    }

    @Override
    public Buttons onUpdate(long tick, EntityPlayerMP player, Buttons buttons) {
        // There is no tick filter here, unlike AHUI, so the check runs on each update.
        if (!listing.isActiveBool()) AquaUI.openUI(player, parent, page);
        return buttons;
    }

    @Override
    public String getDisplayName(EntityPlayerMP entityPlayerMP) {
        return ui.getTitle();
    }

    @Override
    public void open(EntityPlayerMP player, int id, Object passthrough) {
        // Id 0 is the bid keyboard opened in addButtons; any other id only reopens the page.
        if (id == 0) {
            int min = listing.getAuction().getCurrentBid() + listing.getAuction().getMinimumBid();
            int max = listing.getAuction().getCurrentBid() + listing.getAuction().getMaximumBid();
            // The bounds are recomputed because the current bid may have risen since the page was
            // built; the typed text must parse as an int, otherwise a NumberFormatException is
            // thrown.
            this.bid = MathHelper.func_76125_a(Integer.parseInt((String)passthrough), min, max);
        }
        reopen(player);
    }
}
