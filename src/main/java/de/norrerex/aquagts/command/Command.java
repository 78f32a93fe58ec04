/*
 * Implements the main market command, whose name and aliases come from the settings. It dispatches
 * first on the argument count and then on a case-insensitive first word. With no arguments, a
 * player holding gts.user gets the loading screen or the main menu, depending on their animation
 * setting, and anyone else gets version info. One-word forms cover reload, version, bank,
 * settings, maintenance, and creating a GTS listing, an auction or a sell-to-server offer from the
 * held item. Two-word forms do the same from a party slot, open another player's bank for admins,
 * or open a listing by UUID. The overload commands reach this class by calling it with rewritten
 * arguments.
 */
package de.norrerex.aquagts.command;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.ClickState;
import de.norrerex.aquagts.file.LongMessages;
import de.norrerex.aquagts.file.Messages;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.Webhooks;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.PermHelper;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.pricing.CascadingPricing;
import de.norrerex.aquagts.roles.Role;
import de.norrerex.aquagts.roles.Roles;
import de.norrerex.aquagts.storage.Storage;
import de.norrerex.aquagts.ui.BankUI;
import de.norrerex.aquagts.ui.LoadingUI;
import de.norrerex.aquagts.ui.OpenMainMenu;
import de.norrerex.aquagts.ui.SettingsUI;
import de.norrerex.aquagts.ui.modules.ah.AHUI;
import de.norrerex.aquagts.ui.modules.ah.AuctionUI;
import de.norrerex.aquagts.ui.modules.ah.NewAHUI;
import de.norrerex.aquagts.ui.modules.gts.GTSUI;
import de.norrerex.aquagts.ui.modules.gts.ListingUI;
import de.norrerex.aquagts.ui.modules.gts.NewGTSUI;
import de.norrerex.aquagts.ui.modules.sts.STSUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

public class Command extends CommandBase {

