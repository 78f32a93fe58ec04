/*
 * Listeners on the Forge bus and the mod's own bus; the constructor registers on both, so creating
 * one instance is enough to start receiving events. On login the player's stored GTS record is
 * loaded, or created and stored, before its onLogin hook runs. After a GTS or auction listing is
 * posted, one chat component is built and sent to every online player whose matching message
 * toggle is on, skipping the listing's owner.
 */
package de.norrerex.aquagts.event;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.api.AHEvent;
import de.norrerex.aquagts.api.GTSEvent;
import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.TextHelper;
import de.norrerex.aquagts.listings.Listing;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class Events {
    public Events() {
        MinecraftForge.EVENT_BUS.register(this);
        AquaGTS.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) event.player;
            // Records are looked up by persistent UUID in the "gts" store. A first-time player
            // gets a new record put there before onLogin, so later lookups find it.
            Player p = AquaConfig.get("gts", Player.class, player.getPersistentID());
            if (p == null) {
                p = new Player(player);
                AquaConfig.put("gts", Player.class, p);
            }
            p.onLogin(player);
        }
    }

    @SubscribeEvent
    public void onList(GTSEvent.List.Post event) {
        Listing listing = event.getListing();
        // Trades and sales use separate message keys and separate opt-in toggles.
        boolean isTrade = listing.getRequest().isTrade();
        ITextComponent component = new TextComponentString(Config.neutral(isTrade ? "newListingTrade" : "newListing", listing.getDisplayName(), listing.getRequest().getPrice(), event.getPlayer().getName()));
        // The component is built once and the same instance goes to every recipient in the loop.
        TextHelper.applyListingToText(component, listing, State.GTS);
        for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            Player p = Config.player(player);
            // && binds tighter than ||, so only the toggle for this listing's kind is checked; the
            // owner is excluded in both cases.
            if ((isTrade && p.isTradeMessages() || !isTrade && p.isListingMessages()) && !p.getUUID().equals(listing.getOwner())) {
                p.sendMessage(component);
            }
        }
    }

    @SubscribeEvent
    public void onAuction(AHEvent.List.Post event) {
        Listing listing = event.getListing();
        // Auction announcements show the current bid instead of a fixed price.
        ITextComponent component = new TextComponentString(Config.neutral("newAuction", listing.getDisplayName(), listing.getAuction().getCurrentBid(), event.getPlayer().getName()));
        TextHelper.applyListingToText(component, listing, State.AUCTION);
        for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            Player p = Config.player(player);
            // Auctions have a single toggle, with the same owner exclusion as GTS listings.
            if (p.isAuctionMessages() && !p.getUUID().equals(listing.getOwner())) {
                p.sendMessage(component);
            }
        }
    }
}
