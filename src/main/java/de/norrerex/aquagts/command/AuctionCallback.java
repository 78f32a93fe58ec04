package de.norrerex.aquagts.command;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.storage.Storage;
import de.norrerex.aquagts.ui.modules.ah.AHUI;
import de.norrerex.aquagts.ui.modules.ah.AuctionUI;

import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

/**
 * Runs "<view|stop|bid> <listing UUID> [amount]" against an auction-house listing, and replies
 * with cantDo on any path that does not return early.
 */
public class AuctionCallback extends CommandBase {

    @Override
    public String func_71517_b() {
        return "auccallback";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/auccallback";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    /**
     * Always true, so every player can use the chat bid lines; the handler decides what is
     * allowed.
     */
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return true;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (sender instanceof EntityPlayerMP && args.length >= 2) {
            EntityPlayerMP player = (EntityPlayerMP) sender;
            Player p = Config.player(player);
            // A malformed UUID or a non-numeric bid throws, and every exception ends at the
            // failure message below.
            try {
                Listing listing = Storage.getStorage().getListings().getAHListing(UUID.fromString(args[1]));
                if (args[0].equalsIgnoreCase("view")) {
                    AquaUI.openUI(player, new AuctionUI(new AHUI(), 0, player, listing));
                    return;
                } else if (args[0].equalsIgnoreCase("stop")) {
                    // A false result from stopWatch or bid falls through to cantDo. An unknown
                    // action, or "bid" without an amount, does the same.
                    if (listing.getAuction().stopWatch(p)) {
                        return;
                    }
                } else if (args[0].equalsIgnoreCase("bid") && args.length >= 3) {
                    int bid = Integer.parseInt(args[2]);
                    if (listing.bid(player, bid)) {
                        return;
                    }
                }
            } catch (Exception e) {
                // Any invalid input falls through to the failure message
            }
        }

        sender.func_145747_a(new TextComponentString(Config.negative("cantDo")));
    }

}
