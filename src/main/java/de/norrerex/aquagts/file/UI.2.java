/*
 * Supplies the default layout definitions for the trading menus and keeps them in a versioned
 * configuration object stored as ui.json. The constructor fills a map from page key to a page
 * definition built with UIDef.of, whose entries are UIDef.Data values carrying a number, an item
 * id and display text with &-prefixed formatting codes and numbered % placeholders. update()
 * compares the stored version with CURRENT_VERSION and, on any mismatch, replaces the whole stored
 * map with a fresh default set and saves it. getUI then looks definitions up by key in the
 * instance held by AquaGTS.CONFIG, so it reads whatever update left there.
 */
package de.norrerex.aquagts.file;

import com.google.common.collect.Maps;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.atlantis.file.auto.AtlantisConfig;
import de.norrerex.atlantis.file.datatypes.Configuration;
import de.norrerex.atlantis.ui.api.Page;
import de.norrerex.atlantis.ui.api.UIDef;

import java.util.Map;

/**
 * Configuration bound by the annotation to ui.json under the aquagts mod id. An instance holds the
 * version it was saved with and the page map. Both static helpers go through the instance held in
 * AquaGTS.CONFIG, not through one they create themselves.
 */
@AtlantisConfig(modID = "aquagts", path = "ui.json")
public class UI implements Configuration {
    /**
     * Version the constructor's defaults belong to. update() overwrites any stored file whose
     * version differs, whether higher or lower, so raising this number discards every customised
     * ui.json in favour of the defaults. Example: a file saved with version 3 meets 3 != 4 and is
     * reset.
     */
    public static final int CURRENT_VERSION = 4;

    /**
     * Starts at -1, which never equals CURRENT_VERSION, and the constructor leaves it there. A UI
     * that was built fresh and never had its version set therefore counts as outdated, and
     * update() resets it on the first call.
     */
    private int version = -1;
    /**
     * Maps a page key to its page definition. In a HashMap a second put with the same key replaces
     * the first, so each key below appears once. Looking up a key that is absent yields null.
     */
    private Map<String, UIDef<? extends Page>> ui = Maps.newHashMap();

