/*
 * Configurable multi-line tooltip templates for Pokémon and item listings, one array entry per
 * line. Each template mixes &-prefixed formatting codes with angle-bracket placeholders such as
 * <species>, <price> or <timeleft>, and empty strings give blank separator lines. Each kind has
 * four variants: a plain display with price and auction limits, a GTS display with seller, price
 * and time left, an auction display with current bid, bidder and bid range, and an untradeable
 * display. The fields hold these defaults until a setter replaces them.
 */
package de.norrerex.aquagts.file;

import de.norrerex.aquagts.atlantis.file.api.IConfiguration;

public class LongMessages implements IConfiguration {
    /**
     * The untradeable templates keep only the header line and a warning, with no price, info or
     * stats lines.
     */
    private String[] untradeablePokemonDisplay = {"&e&l<shiny>&r&5<gmax><texture><type1color><species><form> &8| &eLvl <level>", "", "&4&lThis Pokémon is untradeable!"};
    private String[] untradeableItemDisplay = {"&e<count>x <name>", "", "&4&lThis item is untradeable!"};

    /**
     * Base Pokémon template: after the header it lists minimum and maximum price, auction start
     * limits, bid range and sell-to-server price. Then come info lines, IVs and EVs with an IV
     * percentage, dynamax level, and four coloured moves.
     */
    private String[] pokemonDisplay = {"&e&l<shiny>&r&5<gmax><texture><type1color><species><form> &8| &eLvl <level>", "&7Minimum Price: &e<currency><minprice>", "&7Maximum Price: &e<currency><maxprice>", "&7Minimum Auction Start: &e<currency><minstart>", "&7Maximum Auction Start: &e<currency><maxstart>", "&7Bid Range: &e<currency><minbid>&7-&e<currency><maxbid>", "&7Sell to Server Price: &e<currency><stsprice>", "", "&e&lInfo:", "&7Typing: <type1color><type1> <iftype2> <type2color><type2>", "&7Ability: &e<ability>", "&7Gender: <gendercolor><gender> &l<gendersymbol>", "&7Nature: &e<nature>", "&7Friendship: &e<friendship>", "&7Growth: &e<growth>", "&7Breedable: &e<breedable>", "&7Held Item: &e<item>", "&7Texture: &e<texture2>", "&7Extras: &e<extras>", "", "&e&lStats:", "&7IVs: &c<ivhp> &8| &6<ivatk> &8| &e<ivdef> &8| &a<ivspatk> &8| &b<ivspdef> &8| &d<ivspd> &8(&3<ivpercent>&8)", "&7EVs: &c<evhp> &8| &6<evatk> &8| &e<evdef> &8| &a<evspatk> &8| &b<evspdef> &8| &d<evspd>", "&7Dynamax Level: <dynamaxcolor><dynamaxlevel>", "", "&e&lMoves:", "<move1color><move1> &8| <move2color><move2> &8| <move3color><move3> &8| <move4color><move4>"};
    /**
     * The GTS variant replaces the price limits with seller, a single price, creation time and
     * time left. Its info, stats and moves lines match the base template.
     */
    private String[] gtsPokemonDisplay = {"&e&l<shiny>&r&5<gmax><texture><type1color><species><form> &8| &eLvl <level>", "&7Listed By: &e<player>", "&7Price: &e<currency><price>", "&7Created At: &e<created>", "&7Time Left: &e<timeleft>", "", "&e&lInfo:", "&7Typing: <type1color><type1> <iftype2> <type2color><type2>", "&7Ability: &e<ability>", "&7Gender: <gendercolor><gender> &l<gendersymbol>", "&7Nature: &e<nature>", "&7Friendship: &e<friendship>", "&7Growth: &e<growth>", "&7Breedable: &e<breedable>", "&7Held Item: &e<item>", "&7Texture: &e<texture2>", "&7Extras: &e<extras>", "", "&e&lStats:", "&7IVs: &c<ivhp> &8| &6<ivatk> &8| &e<ivdef> &8| &a<ivspatk> &8| &b<ivspdef> &8| &d<ivspd> &8(&3<ivpercent>&8)", "&7EVs: &c<evhp> &8| &6<evatk> &8| &e<evdef> &8| &a<evspatk> &8| &b<evspdef> &8| &d<evspd>", "&7Dynamax Level: <dynamaxcolor><dynamaxlevel>", "", "&e&lMoves:", "<move1color><move1> &8| <move2color><move2> &8| <move3color><move3> &8| <move4color><move4>"};
    /**
     * The auction variant shows the current bid with its bidder and the bid range in place of a
     * fixed price.
     */
    private String[] ahPokemonDisplay = {"&e&l<shiny>&r&5<gmax><texture><type1color><species><form> &8| &eLvl <level>", "&7Listed By: &e<player>", "&7Current Bid: &e<currency><price>&7, by &e<bidder>", "&7Bid Range: &e<currency><minbid>&7-&e<currency><maxbid>", "&7Created At: &e<created>", "&7Time Left: &e<timeleft>", "", "&e&lInfo:", "&7Typing: <type1color><type1> <iftype2> <type2color><type2>", "&7Ability: &e<ability>", "&7Gender: <gendercolor><gender> &l<gendersymbol>", "&7Nature: &e<nature>", "&7Friendship: &e<friendship>", "&7Growth: &e<growth>", "&7Breedable: &e<breedable>", "&7Held Item: &e<item>", "&7Texture: &e<texture2>", "&7Extras: &e<extras>", "", "&e&lStats:", "&7IVs: &c<ivhp> &8| &6<ivatk> &8| &e<ivdef> &8| &a<ivspatk> &8| &b<ivspdef> &8| &d<ivspd> &8(&3<ivpercent>&8)", "&7EVs: &c<evhp> &8| &6<evatk> &8| &e<evdef> &8| &a<evspatk> &8| &b<evspdef> &8| &d<evspd>", "&7Dynamax Level: <dynamaxcolor><dynamaxlevel>", "", "&e&lMoves:", "<move1color><move1> &8| <move2color><move2> &8| <move3color><move3> &8| <move4color><move4>"};

