/*
 * Holds the menu layouts for the plugin's inventory screens and keeps them in step with a version
 * number. The constructor builds a default map from screen keys such as "main", "gts" and
 * "confirm" to UIDef records. Each record holds a number, a title and an ordered list of
 * UIDef.Data entries. update loads the stored copy through AquaConfig under the name "gts", swaps
 * in a fresh default map when its version differs from CURRENT_VERSION, and saves it back. getUI
 * reads one screen from that same stored copy on each call, so it sees whatever map update or the
 * setters last left there.
 */
package de.norrerex.aquagts.file;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.atlantis.file.api.IConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Instances in use come from AquaConfig, fetched by passing UI.class with the name "gts". The
 * constructor only supplies the default contents that update copies from.
 */
public class UI implements IConfiguration {

    /**
     * The version the constructor defaults belong to. update compares the stored version against
     * it with !=, so any other value, higher or lower, triggers a full reset. Raising it sends
     * every stored file back to the defaults on the next update call.
     */
    public static final int CURRENT_VERSION = 1;

    /**
     * Starts at -1, which never equals CURRENT_VERSION, so an object whose version is never set
     * counts as outdated in update. The constructor leaves it at -1 even though it fills in
     * current defaults.
     */
    private int version = -1;

    /**
     * Maps a screen key to its definition. Keys must match exactly, and getUI returns null for a
     * key that is absent, as HashMap.get does. A second put with the same key would replace the
     * first entry.
     */
    private HashMap<String, UIDef> ui;
    public UI () {
        // Because the whole map is built here, every new UI carries a full set of defaults,
        // including the throwaway one that update creates.
        ui = new HashMap<>();
        // Each UIDef.Data.of call takes a number, an item id, a display name and then any count of
        // lore lines. Ids may be bare, like "minecart", or namespaced with "pixelmon:". Two
        // entries here share the number 39 and differ only in item and text, and the list keeps
        // both in the order written. The second of them carries the placeholders %1, %2 and %3 in
        // its lore.
        ui.put("main", new UIDef(3, "GTS", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(13, "pixelmon:trade_machine", "&eGlobal Trade Station"),
                UIDef.Data.of(11, "pixelmon:wood_hammer", "&eAuction House"),
                UIDef.Data.of(15, "pixelmon:relic_gold", "&eSell to Server"),
                UIDef.Data.of(39, "minecart", "&eYour Bank", "&7Contains 0 Pokémon", "&7Contains 0 items"),
                UIDef.Data.of(39, "chest_minecart", "&6Your Bank", "&7Contains %1 Pokémon", "&7Contains %2 item%3"),
                UIDef.Data.of(41, "pixelmon:endorsement", "&eSettings")
        ))));

        // The number 67 appears three times here and 66 twice, each extra entry giving another
        // look at the same number. The barrier entry at 66 is listed last, after 70 and 85, so
        // list order does not follow the numbers.
        ui.put("gts", new UIDef(6, "Global Trade Station", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(64, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(66, "nether_star", "&eNew Listing"),
                UIDef.Data.of(67, "ender_pearl", "&eViewing All", "&7Click to view own listings"),
                UIDef.Data.of(67, "pixelmon:jade_orb", "&eViewing Own", "&7Click to view all listings"),
                UIDef.Data.of(67, "pixelmon:red_card", "&cClear Search"),
                UIDef.Data.of(68, "pixelmon:quest_editor", "&eSearch Listings"),
                UIDef.Data.of(70, "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(85, "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(66, "barrier", "&cNew Listing", "&7You are at the limit of how many listings you can have!")
        ))));

        // Mirrors the "gts" screen with auction wording, but has four entries at 67 where "gts"
        // has three. The added ender_eye entry sits between "all" and "own", and the lore lines
        // chain all to watched to own and back to all.
        ui.put("ah", new UIDef(6, "Auction House", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(64, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(66, "nether_star", "&eNew Auction"),
                UIDef.Data.of(67, "ender_pearl", "&eViewing All", "&7Click to view watched auctions"),
                UIDef.Data.of(67, "ender_eye", "&eViewing Watched", "&7Click to view own auctions"),
                UIDef.Data.of(67, "pixelmon:jade_orb", "&eViewing Own", "&7Click to view all auctions"),
                UIDef.Data.of(67, "pixelmon:red_card", "&cClear Search"),
                UIDef.Data.of(68, "pixelmon:quest_editor", "&eSearch Auctions"),
                UIDef.Data.of(70, "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(85, "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(66, "barrier", "&cNew Auction", "&7You are at the limit of how many auctions you can have!")
        ))));

        // Only the pair at 67 shares a number here, and each lore line of that pair points at the
        // other entry.
        ui.put("sts", new UIDef(6, "Sell to Server", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(64, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(67, "pixelmon:poke_ball", "&eShowing Pokémon", "&7Click to show items"),
                UIDef.Data.of(67, "iron_pickaxe", "&eShowing Items", "&7Click to show Pokémon"),
                UIDef.Data.of(70, "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(85, "pixelmon:eject_button", "&cGo Back")
        ))));

        // withMeta is chained onto the two stained_glass_pane entries, giving 5 on the sale side
        // and 14 on the cancel side. The other entries keep whatever UIDef.Data.of sets by
        // default. Two entries sit at 11, and only the first has a %1 price placeholder. The "air"
        // entry has an empty name and no lore.
        ui.put("confirmsts", new UIDef(3, "Confirm Sale", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(11, "stained_glass_pane", "&aSell for $%1").withMeta(5),
                UIDef.Data.of(11, "pixelmon:red_card", "&cUnsellable"),
                UIDef.Data.of(15, "stained_glass_pane", "&cCancel").withMeta(14),
                UIDef.Data.of(13, "air", "")
        ))));

        // The longest list. Most numbers from 29 to 42 appear two or three times: one entry for an
        // "Any" state and others whose name carries a %1 placeholder. The number 39 has three
        // fixed variants: any, not shiny and shiny.
        ui.put("searchpokemon", new UIDef(6, "Search", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(10, "pixelmon:poke_ball", "&ePokémon Search", "&7Click to cycle"),
                UIDef.Data.of(12, "hopper", "&eSort by %1", "&7Click to cycle"),
                UIDef.Data.of(14, "iron_nugget", "&eMinimum Price &f$%1", "&7Click to change"),
                UIDef.Data.of(16, "gold_nugget", "&eMaximum Price &f$%1", "&7Click to change"),
                UIDef.Data.of(66, "pixelmon:eject_button", "&cCancel Search"),
                UIDef.Data.of(68, "pixelmon:quest_editor", "&aSearch"),
                UIDef.Data.of(29, "pixelmon:premier_ball", "&eAny Species", "&7Click to change"),
                UIDef.Data.of(30, "pixelmon:poke_ball", "&eAny Form", "&7Click to cycle"),
                UIDef.Data.of(30, "pixelmon:great_ball", "&e%1 Form", "&7Click to cycle"),
                UIDef.Data.of(31, "pixelmon:common_stone", "&eAny Texture", "&7Click to cycle"),
                UIDef.Data.of(31, "pixelmon:common_stone", "&e%1 Texture", "&7Click to cycle"),
                UIDef.Data.of(32, "pixelmon:gold_bottle_cap", "&e%1", "&7Click to change"),
                UIDef.Data.of(33, "pixelmon:ability_capsule", "&eAny Ability", "&7Click to cycle"),
                UIDef.Data.of(33, "pixelmon:ability_capsule", "&e%1", "&7Click to cycle"),
                UIDef.Data.of(33, "pixelmon:ability_patch", "&e%1", "&7Click to cycle"),
                UIDef.Data.of(39, "pixelmon:dawn_stone", "&eAny Shininess", "&7Click to cycle"),
                UIDef.Data.of(39, "pixelmon:dusk_stone", "&eNot Shiny", "&7Click to cycle"),
                UIDef.Data.of(39, "pixelmon:shiny_stone", "&eShiny", "&7Click to cycle"),
                UIDef.Data.of(40, "pixelmon:mint_seeds", "&eAny Nature", "&7Click to cycle"),
                UIDef.Data.of(40, "pixelmon:mint_seeds", "&e%1 Nature", "&7Click to cycle"),
                UIDef.Data.of(41, "pixelmon:rare_candy", "&eAt Least Level &f%1", "&7Click to cycle"),
                UIDef.Data.of(38, "totem_of_undying", "&eAny Gender", "&7Click to cycle"),
                UIDef.Data.of(38, "totem_of_undying", "&e%1 Gender", "&7Click to cycle"),
                UIDef.Data.of(42, "chicken", "&eAny Growth", "&7Click to cycle"),
                UIDef.Data.of(42, "cooked_chicken", "&e%1 Growth", "&7Click to cycle")
        ))));

        // Repeats the filter entries of "searchpokemon" with each number shifted down by 18, for
        // example 29 to 11, 33 to 15, 39 to 21 and 42 to 24. "No Species" takes the place of "Any
        // Species", and the sort and price entries are left out. The number 50 holds both a
        // barrier and a quest_editor entry.
        ui.put("newtrade", new UIDef(4, "Trade", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(48, "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(50, "barrier", "&cInvalid Request!"),
                UIDef.Data.of(50, "pixelmon:quest_editor", "&aSet Trade Request"),
                UIDef.Data.of(11, "pixelmon:premier_ball", "&eNo Species", "&7Click to change"),
                UIDef.Data.of(12, "pixelmon:poke_ball", "&eAny Form", "&7Click to cycle"),
                UIDef.Data.of(12, "pixelmon:great_ball", "&e%1 Form", "&7Click to cycle"),
                UIDef.Data.of(13, "pixelmon:common_stone", "&eAny Texture", "&7Click to cycle"),
                UIDef.Data.of(13, "pixelmon:common_stone", "&e%1 Texture", "&7Click to cycle"),
                UIDef.Data.of(14, "pixelmon:gold_bottle_cap", "&e%1", "&7Click to change"),
                UIDef.Data.of(15, "pixelmon:ability_capsule", "&eAny Ability", "&7Click to cycle"),
                UIDef.Data.of(15, "pixelmon:ability_capsule", "&e%1", "&7Click to cycle"),
                UIDef.Data.of(15, "pixelmon:ability_patch", "&e%1", "&7Click to cycle"),
                UIDef.Data.of(21, "pixelmon:dawn_stone", "&eAny Shininess", "&7Click to cycle"),
                UIDef.Data.of(21, "pixelmon:dusk_stone", "&eNot Shiny", "&7Click to cycle"),
                UIDef.Data.of(21, "pixelmon:shiny_stone", "&eShiny", "&7Click to cycle"),
                UIDef.Data.of(22, "pixelmon:mint_seeds", "&eAny Nature", "&7Click to cycle"),
                UIDef.Data.of(22, "pixelmon:mint_seeds", "&e%1 Nature", "&7Click to cycle"),
                UIDef.Data.of(23, "pixelmon:rare_candy", "&eAt Least Level &f%1", "&7Click to cycle"),
                UIDef.Data.of(20, "totem_of_undying", "&eAny Gender", "&7Click to cycle"),
                UIDef.Data.of(20, "totem_of_undying", "&e%1 Gender", "&7Click to cycle"),
                UIDef.Data.of(24, "chicken", "&eAny Growth", "&7Click to cycle"),
                UIDef.Data.of(24, "cooked_chicken", "&e%1 Growth", "&7Click to cycle")
        ))));

        // The number 32 carries four entries, two for damage and two for metadata, each pair an
        // "Any" form followed by a %1 form. The named entry at 30 escapes the quotes around %1 so
        // they stay part of the text.
        ui.put("searchitem", new UIDef(5, "Search", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(10, "apple", "&eItem Search", "&7Click to cycle"),
                UIDef.Data.of(12, "hopper", "&eSort by %1", "&7Click to cycle"),
                UIDef.Data.of(14, "iron_nugget", "&eMinimum Price &f$%1", "&7Click to change"),
                UIDef.Data.of(16, "gold_nugget", "&eMaximum Price &f$%1", "&7Click to change"),
                UIDef.Data.of(57, "pixelmon:eject_button", "&cCancel Search"),
                UIDef.Data.of(59, "pixelmon:quest_editor", "&aSearch"),
                UIDef.Data.of(29, "pixelmon:common_stone", "&eAny Item", "&7Click to change"),
                UIDef.Data.of(30, "name_tag", "&eAny Name", "&7Click to change"),
                UIDef.Data.of(30, "name_tag", "&eNamed &f\"%1\"", "&7Click to clear"),
                UIDef.Data.of(31, "ender_chest", "&eAny Quantity", "&7Click to change"),
                UIDef.Data.of(31, "chest", "&eQuantity At Least %1", "&7Click to clear"),
                UIDef.Data.of(32, "iron_pickaxe", "&eAny Damage", "&7Click to change"),
                UIDef.Data.of(32, "stone_pickaxe", "&eLess Than %1 Damage", "&7Click to clear"),
                UIDef.Data.of(32, "iron_pickaxe", "&eAny Metadata", "&7Click to change"),
                UIDef.Data.of(32, "stone_pickaxe", "&eMetadata %1", "&7Click to clear"),
                UIDef.Data.of(33, "enchanting_table", "&eAny Enchantment", "&7Click to change"),
                UIDef.Data.of(33, "enchanting_table", "&e%1", "&7Click to clear")
        ))));

        // Six stat pairs sit at 12, 13, 14, 21, 22 and 23. Each pair is an x_attack "Any" entry
        // with &c followed by a guard_spec "Max" entry with &a. The name at 39, "%1%+", is a %1
        // placeholder followed by a literal percent sign and plus.
        ui.put("ivs", new UIDef(6, "Choose IVs", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(12, "pixelmon:x_attack", "&cAny HP IV", "&7Click to toggle"),
                UIDef.Data.of(12, "pixelmon:guard_spec", "&aMax HP IV", "&7Click to toggle"),
                UIDef.Data.of(13, "pixelmon:x_attack", "&cAny Attack IV", "&7Click to toggle"),
                UIDef.Data.of(13, "pixelmon:guard_spec", "&aMax Attack IV", "&7Click to toggle"),
                UIDef.Data.of(14, "pixelmon:x_attack", "&cAny Defence IV", "&7Click to toggle"),
                UIDef.Data.of(14, "pixelmon:guard_spec", "&aMax Defence IV", "&7Click to toggle"),
                UIDef.Data.of(21, "pixelmon:x_attack", "&cAny Special Attack IV", "&7Click to toggle"),
                UIDef.Data.of(21, "pixelmon:guard_spec", "&aMax Special Attack IV", "&7Click to toggle"),
                UIDef.Data.of(22, "pixelmon:x_attack", "&cAny Special Defence IV", "&7Click to toggle"),
                UIDef.Data.of(22, "pixelmon:guard_spec", "&aMax Special Defence IV", "&7Click to toggle"),
                UIDef.Data.of(23, "pixelmon:x_attack", "&cAny Speed IV", "&7Click to toggle"),
                UIDef.Data.of(23, "pixelmon:guard_spec", "&aMax Speed IV", "&7Click to toggle"),
                UIDef.Data.of(39, "pixelmon:gold_bottle_cap", "&e%1%+ IVs", "&7Click to cycle"),
                UIDef.Data.of(41, "pixelmon:eject_button", "&cGo Back")
        ))));

        // The numbers 81 to 89 each hold a &c entry and then a &6 master_ball entry. 81 covers all
        // generations, and 82 to 89 cover generations 1 to 8 in order.
        ui.put("species", new UIDef(6, "Choose a Species", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(81, "pixelmon:premier_ball", "&cAll Generations"),
                UIDef.Data.of(81, "pixelmon:master_ball", "&6All Generations"),
                UIDef.Data.of(82, "pixelmon:poke_ball", "&cGeneration 1"),
                UIDef.Data.of(82, "pixelmon:master_ball", "&6Generation 1"),
                UIDef.Data.of(83, "pixelmon:poke_ball", "&cGeneration 2"),
                UIDef.Data.of(83, "pixelmon:master_ball", "&6Generation 2"),
                UIDef.Data.of(84, "pixelmon:poke_ball", "&cGeneration 3"),
                UIDef.Data.of(84, "pixelmon:master_ball", "&6Generation 3"),
                UIDef.Data.of(85, "pixelmon:poke_ball", "&cGeneration 4"),
                UIDef.Data.of(85, "pixelmon:master_ball", "&6Generation 4"),
                UIDef.Data.of(86, "pixelmon:poke_ball", "&cGeneration 5"),
                UIDef.Data.of(86, "pixelmon:master_ball", "&6Generation 5"),
                UIDef.Data.of(87, "pixelmon:poke_ball", "&cGeneration 6"),
                UIDef.Data.of(87, "pixelmon:master_ball", "&6Generation 6"),
                UIDef.Data.of(88, "pixelmon:poke_ball", "&cGeneration 7"),
                UIDef.Data.of(88, "pixelmon:master_ball", "&6Generation 7"),
                UIDef.Data.of(89, "pixelmon:poke_ball", "&cGeneration 8"),
                UIDef.Data.of(89, "pixelmon:master_ball", "&6Generation 8"),
                UIDef.Data.of(64, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(70, "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(67, "pixelmon:eject_button", "&cGo Back")
        ))));

        // Only navigation entries: left and right arrows and a back button.
        ui.put("items", new UIDef(6, "Choose an Item", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(64, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(70, "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(67, "pixelmon:eject_button", "&cGo Back")
        ))));

        // The same three navigation entries as "items", but at 37, 43 and 40, and with 3 as the
        // first number instead of 6.
        ui.put("enchantments", new UIDef(3, "Choose an Enchantment", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(37, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(43, "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(40, "pixelmon:eject_button", "&cGo Back")
        ))));

        // The numbers 12, 13 and 14 each pair a live entry with a "&8---" hard_stone entry, and 12
        // and 13 also add an "N/A" entry. 16 has a nether_star entry and a barrier entry whose
        // name adds &m formatting.
        ui.put("newgts", new UIDef(3, "New Listing", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(10, "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(12, "gold_ingot", "&ePrice: &f$%1", "&7Click to change"),
                UIDef.Data.of(12, "pixelmon:hard_stone", "&ePrice: &7N/A", "&7Click to change"),
                UIDef.Data.of(12, "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(13, "pixelmon:poke_ball", "&eTrade: &f%1", "&7Click to change"),
                UIDef.Data.of(13, "pixelmon:hard_stone", "&eTrade: &7N/A", "&7Click to change"),
                UIDef.Data.of(13, "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(14, "clock", "&eDuration: &f%1", "&7Click to change"),
                UIDef.Data.of(14, "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(16, "nether_star", "&6List"),
                UIDef.Data.of(16, "barrier", "&m&cList"),
                UIDef.Data.of(46, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(52, "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(49, "pixelmon:poke_ball", "&eShowing Pokémon", "&7Click to show items"),
                UIDef.Data.of(49, "iron_pickaxe", "&eShowing Items", "&7Click to show Pokémon"),
                UIDef.Data.of(58, "pixelmon:eject_button", "&cCancel")
        ))));

        // Follows the "newgts" layout without the trade entries at 13 and without the "N/A" price
        // entry. The price label reads "Starting Price".
        ui.put("newah", new UIDef(3, "New Auction", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(10, "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(12, "gold_ingot", "&eStarting Price: &f$%1", "&7Click to change"),
                UIDef.Data.of(12, "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(14, "clock", "&eDuration: &f%1", "&7Click to change"),
                UIDef.Data.of(14, "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(16, "nether_star", "&6Auction"),
                UIDef.Data.of(16, "barrier", "&m&cAuction"),
                UIDef.Data.of(46, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(52, "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(49, "pixelmon:poke_ball", "&eShowing Pokémon", "&7Click to show items"),
                UIDef.Data.of(49, "iron_pickaxe", "&eShowing Items", "&7Click to show Pokémon"),
                UIDef.Data.of(58, "pixelmon:eject_button", "&cCancel")
        ))));

        // Holds two separate pairs of arrows, one at 10 and 16 and one at 19 and 25. The two "Take
        // All" names have no & code, unlike every other name in the map.
        ui.put("bank", new UIDef(4, "Bank", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(10, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(16, "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(19, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(25, "pixelmon:trade_holder_right", "&e->"),
                UIDef.Data.of(47, "chest", "Take All Items"),
                UIDef.Data.of(49, "pixelmon:poke_ball", "Take All Pokémon"),
                UIDef.Data.of(51, "pixelmon:eject_button", "&cGo Back")
        ))));

        // The title itself holds a %1 placeholder. Like "confirmsts", it uses panes with withMeta
        // 5 and 14 and an empty "air" entry at 13, but it has no second entry at 11.
        ui.put("confirm", new UIDef(3, "Confirm %1", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(11, "stained_glass_pane", "&aConfirm").withMeta(5),
                UIDef.Data.of(15, "stained_glass_pane", "&cCancel").withMeta(14),
                UIDef.Data.of(13, "air", "")
        ))));

        // The entries at 56 and 60 are prefixed "&4ADMIN:" and mention middle click. The three
        // entries at 16 differ only in item and lore: the second adds "Cannot afford!" after the
        // price, and the third drops the price.
        ui.put("listinggts", new UIDef(3, "Buy", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(56, "pixelmon:up-grade", "&4ADMIN: &eEnd Listing Now", "&7Middle click to do so silently"),
                UIDef.Data.of(58, "pixelmon:adrenaline_orb", "&eCancel Listing"),
                UIDef.Data.of(60, "pixelmon:dubious_disc", "&4ADMIN: &eTake Listing", "&7Middle click to do so silently"),
                UIDef.Data.of(13, "air", ""),
                UIDef.Data.of(10, "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(16, "pixelmon:card_key_red", "&6Buy", "&7Price: &f$%1"),
                UIDef.Data.of(16, "pixelmon:red_card", "&cBuy", "&7Price: &f$%1", "&7Cannot afford!"),
                UIDef.Data.of(16, "pixelmon:red_card", "&cBuy", "&7This is your listing!")
        ))));

        // Uses the same admin, cancel and back entries as "listinggts", plus a row of air,
        // trade_machine and hard_stone at 12 to 14. The three entries at 16 end with one carrying
        // "This is your listing!". The arrows at 46 and 52 match those of the new-listing screens.
        ui.put("listingtrade", new UIDef(3, "Trade", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(56, "pixelmon:up-grade", "&4ADMIN: &eEnd Listing Now", "&7Middle click to do so silently"),
                UIDef.Data.of(58, "pixelmon:adrenaline_orb", "&eCancel Listing"),
                UIDef.Data.of(60, "pixelmon:dubious_disc", "&4ADMIN: &eTake Listing", "&7Middle click to do so silently"),
                UIDef.Data.of(12, "air", ""),
                UIDef.Data.of(13, "pixelmon:trade_machine", "&f<-->"),
                UIDef.Data.of(14, "pixelmon:hard_stone", "&8---"),
                UIDef.Data.of(10, "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(16, "pixelmon:endorsement", "&eTrade"),
                UIDef.Data.of(16, "pixelmon:red_card", "&cTrade"),
                UIDef.Data.of(16, "pixelmon:red_card", "&cTrade", "&7This is your listing!"),
                UIDef.Data.of(46, "pixelmon:trade_holder_left", "&e<-"),
                UIDef.Data.of(52, "pixelmon:trade_holder_right", "&e->")
        ))));

        // The two bid entries carry %1, %2 and %3 placeholders, and their empty string adds a
        // blank lore line. Four entries share 16 in total. The two entries at 14 form a watch
        // toggle, ender_pearl for off and ender_eye for on.
        ui.put("listingah", new UIDef(3, "Bid", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(56, "pixelmon:up-grade", "&4ADMIN: &eEnd Auction Now", "&7Middle click to do so silently"),
                UIDef.Data.of(58, "pixelmon:adrenaline_orb", "&eCancel Auction"),
                UIDef.Data.of(60, "pixelmon:dubious_disc", "&4ADMIN: &eTake Auction", "&7Middle click to do so silently"),
                UIDef.Data.of(12, "air", ""),
                UIDef.Data.of(10, "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(16, "pixelmon:wood_hammer", "&6Bid", "&7Amount: &f$%1", "", "&7Minimum: &f$%2", "&7Maximum: &f$%3", "&7Right click to change bid"),
                UIDef.Data.of(16, "pixelmon:red_card", "&cBid", "&7Amount: &f$%1", "&7Cannot afford!", "", "&7Minimum: &f$%2", "&7Maximum: &f$%3", "&7Right click to change bid"),
                UIDef.Data.of(16, "pixelmon:red_card", "&cBid", "&7This is your auction!"),
                UIDef.Data.of(16, "pixelmon:red_card", "&cBid", "&7You are currently winning!"),
                UIDef.Data.of(14, "ender_pearl", "&cNot Watching Auction", "&7Click to toggle"),
                UIDef.Data.of(14, "ender_eye", "&aWatching Auction", "&7Click to toggle")
        ))));

        // Three toggles sit at 11, 13 and 15, each an ender_pearl &c "Hiding" entry followed by an
        // ender_eye &a "Announcing" entry.
        ui.put("settings", new UIDef(3, "GTS Settings", new ArrayList<>(Arrays.asList(
                UIDef.Data.of(40, "pixelmon:eject_button", "&cGo Back"),
                UIDef.Data.of(11, "ender_pearl", "&cHiding New Listings", "&7Click to toggle"),
                UIDef.Data.of(11, "ender_eye", "&aAnnouncing New Listings", "&7Click to toggle"),
                UIDef.Data.of(13, "ender_pearl", "&cHiding New Trades", "&7Click to toggle"),
                UIDef.Data.of(13, "ender_eye", "&aAnnouncing New Trades", "&7Click to toggle"),
                UIDef.Data.of(15, "ender_pearl", "&cHiding New Auctions", "&7Click to toggle"),
                UIDef.Data.of(15, "ender_eye", "&aAnnouncing New Auctions", "&7Click to toggle")
        ))));
    }

    // Replaces the stored UI definitions with the defaults when the file version is outdated
    public static void update () {
        // Works on the object AquaConfig returns for "gts". Its fields are set on it directly, and
        // save is then called with the same name and class.
        UI ui = AquaConfig.get("gts", UI.class);
        // Example: a stored version of 0, -1 or 2 each differs from 1 and causes a reset. Only 1
        // skips the block, and then nothing is saved or logged.
        if (ui.version != CURRENT_VERSION) {
            // A throwaway UI is built only for its constructor defaults, and its map object is
            // taken over whole. Every screen key is replaced rather than merged, including any
            // that were added or edited in the stored copy.
            ui.ui = new UI().ui;
            // Setting the version to CURRENT_VERSION means the next update call finds a match and
            // leaves the stored map alone.
            ui.version = CURRENT_VERSION;
            // Runs only after both fields are set, so the save call sees the new map and version
            // together.
            AquaConfig.save("gts", UI.class);
            // Logged at warn level because the stored layout has just been replaced by the
            // defaults, dropping any edits.
            AquaGTS.log.warn("Updated UI version. File reset!");
        }
    }

    /**
     * Fetches the stored object on every call instead of caching it, so results follow any change
     * made by update or setUi. An unknown key returns null, which the caller has to handle.
     */
    public static UIDef getUI (String key) {
        return AquaConfig.get("gts", UI.class).ui.get(key);
    }

    /**
     * Holds -1 until a version is set or update resets the object.
     */
    public int getVersion () {
        return version;
    }

    /**
     * Returns the live map, not a copy, so a put or remove on it changes the stored configuration
     * directly.
     */
    public HashMap<String, UIDef> getUi () {
        return ui;
    }

    /**
     * Any value other than CURRENT_VERSION makes the next update call discard the map.
     */
    public void setVersion (int version) {
        this.version = version;
    }

    /**
     * Keeps the given reference as is, without copying it. It must not be null, because getUI
     * calls get on it directly.
     */
    public void setUi (HashMap<String, UIDef> ui) {
        this.ui = ui;
    }
}