    @Override
    public String func_71517_b() {
        return Config.settings().getCommandName();
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/" + Config.settings().getCommandName();
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return true;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        String noPerms = Config.negative("noPerms");
        String invalid = Config.negative("invalidArgs");
        // With arguments, the admin check is delegated to PermHelper.canUseCommand for the first
        // word; with none, gts.admin is checked directly. Both permission flags are computed once
        // here and reused by every branch below.
        boolean hasAdminPerm = args.length > 0 ? PermHelper.canUseCommand(sender, args[0], true)
                : PermHelper.canUse("gts.admin", sender);
        boolean hasBasePerm = PermHelper.canUse("gts.user", sender);
        boolean isPlayer = sender instanceof EntityPlayerMP;
        EntityPlayerMP player = isPlayer ? (EntityPlayerMP) sender : null;
        // p and player stay null for non-players, so every branch that touches either one tests
        // isPlayer first.
        Player p = isPlayer ? AquaConfig.get("gts", Player.class, player.getPersistentID()) : null;

        if (args.length == 0) {
            if (isPlayer && hasBasePerm) {
                // The player's own setting decides whether the loading animation screen comes
                // before the main menu.
                if (p.shouldShowAnim()) {
                    AquaUI.openUI(player, new LoadingUI());
                } else {
                    OpenMainMenu.open(player);
                }
            } else {
                sendVersionInfo(sender);
            }
        } else if (args.length == 1) {
            if (match(args[0], "reload")) {
                if (!hasAdminPerm) {
                    send(sender, noPerms);
                    return;
                }
                // All config files are reloaded before AquaGTS.init() runs, so init works on the
                // new values. A reload that ends maintenance restarts the storage task, as
                // toggleMaintenance does.
                boolean maintenance = Config.settings().isMaintenance();
                AquaConfig.load("gts", Settings.class);
                AquaConfig.load("gts", Messages.class);
                AquaConfig.load("gts", LongMessages.class);
                AquaConfig.load("gts", UI.class);
                AquaConfig.load("gts", CascadingPricing.class);
                AquaConfig.load("gts", Roles.class);
                AquaConfig.load("gts", Webhooks.class);
                // The flag is read before the load and again after it. Only a change from true to
                // false restarts the task; a change to true, or no change, leaves it alone.
                if (maintenance && !Config.settings().isMaintenance()) Storage.getRegistry().startTask();
                AquaGTS.init();
                send(sender, Config.positive("reload"));
            } else if (match(args[0], "version") || match(args[0], "about")) {
                sendVersionInfo(sender);
            } else if (match(args[0], "bank")) {
                if (!isPlayer || !hasBasePerm) {
                    send(sender, noPerms);
                    return;
                }
                AquaUI.openUI(player, new BankUI(p, false));
            } else if (match(args[0], "settings")) {
                if (!isPlayer || !hasBasePerm) {
                    send(sender, noPerms);
                    return;
                }
                AquaUI.openUI(player, new SettingsUI());
            } else if (match(args[0], "maintenance")) {
                if (!hasAdminPerm) {
                    send(sender, noPerms);
                    return;
                }
                // A true result from toggleMaintenance selects maintenanceEnabled and false
                // selects maintenanceDisabled; either way the message goes out in the neutral
                // style.
                send(sender, Config.neutral(Config.settings().toggleMaintenance() ? "maintenanceEnabled"
                        : "maintenanceDisabled"));
            } else if (match(args[0], "sell") || match(args[0], "list")) {
                if (!isPlayer || !hasBasePerm) {
                    send(sender, noPerms);
                    return;
                }
                if (!Config.settings().isUseGTS()) {
                    send(sender, Config.negative("cantDo"));
                    return;
                }
                Role role = p.getRole();
                if (Storage.getStorage().getListings().countGTSListings(player) >= role.getMaxListingsGTS()) {
                    send(sender, Config.negative("tooManyListings"));
                    return;
                }
                // The stack is read from field_71071_by at index field_70461_c. Its func_190926_b
                // result chooses between building a listing and sending the noItem message.
                ItemStack stack = player.field_71071_by.func_70301_a(player.field_71071_by.field_70461_c);
                if (!stack.func_190926_b()) {
                    Listing listing = new Listing(player.func_110124_au(), stack);
                    // The last argument to setItem is false here and true in the auction branch;
                    // otherwise the two flows build the Listing the same way.
                    listing.setItem(role, listing.getItem(), false);
                    // The result of EnchantmentHelper.func_190938_b on the listing's static item
                    // becomes the untradeable flag, which blocks the sale with cantSell.
                    boolean untradeable = EnchantmentHelper.func_190938_b(listing.getItem().getStaticItem());
                    if (!untradeable) {
                        // The held slot index is passed and the storage tuple is null. The
                        // party-slot branches below do the reverse, passing -1 and a tuple.
                        AquaUI.openUI(player,
                                new NewGTSUI(listing, true, player.field_71071_by.field_70461_c, null));
                    } else {
                        send(sender, Config.negative("cantSell"));
                    }
                } else {
                    send(sender, Config.negative("noItem"));
                }
            } else if (match(args[0], "auction") || match(args[0], "auc")) {
                if (!isPlayer || !hasBasePerm) {
                    send(sender, noPerms);
                    return;
                }
                if (!Config.settings().isUseAH()) {
                    send(sender, Config.negative("cantDo"));
                    return;
                }
                Role role = p.getRole();
                if (Storage.getStorage().getListings().countAHListings(player) >= role.getMaxListingsAH()) {
                    send(sender, Config.negative("tooManyAuctions"));
                    return;
                }
                ItemStack stack = player.field_71071_by.func_70301_a(player.field_71071_by.field_70461_c);
                if (!stack.func_190926_b()) {
                    Listing listing = new Listing(player.func_110124_au(), stack);
                    listing.setItem(role, listing.getItem(), true);
                    boolean untradeable = EnchantmentHelper.func_190938_b(listing.getItem().getStaticItem());
                    if (!untradeable) {
                        AquaUI.openUI(player,
                                new NewAHUI(listing, true, player.field_71071_by.field_70461_c, null));
                    } else {
                        send(sender, Config.negative("cantAuction"));
                    }
                } else {
                    send(sender, Config.negative("noItem"));
                }
            } else if (match(args[0], "selltoserver") || match(args[0], "sts")) {
                if (!isPlayer || !hasBasePerm) {
                    send(sender, noPerms);
                    return;
                }
                if (!Config.settings().isUseSTS()) {
                    send(sender, Config.negative("cantDo"));
                    return;
                }
                ItemStack stack = player.field_71071_by.func_70301_a(player.field_71071_by.field_70461_c);
                if (!stack.func_190926_b()) {
                    Listing listing = new Listing(player.func_110124_au(), stack);
                    boolean untradeable = EnchantmentHelper.func_190938_b(listing.getItem().getStaticItem());
                    if (!untradeable) {
                        // openConfirmUI is given a constructed ClickData (left button, normal
                        // style, slot 0). The offered amount is the listing's STS price after the
                        // player's role applies getSTSPrice to it.
                        new STSUI(listing, true, player.field_71071_by.field_70461_c, null).openConfirmUI(
                                new ClickData(player, 0,
                                        new ClickState(ClickState.MouseButton.LEFT, ClickState.ClickStyle.NORMAL, 0)),
                                p.getRole().getSTSPrice(listing.getPricing().getStsPrice()));
                    } else {
                        send(sender, Config.negative("cantSell"));
                    }
                } else {
                    send(sender, Config.negative("noItem"));
                }
            } else {
                send(sender, invalid);
            }
        } else if (args.length == 2) {
            // With gts.admin-level rights, the bank of the player named in args[1] opens with true
            // as the second argument, whereas the one-word form opens the sender's own bank with
            // false. An unknown name sends noPlayer with that name.
            if (match(args[0], "bank")) {
                if (isPlayer && hasAdminPerm) {
                    Player target = Config.player(args[1]);
                    if (target != null) {
                        AquaUI.openUI(player, new BankUI(target, true));
                    } else {
                        send(sender, Config.negative("noPlayer", args[1]));
                    }
                } else {
                    send(sender, noPerms);
                }
            } else if (match(args[0], "open")) {
                // This branch checks no permission flag. The UUID is tried as a GTS listing first
                // and then as an auction, so a GTS match wins if both exist.
                if (isPlayer) {
                    try {
                        UUID uuid = UUID.fromString(args[1]);
                        Listing listing = Storage.getStorage().getListings().getGTSListing(uuid);
                        if (listing != null) {
                            AquaUI.openUI(player, new ListingUI(new GTSUI(), 0, player, listing, null, null));
                            return;
                        }

                        listing = Storage.getStorage().getListings().getAHListing(uuid);
                        if (listing != null) {
                            AquaUI.openUI(player, new AuctionUI(new AHUI(), 0, player, listing));
                            return;
                        }
                    } catch (Exception e) {
                        // An invalid UUID falls through to the failure message
                    }
                }
                // Reached by non-players, by a malformed UUID, or by a UUID found in neither
                // store.
                send(sender, Config.negative("cantDo"));
            } else if (match(args[0], "sell") || match(args[0], "list")) {
                if (!isPlayer || !hasBasePerm) {
                    send(sender, noPerms);
                    return;
                }
                if (!Config.settings().isUseGTS()) {
                    send(sender, Config.negative("cantDo"));
                    return;
                }
                Role role = p.getRole();
                if (Storage.getStorage().getListings().countGTSListings(player) >= role.getMaxListingsGTS()) {
                    send(sender, Config.negative("tooManyListings"));
                    return;
                }
                try {
                    PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);
                    // The slot argument is one-based: "1" reads party index 0 and "6" reads index
                    // 5. A non-numeric argument makes parseInt throw, and the catch reports
                    // invalidSlot.
                    Pokemon pokemon = pps.get(Integer.parseInt(args[1]) - 1);
                    // An empty slot and an egg both get the noPokemon message.
                    if (pokemon != null && !pokemon.isEgg()) {
                        Listing listing = new Listing(player.func_110124_au(), pokemon);
                        listing.setPokemon(role, listing.getPokemon(), false);
                        // Untradeable here means the static Pokémon carries the spec flag named by
                        // getUntradeableSpec in the settings.
                        boolean untradeable = listing.getPokemon().getStaticPokemon()
                                .hasSpecFlag(Config.settings().getUntradeableSpec());
                        if (!untradeable) {
                            // The slot index is -1, and the party storage together with the
                            // Pokémon's storage position is passed as the tuple instead of a held
                            // slot.
                            AquaUI.openUI(player, new NewGTSUI(listing, true, -1,
                                    new Tuple<PokemonStorage, StoragePosition>(pps, pokemon.getPosition())));
                        } else {
                            send(sender, Config.negative("cantSell"));
                        }
                    } else {
                        send(sender, Config.negative("noPokemon"));
                    }
                } catch (Exception e) {
                    send(sender, Config.negative("invalidSlot"));
                }
            } else if (match(args[0], "auction") || match(args[0], "auc")) {
                if (!isPlayer || !hasBasePerm) {
                    send(sender, noPerms);
                    return;
                }
                if (!Config.settings().isUseAH()) {
                    send(sender, Config.negative("cantDo"));
                    return;
                }
                Role role = p.getRole();
                if (Storage.getStorage().getListings().countAHListings(player) >= role.getMaxListingsAH()) {
                    send(sender, Config.negative("tooManyAuctions"));
                    return;
                }
                try {
                    PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);
                    Pokemon pokemon = pps.get(Integer.parseInt(args[1]) - 1);
                    if (pokemon != null && !pokemon.isEgg()) {
                        Listing listing = new Listing(player.func_110124_au(), pokemon);
                        listing.setPokemon(role, listing.getPokemon(), true);
                        boolean untradeable = listing.getPokemon().getStaticPokemon()
                                .hasSpecFlag(Config.settings().getUntradeableSpec());
                        if (!untradeable) {
                            AquaUI.openUI(player, new NewAHUI(listing, true, -1,
                                    new Tuple<PokemonStorage, StoragePosition>(pps, pokemon.getPosition())));
                        } else {
                            send(sender, Config.negative("cantAuction"));
                        }
                    } else {
                        send(sender, Config.negative("noPokemon"));
                    }
                } catch (Exception e) {
                    send(sender, Config.negative("invalidSlot"));
                }
            } else if (match(args[0], "selltoserver") || match(args[0], "sts")) {
                if (!isPlayer || !hasBasePerm) {
                    send(sender, noPerms);
                    return;
                }
                if (!Config.settings().isUseSTS()) {
                    send(sender, Config.negative("cantDo"));
                    return;
                }
                try {
                    PlayerPartyStorage pps = Pixelmon.storageManager.getParty(player);
                    Pokemon pokemon = pps.get(Integer.parseInt(args[1]) - 1);
                    if (pokemon != null && !pokemon.isEgg()) {
                        Listing listing = new Listing(player.func_110124_au(), pokemon);
                        boolean untradeable = listing.getPokemon().getStaticPokemon()
                                .hasSpecFlag(Config.settings().getUntradeableSpec());
                        if (!untradeable) {
                            new STSUI(listing, false, -1,
                                    new Tuple<PokemonStorage, StoragePosition>(pps, pokemon.getPosition()))
                                            .openConfirmUI(new ClickData(player, 0,
                                                    new ClickState(ClickState.MouseButton.LEFT,
                                                            ClickState.ClickStyle.NORMAL, 0)),
                                                    p.getRole()
                                                            .getSTSPrice(listing.getPricing().getStsPrice()));
                        } else {
                            send(sender, Config.negative("cantSell"));
                        }
                    } else {
                        send(sender, Config.negative("noPokemon"));
                    }
                } catch (Exception e) {
                    send(sender, Config.negative("invalidSlot"));
                }
            } else {
                send(sender, invalid);
            }
        } else {
            // Three or more arguments are always rejected with invalidArgs.
            send(sender, invalid);
        }
    }

    /**
     * Sends two chat lines: the neutral prefix followed by the version, then an aqua credit line
     * whose hover shows a prompt and whose click opens a web page.
     */
    private void sendVersionInfo(ICommandSender sender) {
        send(sender, Config.format("prefixNeutral") + "v" + AquaGTS.MODVERSION);
        send(sender, new TextComponentString(TextFormatting.AQUA + "By ExampleAuthor - community.example/invite")
                .func_150255_a(new Style().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                        new TextComponentString(TextFormatting.AQUA + "Click to visit!")))
                        .func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL,
                                "https://community.example/invite"))));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args,
            @Nullable BlockPos pos) {
        // Tab completion checks gts.admin directly, not the per-word check used when the command
        // runs. That node alone decides whether reload, maintenance and player names for bank are
        // suggested.
        boolean isAdmin = PermHelper.canUse("gts.admin", sender);

        List<String> possibleArgs = new ArrayList<>();
        if (args.length == 1) {
            if (isAdmin) {
                possibleArgs.add("reload");
                possibleArgs.add("maintenance");
            }
            possibleArgs.add("version");
            possibleArgs.add("about");
            possibleArgs.add("bank");
            possibleArgs.add("settings");
            possibleArgs.add("sell");
            possibleArgs.add("list");
            possibleArgs.add("auction");
            possibleArgs.add("auc");
            possibleArgs.add("selltoserver");
            possibleArgs.add("sts");
        } else if (args.length == 2) {
            if (isAdmin && match(args[0], "bank")) {
                // Admin bank completion offers the names returned by server.func_71213_z.
                possibleArgs.addAll(Arrays.asList(server.func_71213_z()));
            }
            // Slots 1 to 6 line up with the one-based party slot parsing in the run handler.
            if (match(args[0], "sell") || match(args[0], "list") || match(args[0], "auction") || match(args[0], "auc")
                    || match(args[0], "selltoserver") || match(args[0], "sts")) {
                possibleArgs.add("1");
                possibleArgs.add("2");
                possibleArgs.add("3");
                possibleArgs.add("4");
                possibleArgs.add("5");
                possibleArgs.add("6");
            }
        }
        return func_175762_a(args, possibleArgs);
    }

    /**
     * Every subcommand word is compared case-insensitively, so BANK and bank act alike.
     */
    private boolean match(String text, String expected) {
        return text.equalsIgnoreCase(expected);
    }

    private void send(ICommandSender recipient, String message) {
        recipient.func_145747_a(new TextComponentString(message));
    }

    /**
     * This overload takes a ready component, so styled lines such as the credit line keep their
     * hover and click events.
     */
    private void send(ICommandSender recipient, ITextComponent message) {
        recipient.func_145747_a(message);
    }

    @Override
    public List<String> func_71514_a() {
        return Config.settings().getCommandAliases();
    }

}