    /**
     * Item templates put <count> and <name> in the header. The info block lists item, quantity,
     * damage, display name, enchantments and tags.
     */
    private String[] itemDisplay = {"&e<count>x <name>", "&7Minimum Price: &e<currency><minprice>", "&7Maximum Price: &e<currency><maxprice>", "&7Minimum Auction Start: &e<currency><minstart>", "&7Maximum Auction Start: &e<currency><maxstart>", "&7Bid Range: &e<currency><minbid>&7-&e<currency><maxbid>", "&7Sell to Server Price: &e<currency><stsprice>", "", "&e&lInfo:", "&7Item: &e<item>", "&7Quantity: &e<count>", "&7Damage: &e<damage>", "&7Display Name: &f<name>", "&7Enchantments: &e<enchantment>", "&7Tags: &e<tags>"};
    /**
     * The GTS and auction item variants swap the price block the same way as their Pokémon
     * counterparts and keep the item info block unchanged.
     */
    private String[] gtsItemDisplay = {"&e<count>x <name>", "&7Listed By: &e<player>", "&7Price: &e<currency><price>", "&7Created At: &e<created>", "&7Time Left: &e<timeleft>", "", "&e&lInfo:", "&7Item: &e<item>", "&7Quantity: &e<count>", "&7Damage: &e<damage>", "&7Display Name: &f<name>", "&7Enchantments: &e<enchantment>", "&7Tags: &e<tags>"};
    private String[] ahItemDisplay = {"&e<count>x <name>", "&7Listed By: &e<player>", "&7Current Bid: &e<currency><price>&7, by &e<bidder>", "&7Bid Range: &e<currency><minbid>&7-&e<currency><maxbid>", "&7Created At: &e<created>", "&7Time Left: &e<timeleft>", "", "&e&lInfo:", "&7Item: &e<item>", "&7Quantity: &e<count>", "&7Damage: &e<damage>", "&7Display Name: &f<name>", "&7Enchantments: &e<enchantment>", "&7Tags: &e<tags>"};

    /**
     * Leaves every field at its declared default template.
     */
    public LongMessages() {}

    /**
     * Getters return the stored arrays themselves, so writing into a returned array changes the
     * template.
     */
    public String[] getUntradeablePokemonDisplay() {
        return untradeablePokemonDisplay;
    }

    public String[] getUntradeableItemDisplay() {
        return untradeableItemDisplay;
    }

    public String[] getPokemonDisplay() {
        return pokemonDisplay;
    }

    public String[] getGtsPokemonDisplay() {
        return gtsPokemonDisplay;
    }

    public String[] getAhPokemonDisplay() {
        return ahPokemonDisplay;
    }

    public String[] getItemDisplay() {
        return itemDisplay;
    }

    public String[] getGtsItemDisplay() {
        return gtsItemDisplay;
    }

    public String[] getAhItemDisplay() {
        return ahItemDisplay;
    }

    /**
     * Setters replace the whole array reference; the caller's array is stored as given.
     */
    public void setUntradeablePokemonDisplay(String[] untradeablePokemonDisplay) {
        this.untradeablePokemonDisplay = untradeablePokemonDisplay;
    }

    public void setUntradeableItemDisplay(String[] untradeableItemDisplay) {
        this.untradeableItemDisplay = untradeableItemDisplay;
    }

    public void setPokemonDisplay(String[] pokemonDisplay) {
        this.pokemonDisplay = pokemonDisplay;
    }

    public void setGtsPokemonDisplay(String[] gtsPokemonDisplay) {
        this.gtsPokemonDisplay = gtsPokemonDisplay;
    }

    public void setAhPokemonDisplay(String[] ahPokemonDisplay) {
        this.ahPokemonDisplay = ahPokemonDisplay;
    }

    public void setItemDisplay(String[] itemDisplay) {
        this.itemDisplay = itemDisplay;
    }

    public void setGtsItemDisplay(String[] gtsItemDisplay) {
        this.gtsItemDisplay = gtsItemDisplay;
    }

    public void setAhItemDisplay(String[] ahItemDisplay) {
        this.ahItemDisplay = ahItemDisplay;
    }
}