    /**
     * Builds the full default set of pages. Within a page, several entries share the same first
     * number while differing in item and text, such as the paired Viewing All and Viewing Own
     * entries. They are stored as separate definitions, and the map itself chooses none of them.
     */
    public UI() {
        // Main menu. Two bank entries share 30. One has its counts fixed at 0 and uses a plain
        // minecart. The other uses %1, %2 and %3, and %3 is joined directly onto the word item.
        ui.put("main", UIDef.of(5, "AquaGTS",
                UIDef.Data.of(13, -1, "", "pixelmon:red_trade_machine", "&eGlobal Trade Station"),
                UIDef.Data.of(11, -1, "", "pixelmon:wood_hammer", "&eAuction House"),
                UIDef.Data.of(15, -1, "", "pixelmon:relic_gold", "&eSell to Server"),
                UIDef.Data.of(30, -1, "", "minecart", "&eYour Bank", "&7Contains 0 Pokémon", "&7Contains 0 items"),
                UIDef.Data.of(30, -1, "", "chest_minecart", "&6Your Bank", "&7Contains %1 Pokémon", "&7Contains %2 item%3"),
                UIDef.Data.of(32, -1, "", "pixelmon:endorsement", "&eSettings")));

        // Trade station page with paging arrows, search and back. 66 appears twice: once for the
        // usual New Listing entry and once for a barrier entry whose text says the listing limit
        // is reached. 67 carries three alternatives: view all, view own and clear search.
        ui.put("gts", UIDef.of(6, "Global Trade Station",
                UIDef.Data.of(64, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(66, -1, "", "nether_star", "&eNew Listing"),
                UIDef.Data.of(67, -1, "", "ender_pearl", "&eViewing All", "&7Click to view own listings"),
                UIDef.Data.of(67, -1, "", "pixelmon:jade_orb", "&eViewing Own", "&7Click to view all listings"),
                UIDef.Data.of(67, -1, "", "pixelmon:red_card", "&cClear Search"),
                UIDef.Data.of(68, -1, "", "pixelmon:quest_editor", "&eSearch Listings"),
                UIDef.Data.of(70, -1, "", "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(85, -1, "", "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(66, -1, "", "barrier", "&cNew Listing", "&7You are at the limit of how many listings you can have!")));

        // Auction page in the same layout as the trade station, but 67 has a fourth state for
        // watched auctions. The view texts form a cycle: all points to watched, watched to own,
        // and own back to all.
        ui.put("ah", UIDef.of(6, "Auction House",
                UIDef.Data.of(64, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(66, -1, "", "nether_star", "&eNew Auction"),
                UIDef.Data.of(67, -1, "", "ender_pearl", "&eViewing All", "&7Click to view watched auctions"),
                UIDef.Data.of(67, -1, "", "ender_eye", "&eViewing Watched", "&7Click to view own auctions"),
                UIDef.Data.of(67, -1, "", "pixelmon:jade_orb", "&eViewing Own", "&7Click to view all auctions"),
                UIDef.Data.of(67, -1, "", "pixelmon:red_card", "&cClear Search"),
                UIDef.Data.of(68, -1, "", "pixelmon:quest_editor", "&eSearch Auctions"),
                UIDef.Data.of(70, -1, "", "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(85, -1, "", "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(66, -1, "", "barrier", "&cNew Auction", "&7You are at the limit of how many auctions you can have!")));

        // Sell page. The two 67 entries each name the other as the click target, Pokémon or items.
        ui.put("sts", UIDef.of(6, "Sell to Server",
                UIDef.Data.of(64, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(67, -1, "", "pixelmon:poke_ball", "&eShowing Pokémon", "&7Click to show items"),
                UIDef.Data.of(67, -1, "", "iron_pickaxe", "&eShowing Items", "&7Click to show Pokémon"),
                UIDef.Data.of(70, -1, "", "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(85, -1, "", "pixelmon:eject_button", "&cGo Back")));

        // Sale confirmation. 11 has three alternatives. The sellable entry puts the price in %1
        // and the day's remainder in %2. A second entry says the item cannot be sold. In the limit
        // entry, %1 holds the remainder instead. The 13 entry uses air and empty text.
        ui.put("confirmsts", UIDef.of(3, "Confirm STS",
                UIDef.Data.of(11, -1, "", "lime_stained_glass_pane", "&aSell for $%1", "&7You have &e$%2 &7remaining today."),
                UIDef.Data.of(11, -1, "", "gray_stained_glass_pane", "&cCannot be Sold"),
                UIDef.Data.of(11, -1, "", "gray_stained_glass_pane", "&cLimit Reached", "&7You only have &e$%1 &7remaining today!"),
                UIDef.Data.of(15, -1, "", "red_stained_glass_pane", "&cCancel"),
                UIDef.Data.of(13, -1, "", "air", "")));

        // Pokémon search filters. Most filters come as an Any entry plus a %1 entry on the same
        // number; for example, 40 has Any Nature and %1 Nature. 33 has three entries, two with the
        // same %1 text but a capsule and a patch item. 39 offers any, not shiny and shiny.
        ui.put("searchpokemon", UIDef.of(6, "Search",
                UIDef.Data.of(10, -1, "", "pixelmon:poke_ball", "&ePokémon Search", "&7Click to cycle"),
                UIDef.Data.of(12, -1, "", "hopper", "&eSort by %1", "&7Click to cycle"),
                UIDef.Data.of(14, -1, "", "iron_nugget", "&eMinimum Price &f$%1", "&7Click to change"),
                UIDef.Data.of(16, -1, "", "gold_nugget", "&eMaximum Price &f$%1", "&7Click to change"),
                UIDef.Data.of(66, -1, "", "pixelmon:eject_button", "&cCancel Search"),
                UIDef.Data.of(68, -1, "", "pixelmon:quest_editor", "&aSearch"),
                UIDef.Data.of(29, -1, "", "pixelmon:premier_ball", "&eAny Species", "&7Click to change"),
                UIDef.Data.of(30, -1, "", "pixelmon:poke_ball", "&eAny Form", "&7Click to cycle"),
                UIDef.Data.of(30, -1, "", "pixelmon:great_ball", "&e%1 Form", "&7Click to cycle"),
                UIDef.Data.of(31, -1, "", "pixelmon:common_stone", "&eAny Texture", "&7Click to cycle"),
                UIDef.Data.of(31, -1, "", "pixelmon:common_stone", "&e%1 Texture", "&7Click to cycle"),
                UIDef.Data.of(32, -1, "", "pixelmon:gold_bottle_cap", "&e%1", "&7Click to change"),
                UIDef.Data.of(33, -1, "", "pixelmon:ability_capsule", "&eAny Ability", "&7Click to cycle"),
                UIDef.Data.of(33, -1, "", "pixelmon:ability_capsule", "&e%1", "&7Click to cycle"),
                UIDef.Data.of(33, -1, "", "pixelmon:ability_patch", "&e%1", "&7Click to cycle"),
                UIDef.Data.of(39, -1, "", "pixelmon:dawn_stone", "&eAny Shininess", "&7Click to cycle"),
                UIDef.Data.of(39, -1, "", "pixelmon:dusk_stone", "&eNot Shiny", "&7Click to cycle"),
                UIDef.Data.of(39, -1, "", "pixelmon:shiny_stone", "&eShiny", "&7Click to cycle"),
                UIDef.Data.of(40, -1, "", "pixelmon:mint_seeds", "&eAny Nature", "&7Click to cycle"),
                UIDef.Data.of(40, -1, "", "pixelmon:mint_seeds", "&e%1 Nature", "&7Click to cycle"),
                UIDef.Data.of(41, -1, "", "pixelmon:rare_candy", "&eAt Least Level &f%1", "&7Click to cycle"),
                UIDef.Data.of(38, -1, "", "totem_of_undying", "&eAny Gender", "&7Click to cycle"),
                UIDef.Data.of(38, -1, "", "totem_of_undying", "&e%1 Gender", "&7Click to cycle"),
                UIDef.Data.of(42, -1, "", "chicken", "&eAny Growth", "&7Click to cycle"),
                UIDef.Data.of(42, -1, "", "cooked_chicken", "&e%1 Growth", "&7Click to cycle")));

        // New trade request page. It carries the same filter set as the Pokémon search, each
        // number 18 lower: species moves from 29 to 11, form from 30 to 12, growth from 42 to 24.
        // Species starts at No Species instead of Any Species, and 50 holds either an
        // invalid-request barrier or the set-request entry.
        ui.put("newtrade", UIDef.of(4, "Trade",
                UIDef.Data.of(48, -1, "", "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(50, -1, "", "barrier", "&cInvalid Request!"),
                UIDef.Data.of(50, -1, "", "pixelmon:quest_editor", "&aSet Trade Request"),
                UIDef.Data.of(11, -1, "", "pixelmon:premier_ball", "&eNo Species", "&7Click to change"),
                UIDef.Data.of(12, -1, "", "pixelmon:poke_ball", "&eAny Form", "&7Click to cycle"),
                UIDef.Data.of(12, -1, "", "pixelmon:great_ball", "&e%1 Form", "&7Click to cycle"),
                UIDef.Data.of(13, -1, "", "pixelmon:common_stone", "&eAny Texture", "&7Click to cycle"),
                UIDef.Data.of(13, -1, "", "pixelmon:common_stone", "&e%1 Texture", "&7Click to cycle"),
                UIDef.Data.of(14, -1, "", "pixelmon:gold_bottle_cap", "&e%1", "&7Click to change"),
                UIDef.Data.of(15, -1, "", "pixelmon:ability_capsule", "&eAny Ability", "&7Click to cycle"),
                UIDef.Data.of(15, -1, "", "pixelmon:ability_capsule", "&e%1", "&7Click to cycle"),
                UIDef.Data.of(15, -1, "", "pixelmon:ability_patch", "&e%1", "&7Click to cycle"),
                UIDef.Data.of(21, -1, "", "pixelmon:dawn_stone", "&eAny Shininess", "&7Click to cycle"),
                UIDef.Data.of(21, -1, "", "pixelmon:dusk_stone", "&eNot Shiny", "&7Click to cycle"),
                UIDef.Data.of(21, -1, "", "pixelmon:shiny_stone", "&eShiny", "&7Click to cycle"),
                UIDef.Data.of(22, -1, "", "pixelmon:mint_seeds", "&eAny Nature", "&7Click to cycle"),
                UIDef.Data.of(22, -1, "", "pixelmon:mint_seeds", "&e%1 Nature", "&7Click to cycle"),
                UIDef.Data.of(23, -1, "", "pixelmon:rare_candy", "&eAt Least Level &f%1", "&7Click to cycle"),
                UIDef.Data.of(20, -1, "", "totem_of_undying", "&eAny Gender", "&7Click to cycle"),
                UIDef.Data.of(20, -1, "", "totem_of_undying", "&e%1 Gender", "&7Click to cycle"),
                UIDef.Data.of(24, -1, "", "chicken", "&eAny Growth", "&7Click to cycle"),
                UIDef.Data.of(24, -1, "", "cooked_chicken", "&e%1 Growth", "&7Click to cycle")));

        // Item search. At 30, 31 and 33, each filter pairs an Any entry saying Click to change
        // with a set entry saying Click to clear. 32 has four entries, two for damage and two for
        // metadata, each pair on the iron and stone pickaxes. The named text at 30 wraps %1 in
        // escaped double quotes.
        ui.put("searchitem", UIDef.of(5, "Search",
                UIDef.Data.of(10, -1, "", "apple", "&eItem Search", "&7Click to cycle"),
                UIDef.Data.of(12, -1, "", "hopper", "&eSort by %1", "&7Click to cycle"),
                UIDef.Data.of(14, -1, "", "iron_nugget", "&eMinimum Price &f$%1", "&7Click to change"),
                UIDef.Data.of(16, -1, "", "gold_nugget", "&eMaximum Price &f$%1", "&7Click to change"),
                UIDef.Data.of(57, -1, "", "pixelmon:eject_button", "&cCancel Search"),
                UIDef.Data.of(59, -1, "", "pixelmon:quest_editor", "&aSearch"),
                UIDef.Data.of(29, -1, "", "pixelmon:common_stone", "&eAny Item", "&7Click to change"),
                UIDef.Data.of(30, -1, "", "name_tag", "&eAny Name", "&7Click to change"),
                UIDef.Data.of(30, -1, "", "name_tag", "&eNamed &f\"%1\"", "&7Click to clear"),
                UIDef.Data.of(31, -1, "", "ender_chest", "&eAny Quantity", "&7Click to change"),
                UIDef.Data.of(31, -1, "", "chest", "&eQuantity At Least %1", "&7Click to clear"),
                UIDef.Data.of(32, -1, "", "iron_pickaxe", "&eAny Damage", "&7Click to change"),
                UIDef.Data.of(32, -1, "", "stone_pickaxe", "&eLess Than %1 Damage", "&7Click to clear"),
                UIDef.Data.of(32, -1, "", "iron_pickaxe", "&eAny Metadata", "&7Click to change"),
                UIDef.Data.of(32, -1, "", "stone_pickaxe", "&eMetadata %1", "&7Click to clear"),
                UIDef.Data.of(33, -1, "", "enchanting_table", "&eAny Enchantment", "&7Click to change"),
                UIDef.Data.of(33, -1, "", "enchanting_table", "&e%1", "&7Click to clear")));

        // IV chooser. Each stat at 12 to 14 and 21 to 23 has a red Any entry on one item and a
        // green Max entry on another. In the 39 text, %1 is followed by a literal percent sign and
        // a plus, so replacing %1 with 80 reads 80%+ IVs.
        ui.put("ivs", UIDef.of(6, "Choose IVs",
                UIDef.Data.of(12, -1, "", "pixelmon:x_attack", "&cAny HP IV", "&7Click to toggle"),
                UIDef.Data.of(12, -1, "", "pixelmon:guard_spec", "&aMax HP IV", "&7Click to toggle"),
                UIDef.Data.of(13, -1, "", "pixelmon:x_attack", "&cAny Attack IV", "&7Click to toggle"),
                UIDef.Data.of(13, -1, "", "pixelmon:guard_spec", "&aMax Attack IV", "&7Click to toggle"),
                UIDef.Data.of(14, -1, "", "pixelmon:x_attack", "&cAny Defence IV", "&7Click to toggle"),
                UIDef.Data.of(14, -1, "", "pixelmon:guard_spec", "&aMax Defence IV", "&7Click to toggle"),
                UIDef.Data.of(21, -1, "", "pixelmon:x_attack", "&cAny Special Attack IV", "&7Click to toggle"),
                UIDef.Data.of(21, -1, "", "pixelmon:guard_spec", "&aMax Special Attack IV", "&7Click to toggle"),
                UIDef.Data.of(22, -1, "", "pixelmon:x_attack", "&cAny Special Defence IV", "&7Click to toggle"),
                UIDef.Data.of(22, -1, "", "pixelmon:guard_spec", "&aMax Special Defence IV", "&7Click to toggle"),
                UIDef.Data.of(23, -1, "", "pixelmon:x_attack", "&cAny Speed IV", "&7Click to toggle"),
                UIDef.Data.of(23, -1, "", "pixelmon:guard_spec", "&aMax Speed IV", "&7Click to toggle"),
                UIDef.Data.of(39, -1, "", "pixelmon:gold_bottle_cap", "&e%1%+ IVs", "&7Click to cycle"),
                UIDef.Data.of(41, -1, "", "pixelmon:eject_button", "&cGo Back")));

        // Species chooser. Generation N sits on 80 plus N, so Generation 4 is on 84. Each
        // generation has a red entry on a plain ball and a gold entry on a master ball. The arrows
        // and back entry reuse 64, 70 and 67.
        ui.put("species", UIDef.of(6, "Choose a Species",
                UIDef.Data.of(81, -1, "", "pixelmon:poke_ball", "&cGeneration 1"),
                UIDef.Data.of(81, -1, "", "pixelmon:master_ball", "&6Generation 1"),
                UIDef.Data.of(82, -1, "", "pixelmon:poke_ball", "&cGeneration 2"),
                UIDef.Data.of(82, -1, "", "pixelmon:master_ball", "&6Generation 2"),
                UIDef.Data.of(83, -1, "", "pixelmon:poke_ball", "&cGeneration 3"),
                UIDef.Data.of(83, -1, "", "pixelmon:master_ball", "&6Generation 3"),
                UIDef.Data.of(84, -1, "", "pixelmon:poke_ball", "&cGeneration 4"),
                UIDef.Data.of(84, -1, "", "pixelmon:master_ball", "&6Generation 4"),
                UIDef.Data.of(85, -1, "", "pixelmon:poke_ball", "&cGeneration 5"),
                UIDef.Data.of(85, -1, "", "pixelmon:master_ball", "&6Generation 5"),
                UIDef.Data.of(86, -1, "", "pixelmon:poke_ball", "&cGeneration 6"),
                UIDef.Data.of(86, -1, "", "pixelmon:master_ball", "&6Generation 6"),
                UIDef.Data.of(87, -1, "", "pixelmon:poke_ball", "&cGeneration 7"),
                UIDef.Data.of(87, -1, "", "pixelmon:master_ball", "&6Generation 7"),
                UIDef.Data.of(88, -1, "", "pixelmon:poke_ball", "&cGeneration 8"),
                UIDef.Data.of(88, -1, "", "pixelmon:master_ball", "&6Generation 8"),
                UIDef.Data.of(89, -1, "", "pixelmon:poke_ball", "&cGeneration 9"),
                UIDef.Data.of(89, -1, "", "pixelmon:master_ball", "&6Generation 9"),
                UIDef.Data.of(64, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(70, -1, "", "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(67, -1, "", "pixelmon:eject_button", "&cGo Back")));

        // Item chooser holding only navigation entries: arrows on 64 and 70, and back on 67,
        // matching the species page.
        ui.put("items", UIDef.of(6, "Choose an Item",
                UIDef.Data.of(64, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(70, -1, "", "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(67, -1, "", "pixelmon:eject_button", "&cGo Back")));

        // Enchantment chooser with the same three controls on 37, 43 and 40. They keep the gaps of
        // six and three found in the item page's 64, 70 and 67.
        ui.put("enchantments", UIDef.of(3, "Choose an Enchantment",
                UIDef.Data.of(37, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(43, -1, "", "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(40, -1, "", "pixelmon:eject_button", "&cGo Back")));

        // New listing form. Price at 12 shows either %1, N/A, or a grey dashes filler; trade at 13
        // works the same way. Duration at 14 shows either %1 or dashes. 16 is the List button or a
        // barrier whose text is struck through and red. 49 switches between Pokémon and items.
        ui.put("newgts", UIDef.of(3, "New Listing",
                UIDef.Data.of(10, -1, "", "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(12, -1, "", "gold_ingot", "&ePrice: &f$%1", "&7Click to change"),
                UIDef.Data.of(12, -1, "", "pixelmon:hard_stone", "&ePrice: &7N/A", "&7Click to change"),
                UIDef.Data.of(12, -1, "", "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(13, -1, "", "pixelmon:poke_ball", "&eTrade: &f%1", "&7Click to change"),
                UIDef.Data.of(13, -1, "", "pixelmon:hard_stone", "&eTrade: &7N/A", "&7Click to change"),
                UIDef.Data.of(13, -1, "", "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(14, -1, "", "clock", "&eDuration: &f%1", "&7Click to change"),
                UIDef.Data.of(14, -1, "", "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(16, -1, "", "nether_star", "&6List"),
                UIDef.Data.of(16, -1, "", "barrier", "&m&cList"),
                UIDef.Data.of(46, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(52, -1, "", "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(49, -1, "", "pixelmon:poke_ball", "&eShowing Pokémon", "&7Click to show items"),
                UIDef.Data.of(49, -1, "", "iron_pickaxe", "&eShowing Items", "&7Click to show Pokémon"),
                UIDef.Data.of(58, -1, "", "pixelmon:eject_button", "&cCancel")));

        // New auction form. It has the same shape as the listing form but no trade field. Price at
        // 12 is labelled as a starting price and has no N/A entry.
        ui.put("newah", UIDef.of(3, "New Auction",
                UIDef.Data.of(10, -1, "", "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(12, -1, "", "gold_ingot", "&eStarting Price: &f$%1", "&7Click to change"),
                UIDef.Data.of(12, -1, "", "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(14, -1, "", "clock", "&eDuration: &f%1", "&7Click to change"),
                UIDef.Data.of(14, -1, "", "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(16, -1, "", "nether_star", "&6Auction"),
                UIDef.Data.of(16, -1, "", "barrier", "&m&cAuction"),
                UIDef.Data.of(46, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(52, -1, "", "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(49, -1, "", "pixelmon:poke_ball", "&eShowing Pokémon", "&7Click to show items"),
                UIDef.Data.of(49, -1, "", "iron_pickaxe", "&eShowing Items", "&7Click to show Pokémon"),
                UIDef.Data.of(58, -1, "", "pixelmon:eject_button", "&cCancel")));

        // Bank page with two pairs of arrows, 10 and 16, then 19 and 25. Both take-all texts begin
        // with %1, so whatever fills it comes before the words, and this definition sets no & code
        // ahead of it.
        ui.put("bank", UIDef.of(4, "Bank",
                UIDef.Data.of(10, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(16, -1, "", "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(19, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(25, -1, "", "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(47, -1, "", "chest", "%1Take All Items"),
                UIDef.Data.of(49, -1, "", "pixelmon:poke_ball", "%1Take All Pokémon"),
                UIDef.Data.of(51, -1, "", "pixelmon:eject_button", "&cGo Back")));

        // Generic confirmation. The title itself carries %1, and 13 is an air entry with empty
        // text between confirm at 11 and cancel at 15.
        ui.put("confirm", UIDef.of(3, "Confirm %1",
                UIDef.Data.of(11, -1, "", "lime_stained_glass_pane", "&aConfirm"),
                UIDef.Data.of(15, -1, "", "red_stained_glass_pane", "&cCancel"),
                UIDef.Data.of(13, -1, "", "air", "")));

        // Buy page for a listing. 56 and 60 are admin actions whose text mentions middle click. 16
        // has three alternatives: the buy entry with the price, a red card adding Cannot afford!,
        // and a red card for the player's own listing.
        ui.put("listinggts", UIDef.of(3, "Buy",
                UIDef.Data.of(56, -1, "", "pixelmon:up_grade", "&4ADMIN: &eEnd Listing Now", "&7Middle click to do so silently"),
                UIDef.Data.of(58, -1, "", "pixelmon:adrenaline_orb", "&eCancel Listing"),
                UIDef.Data.of(60, -1, "", "pixelmon:dubious_disc", "&4ADMIN: &eTake Listing", "&7Middle click to do so silently"),
                UIDef.Data.of(13, -1, "", "air", ""),
                UIDef.Data.of(10, -1, "", "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(16, -1, "", "pixelmon:card_key_red", "&6Buy", "&7Price: &f$%1"),
                UIDef.Data.of(16, -1, "", "pixelmon:red_card", "&cBuy", "&7Price: &f$%1", "&7Cannot afford!"),
                UIDef.Data.of(16, -1, "", "pixelmon:red_card", "&cBuy", "&7This is your listing!")));

        // Trade page for a listing. 12 is air, 13 a trade machine showing <-->, and 14 dashes. 16
        // has three Trade states, one of them for the player's own listing, and the arrows sit on
        // 46 and 52.
        ui.put("listingtrade", UIDef.of(3, "Trade",
                UIDef.Data.of(56, -1, "", "pixelmon:up_grade", "&4ADMIN: &eEnd Listing Now", "&7Middle click to do so silently"),
                UIDef.Data.of(58, -1, "", "pixelmon:adrenaline_orb", "&eCancel Listing"),
                UIDef.Data.of(60, -1, "", "pixelmon:dubious_disc", "&4ADMIN: &eTake Listing", "&7Middle click to do so silently"),
                UIDef.Data.of(12, -1, "", "air", ""),
                UIDef.Data.of(13, -1, "", "pixelmon:red_trade_machine", "&f<-->"),
                UIDef.Data.of(14, -1, "", "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(10, -1, "", "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(16, -1, "", "pixelmon:endorsement", "&eTrade"),
                UIDef.Data.of(16, -1, "", "pixelmon:red_card", "&cTrade"),
                UIDef.Data.of(16, -1, "", "pixelmon:red_card", "&cTrade", "&7This is your listing!"),
                UIDef.Data.of(46, -1, "", "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(52, -1, "", "pixelmon:trade_holder_right", "&e->")));

        // Bid page. The bid texts use %1 for the amount and %2 and %3 for minimum and maximum,
        // with an empty string as a blank line between them. 16 has four states: bid, cannot
        // afford, own auction and winning. 14 switches between watching and not watching.
        ui.put("listingah", UIDef.of(3, "Bid",
                UIDef.Data.of(56, -1, "", "pixelmon:up_grade", "&4ADMIN: &eEnd Auction Now", "&7Middle click to do so silently"),
                UIDef.Data.of(58, -1, "", "pixelmon:adrenaline_orb", "&eCancel Auction"),
                UIDef.Data.of(60, -1, "", "pixelmon:dubious_disc", "&4ADMIN: &eTake Auction", "&7Middle click to do so silently"),
                UIDef.Data.of(12, -1, "", "air", ""),
                UIDef.Data.of(10, -1, "", "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(16, -1, "", "pixelmon:wood_hammer", "&6Bid", "&7Amount: &f$%1", "", "&7Minimum: &f$%2", "&7Maximum: &f$%3", "&7Right click to change bid"),
                UIDef.Data.of(16, -1, "", "pixelmon:red_card", "&cBid", "&7Amount: &f$%1", "&7Cannot afford!", "", "&7Minimum: &f$%2", "&7Maximum: &f$%3", "&7Right click to change bid"),
                UIDef.Data.of(16, -1, "", "pixelmon:red_card", "&cBid", "&7This is your auction!"),
                UIDef.Data.of(16, -1, "", "pixelmon:red_card", "&cBid", "&7You are currently winning!"),
                UIDef.Data.of(14, -1, "", "ender_pearl", "&cNot Watching Auction", "&7Click to toggle"),
                UIDef.Data.of(14, -1, "", "ender_eye", "&aWatching Auction", "&7Click to toggle")));

        // Settings page with three toggles at 11, 13 and 15. Each has a red pearl entry for hiding
        // and a green eye entry for announcing.
        ui.put("settings", UIDef.of(3, "GTS Settings",
                UIDef.Data.of(40, -1, "", "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(11, -1, "", "ender_pearl", "&cHiding New Listings", "&7Click to toggle"),
                UIDef.Data.of(11, -1, "", "ender_eye", "&aAnnouncing New Listings", "&7Click to toggle"),
                UIDef.Data.of(13, -1, "", "ender_pearl", "&cHiding New Trades", "&7Click to toggle"),
                UIDef.Data.of(13, -1, "", "ender_eye", "&aAnnouncing New Trades", "&7Click to toggle"),
                UIDef.Data.of(15, -1, "", "ender_pearl", "&cHiding New Auctions", "&7Click to toggle"),
                UIDef.Data.of(15, -1, "", "ender_eye", "&aAnnouncing New Auctions", "&7Click to toggle")));
    }

    /**
     * Resets the stored definitions whenever their version differs from CURRENT_VERSION. The whole
     * map is replaced, not merged, so every customised page is lost even if only one default
     * changed. The version is set before saving so the written file carries 4 and the next call
     * finds it equal; otherwise each call would reset and warn again.
     */
    public static void update() {
        UI ui = AquaGTS.CONFIG.get(UI.class);
        if (ui.version != CURRENT_VERSION) {
            // A new instance is built only to take its default map. Its own version stays -1 and
            // is not used.
            UI temp = new UI();
            ui.ui = temp.ui;
            ui.version = CURRENT_VERSION;
            AquaGTS.CONFIG.save(UI.class);
            AquaGTS.LOG.warn("Updated UI version. File reset!");
        }
    }

    /**
     * Looks up a page by key in the instance currently held by CONFIG. The cast is unchecked: the
     * caller's chosen P is not verified here, so requesting the wrong page type fails with a
     * ClassCastException only where the result is used as P. An unknown key returns null.
     */
    public static <P extends Page> UIDef<P> getUI(String key) {
        return (UIDef<P>) AquaGTS.CONFIG.get(UI.class).ui.get(key);
    }

    public int getVersion() {
        return version;
    }

    /**
     * Returns the live map, not a copy, so changes through it show up in getUI when this is the
     * instance CONFIG holds.
     */
    public Map<String, UIDef<? extends Page>> getUi() {
        return ui;
    }

    /**
     * Setting this to CURRENT_VERSION makes update() leave the map untouched; any other value
     * leads to a reset.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Replaces the map reference. If the held instance's map is null, getUI throws a
     * NullPointerException.
     */
    public void setUi(Map<String, UIDef<? extends Page>> ui) {
        this.ui = ui;
    }
}
