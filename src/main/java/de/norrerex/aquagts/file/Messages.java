/*
 * Holds the plugin's user-facing texts as public String fields, each starting with a built-in
 * default and each with a matching getter and setter that only read or replace it. Nothing here
 * formats anything. Numbered placeholders such as %1, %2 and %3, the & sequences and the $ signs
 * are all stored as literal text. Whoever reads a value must turn it into the final message. The
 * only state is the field values themselves, so any holder of an instance sees the latest write.
 * No call order is needed: reads, writes and direct field access are independent of each other.
 */
package de.norrerex.aquagts.file;

import de.norrerex.aquagts.atlantis.file.api.IConfiguration;
import de.norrerex.aquagts.atlantis.file.api.Lang;

/**
 * The annotation marks this class as a language file; AquaGTS registers it as lang.json. Each
 * field initialiser is the text a fresh instance starts with.
 */
@Lang
public class Messages implements IConfiguration {
    /**
     * The three prefixes share the same leading markup and differ only in the code after the
     * closing bracket (&7, &a, &c). The trailing space separates the prefix from whatever text
     * follows it. The sequence beginning with &# is kept verbatim, and no code here reads or
     * changes it.
     */
    public String prefixNeutral = "&0[&#@55FFFF-00AAAAAquaGTS&0]&7 ";
    public String prefixPositive = "&0[&#@55FFFF-00AAAAAquaGTS&0]&a ";
    public String prefixNegative = "&0[&#@55FFFF-00AAAAAquaGTS&0]&c ";
    /**
     * These plain messages carry no & code of their own, unlike moneyCache below, which begins
     * with &7 and colours its amount with &e.
     */
    public String noPerms = "You don't have permission!";
    public String invalidArgs = "Invalid args!";
    public String reload = "Reloaded files.";
    public String export = "Exported log file.";
    /**
     * %1 stays literal in the stored text. A rewording must keep %1 somewhere, or the value meant
     * for it has no slot left.
     */
    public String noPlayer = "There's no such player called %1!";
    public String maintenance = "The GTS is currently in maintenance!";
    public String maintenanceEnabled = "Maintenance mode enabled.";
    public String maintenanceDisabled = "Maintenance mode disabled.";
    public String cantDo = "You can't do that.";
    public String noItem = "You're not holding an item!";
    public String noPokemon = "That party slot is empty!";
    public String invalidSlot = "That's not a valid party slot!";
    public String cantAuction = "You can't auction that!";
    public String cantSell = "You can't sell that!";
    public String tooManyListings = "You aren't able to make any more listings than you already have!";
    public String tooManyAuctions = "You aren't able to make any more auctions than you already have!";
    /**
     * The $ sits directly before %1, so the value that fills it should be a bare number, not one
     * that already includes a currency sign.
     */
    public String moneyCache = "&7You have received &e$%1 &7from the GTS while you were offline.";

    public String generalUITitle = "GTS";
    /**
     * These labels each take a single %1. The price-like ones put $ in the template itself, so the
     * value fills in only the number.
     */
    public String price = "Price: $%1";
    public String bidAmount = "Bid: $%1";
    public String startPrice = "Start Price: $%1";
    public String duration = "Duration: %1";
    public String name = "Name: %1";
    public String minPrice = "Min Price: $%1";
    public String maxPrice = "Max Price: $%1";
    public String quantity = "Quantity: %1";
    public String damage = "Damage: %1";
    public String metadata = "Metadata: %1";
    /**
     * Takes two placeholders. %2 follows IVs with no space, so whatever fills it must bring its
     * own separator, like the leading comma and space in ivs2.
     */
    public String ivs = "%1%+ IVs%2";
    public String ivs2 = ", %1 maxed";
    /**
     * Each of these four begins with its own & code, while neighbours such as gmax, any and egg2
     * are plain or only partly marked.
     */
    public String na = "&cN/A";
    public String yes = "&fYes";
    public String no = "&fNo";
    public String none = "&fNone";
    public String gmax = "Gigantamax";
    /**
     * A single non-ASCII character. The file holds several (★, é, ✦, ■, ✖), so it must be compiled
     * with the encoding it was saved in, or these defaults come out as different characters.
     */
    public String shiny = "★";
    /**
     * egg is a fixed text with no placeholder, while egg2 wraps one value before the word Egg.
     */
    public String egg = "&eEgg";
    public String egg2 = "%1 Egg";
    public String any = "Any";
    public String ha = "&8[&6HA&8]";
    /**
     * Each p text describes one property. All except pShiny and pNotShiny hold one %1. pIVs and
     * pGender default to a bare %1, so the value shows unchanged unless a rewording wraps it in
     * words.
     */
    public String pForm = "%1 form";
    public String pTexture = "%1 palette";
    public String pIVs = "%1";
    public String pAbility = "%1 ability";
    public String pShiny = "shiny";
    public String pNotShiny = "not shiny";
    public String pGender = "%1";
    public String pNature = "%1 nature";
    public String pGrowth = "%1 growth";
    public String pMinLevel = "minimum level %1";

    /**
     * Sort-order labels. cheapest and expensive display as Lowest Price and Highest Price, so
     * their field names don't match their text.
     */
    public String newest = "Newest";
    public String oldest = "Oldest";
    public String expiry = "Expiry";
    public String cheapest = "Lowest Price";
    public String expensive = "Highest Price";

    /**
     * Placeholder numbers don't follow reading order: here %2 comes first, then %1, then %3. When
     * rewording, keep each number with its meaning instead of renumbering left to right, or the
     * item and the amounts swap places.
     */
    public String soldFor = "&6Your &e%2 &6sold for &e$%1&6! &7You paid &e$%3 &7tax on this amount.";
    public String stsFor = "&6You sold your &e%2 &6for &e$%1&6!";
    public String auctionedFor = "&6Your &e%2 &6auctioned for &e$%1&6! &7You paid &e$%3 &7tax on this amount.";
    /**
     * bought and won place %1 before %2, while tradeIn and tradeOut open with %2. Each template
     * fixes its own numbering, so two messages that look alike may still number their slots
     * differently.
     */
    public String bought = "&6You bought the &e%1&6, costing &e$%2&6! &7It was sent to your bank for collection.";
    public String tradeIn = "&6You traded your &e%2&6 for the &e%1&6! &7It was sent to your bank for collection.";
    public String tradeOut = "&6Your &e%2&6 was traded for a &e%1&6! &7It was sent to your bank for collection.";
    public String won = "&6You won the auction for the &e%1&6, costing &e$%2&6! &7It was sent to your bank for collection.";
    public String didntSell = "&cYour &e%1 &cfailed to sell. &7It was sent to your bank for collection.";
    public String adminTook = "&cYour &e%1 &cwas taken by an administrator.";
    public String didntAuction = "&cYour &e%1 &cfailed to auction. &7It was sent to your bank for collection.";
    public String adminTake = "&7The &e%1 &7was added to your bank for collection.";
    public String outbid = "&7The auction house returned your bid of &e$%1&7.";
    public String cannotAfford = "&cYou can't afford that!";
    public String listingSold = "&cThis listing is no longer available.";
    public String auctionSold = "&cThis auction is no longer available.";
    /**
     * Three variants of one refusal, with the verb changed for listing, selling and trading. Each
     * is a separate field and must be reworded on its own.
     */
    public String lastPokemon = "&cCannot list your last party Pokémon!";
    public String lastPokemonSell = "&cCannot sell your last party Pokémon!";
    public String lastPokemonTrade = "&cCannot trade your last party Pokémon!";

    public String confirmBuy = "Confirm Purchase";
    public String confirmList = "Confirm Listing";
    public String confirmAuction = "Confirm Auction";
    public String confirmBid = "Confirm Bid";
    /**
     * newListingTrade leaves %2 unused and keeps %1 and %3 in the same roles as newListing, the
     * item and the player.
     */
    public String newListing = "&7New Listing: &e%1&7, for &e$%2&7, by &e%3&7.";
    public String newListingTrade = "&7New Trade: &e%1&7, by &e%3&7.";
    public String newAuction = "&7New Auction: &e%1&7, starting at &e$%2&7, by &e%3&7.";
    /**
     * watchBid and watchOwner order their slots as who, amount, item (%1, %2, %3). watchWin names
     * the same three but writes %3 before %2.
     */
    public String watchBid = "&e%1 &7just bid &e$%2 &7on the &e%3&7.";
    public String watchEnd = "&7The auction for the &e%1 &7has expired with no bids.";
    public String watchWin = "&e%1 &7just won the auction for the &e%3 &7for &e$%2&7!";
    /**
     * Here %1 is the amount and %2 the item, a different numbering from watchBid, where %1 is a
     * name.
     */
    public String watchPlace = "&7You just bid &e$%1 &7on the &e%2&7!";
    public String watchStart = "&7You are now watching the auction for the &e%1&7!";
    public String watchStop = "&7You are no longer watching the auction for the &e%1&7.";
    public String watchOwner = "&e%1 &7just bid &e$%2 &7on your &e%3&7.";

    /**
     * Each short symbol field is paired with an H field holding its longer text. The pairs are
     * independent strings, so changing one leaves its partner as it was.
     */
    public String view = "&d✦";
    public String viewH = "&eView Auction";
    public String bid = "&a■";
    public String bidH = "&aQuick Bid $%1";
    public String bidX = "&c■";
    /**
     * Contains a \n escape, so the stored value is two lines, with the second line reading Cannot
     * afford! in its own colour code.
     */
    public String bidXH = "&cQuick Bid $%1\n&7Cannot afford!";
    public String stop = "&4✖";
    public String stopH = "&4Stop Watching";

    /**
     * %2 is attached directly to the word with no space, so it works as a suffix. In this group,
     * ores and nuggets share that shape.
     */
    public String clones = "Cloned %1 time%2";
    /**
     * Singular and plural nouns kept as two fields. rubied has a %2 in the noun position, which
     * these words fit.
     */
    public String ruby = "ruby";
    public String rubies = "rubies";
    public String rubied = "%1 %2 extracted";
    public String ores = "%1 ore%2 smelted";
    public String nuggets = "%1 nugget%2 fed";

    public String done = "&aDone";
    public String clear = "&cClear";
    public String back = "&cBackspace";
    public String cancel = "&eCancel";
    public String bankOptions = "Bank Options";
    /**
     * The possessive ending 's is fixed in the template after %1, so a rewording for another
     * language can move or drop it freely.
     */
    public String bankAdmin = "%1's Bank";
    /**
     * These two begin with &c, while the titles and labels around them in this group carry no &
     * code.
     */
    public String inventoryFull = "&cYour inventory is full!";
    public String pcFull = "&cYour party and PC are full!";
    public String options = "Options";
    public String controls = "Control Panel";
    public String choose = "Inventory and Pokémon";
    public String pokemon = "Pokémon";

    /**
     * Getters return the stored reference as is. After a setter call with null, or a direct write
     * to the public field, the getter returns that value with no fallback to the field's default.
     */
    public String getPrefixNeutral() {
        return prefixNeutral;
    }

    public String getPrefixPositive() {
        return prefixPositive;
    }

    public String getPrefixNegative() {
        return prefixNegative;
    }

    public String getNoPerms() {
        return noPerms;
    }

    public String getInvalidArgs() {
        return invalidArgs;
    }

    public String getReload() {
        return reload;
    }

    public String getExport() {
        return export;
    }

    public String getNoPlayer() {
        return noPlayer;
    }

    public String getMaintenance() {
        return maintenance;
    }

    public String getMaintenanceEnabled() {
        return maintenanceEnabled;
    }

    public String getMaintenanceDisabled() {
        return maintenanceDisabled;
    }

    public String getCantDo() {
        return cantDo;
    }

    public String getNoItem() {
        return noItem;
    }

    public String getNoPokemon() {
        return noPokemon;
    }

    public String getInvalidSlot() {
        return invalidSlot;
    }

    public String getCantAuction() {
        return cantAuction;
    }

    public String getCantSell() {
        return cantSell;
    }

    public String getTooManyListings() {
        return tooManyListings;
    }

    public String getTooManyAuctions() {
        return tooManyAuctions;
    }

    public String getMoneyCache() {
        return moneyCache;
    }

    public String getGeneralUITitle() {
        return generalUITitle;
    }

    public String getPrice() {
        return price;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Returns the Name label template, with its %1 still in place. It is not a name belonging to
     * this object.
     */
    public String getName() {
        return name;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getDamage() {
        return damage;
    }

    public String getMetadata() {
        return metadata;
    }

    /**
     * getIvs returns the two-slot template and getIvs2 the comma-led one. Neither combines them.
     */
    public String getIvs() {
        return ivs;
    }

    public String getIvs2() {
        return ivs2;
    }

    public String getNa() {
        return na;
    }

    public String getYes() {
        return yes;
    }

    public String getNo() {
        return no;
    }

    public String getNone() {
        return none;
    }

    public String getGmax() {
        return gmax;
    }

    public String getShiny() {
        return shiny;
    }

    public String getEgg() {
        return egg;
    }

    public String getEgg2() {
        return egg2;
    }

    public String getAny() {
        return any;
    }

    public String getHa() {
        return ha;
    }

    /**
     * Getter names capitalise the letter after the p, so the field pForm is read through getPForm,
     * and likewise for the other p fields.
     */
    public String getPForm() {
        return pForm;
    }

    public String getPTexture() {
        return pTexture;
    }

    public String getPIVs() {
        return pIVs;
    }

    public String getPAbility() {
        return pAbility;
    }

    public String getPShiny() {
        return pShiny;
    }

    public String getPNotShiny() {
        return pNotShiny;
    }

    public String getPGender() {
        return pGender;
    }

    public String getPNature() {
        return pNature;
    }

    public String getPGrowth() {
        return pGrowth;
    }

    public String getPMinLevel() {
        return pMinLevel;
    }

    public String getNewest() {
        return newest;
    }

    public String getOldest() {
        return oldest;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getCheapest() {
        return cheapest;
    }

    public String getExpensive() {
        return expensive;
    }

    /**
     * The returned text still holds %1, %2 and %3 in their mixed order. No substitution happens on
     * the way out.
     */
    public String getSoldFor() {
        return soldFor;
    }

    public String getStsFor() {
        return stsFor;
    }

    public String getAuctionedFor() {
        return auctionedFor;
    }

    public String getBought() {
        return bought;
    }

    public String getTradeIn() {
        return tradeIn;
    }

    public String getTradeOut() {
        return tradeOut;
    }

    public String getWon() {
        return won;
    }

    public String getDidntSell() {
        return didntSell;
    }

    public String getAdminTook() {
        return adminTook;
    }

    public String getDidntAuction() {
        return didntAuction;
    }

    public String getAdminTake() {
        return adminTake;
    }

    public String getOutbid() {
        return outbid;
    }

    public String getCannotAfford() {
        return cannotAfford;
    }

    public String getListingSold() {
        return listingSold;
    }

    public String getAuctionSold() {
        return auctionSold;
    }

    public String getLastPokemon() {
        return lastPokemon;
    }

    public String getLastPokemonSell() {
        return lastPokemonSell;
    }

    public String getLastPokemonTrade() {
        return lastPokemonTrade;
    }

    public String getConfirmBuy() {
        return confirmBuy;
    }

    public String getConfirmList() {
        return confirmList;
    }

    public String getConfirmAuction() {
        return confirmAuction;
    }

    public String getConfirmBid() {
        return confirmBid;
    }

    public String getNewListing() {
        return newListing;
    }

    public String getNewListingTrade() {
        return newListingTrade;
    }

    public String getNewAuction() {
        return newAuction;
    }

    public String getWatchBid() {
        return watchBid;
    }

    public String getWatchEnd() {
        return watchEnd;
    }

    public String getWatchWin() {
        return watchWin;
    }

    public String getWatchPlace() {
        return watchPlace;
    }

    public String getWatchStart() {
        return watchStart;
    }

    public String getWatchStop() {
        return watchStop;
    }

    public String getWatchOwner() {
        return watchOwner;
    }

    public String getView() {
        return view;
    }

    public String getViewH() {
        return viewH;
    }

    public String getBid() {
        return bid;
    }

    public String getBidH() {
        return bidH;
    }

    public String getBidX() {
        return bidX;
    }

    /**
     * Returns the two-line default unchanged, newline included.
     */
    public String getBidXH() {
        return bidXH;
    }

    public String getStop() {
        return stop;
    }

    public String getStopH() {
        return stopH;
    }

    public String getClones() {
        return clones;
    }

    public String getRuby() {
        return ruby;
    }

    public String getRubies() {
        return rubies;
    }

    public String getRubied() {
        return rubied;
    }

    public String getOres() {
        return ores;
    }

    public String getNuggets() {
        return nuggets;
    }

    public String getDone() {
        return done;
    }

    public String getClear() {
        return clear;
    }

    public String getBack() {
        return back;
    }

    public String getCancel() {
        return cancel;
    }

    public String getBankOptions() {
        return bankOptions;
    }

    public String getBankAdmin() {
        return bankAdmin;
    }

    public String getInventoryFull() {
        return inventoryFull;
    }

    public String getPcFull() {
        return pcFull;
    }

    public String getOptions() {
        return options;
    }

    public String getControls() {
        return controls;
    }

    public String getChoose() {
        return choose;
    }

    /**
     * Last getter. Every getter above is a plain field read with no checks, copies or side
     * effects.
     */
    public String getPokemon() {
        return pokemon;
    }

    /**
     * Setters assign the argument as given. Null, an empty string, or a text missing its
     * placeholders are all accepted. Because the fields are public, they can also be changed
     * without going through these methods.
     */
    public void setPrefixNeutral(String prefixNeutral) {
        this.prefixNeutral = prefixNeutral;
    }

    public void setPrefixPositive(String prefixPositive) {
        this.prefixPositive = prefixPositive;
    }

    public void setPrefixNegative(String prefixNegative) {
        this.prefixNegative = prefixNegative;
    }

    public void setNoPerms(String noPerms) {
        this.noPerms = noPerms;
    }

    public void setInvalidArgs(String invalidArgs) {
        this.invalidArgs = invalidArgs;
    }

    public void setReload(String reload) {
        this.reload = reload;
    }

    public void setExport(String export) {
        this.export = export;
    }

    /**
     * The value is stored verbatim. A text that drops %1 has no slot left for the player name.
     */
    public void setNoPlayer(String noPlayer) {
        this.noPlayer = noPlayer;
    }

    public void setMaintenance(String maintenance) {
        this.maintenance = maintenance;
    }

    public void setMaintenanceEnabled(String maintenanceEnabled) {
        this.maintenanceEnabled = maintenanceEnabled;
    }

    public void setMaintenanceDisabled(String maintenanceDisabled) {
        this.maintenanceDisabled = maintenanceDisabled;
    }

    public void setCantDo(String cantDo) {
        this.cantDo = cantDo;
    }

    public void setNoItem(String noItem) {
        this.noItem = noItem;
    }

    public void setNoPokemon(String noPokemon) {
        this.noPokemon = noPokemon;
    }

    public void setInvalidSlot(String invalidSlot) {
        this.invalidSlot = invalidSlot;
    }

    public void setCantAuction(String cantAuction) {
        this.cantAuction = cantAuction;
    }

    public void setCantSell(String cantSell) {
        this.cantSell = cantSell;
    }

    public void setTooManyListings(String tooManyListings) {
        this.tooManyListings = tooManyListings;
    }

    public void setTooManyAuctions(String tooManyAuctions) {
        this.tooManyAuctions = tooManyAuctions;
    }

    public void setMoneyCache(String moneyCache) {
        this.moneyCache = moneyCache;
    }

    /**
     * Replaces only the general title. Titles such as bankOptions and bankAdmin stay in their own
     * fields.
     */
    public void setGeneralUITitle(String generalUITitle) {
        this.generalUITitle = generalUITitle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    /**
     * Stores the two-slot template as given. Keeping %2 directly after the label text is up to the
     * caller, since nothing checks it.
     */
    public void setIvs(String ivs) {
        this.ivs = ivs;
    }

    public void setIvs2(String ivs2) {
        this.ivs2 = ivs2;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public void setYes(String yes) {
        this.yes = yes;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setNone(String none) {
        this.none = none;
    }

    public void setGmax(String gmax) {
        this.gmax = gmax;
    }

    public void setShiny(String shiny) {
        this.shiny = shiny;
    }

    public void setEgg(String egg) {
        this.egg = egg;
    }

    public void setEgg2(String egg2) {
        this.egg2 = egg2;
    }

    public void setAny(String any) {
        this.any = any;
    }

    public void setHa(String ha) {
        this.ha = ha;
    }

    public void setPForm(String pForm) {
        this.pForm = pForm;
    }

    public void setPTexture(String pTexture) {
        this.pTexture = pTexture;
    }

    public void setPIVs(String pIVs) {
        this.pIVs = pIVs;
    }

    public void setPAbility(String pAbility) {
        this.pAbility = pAbility;
    }

    public void setPShiny(String pShiny) {
        this.pShiny = pShiny;
    }

    public void setPNotShiny(String pNotShiny) {
        this.pNotShiny = pNotShiny;
    }

    public void setPGender(String pGender) {
        this.pGender = pGender;
    }

    public void setPNature(String pNature) {
        this.pNature = pNature;
    }

    public void setPGrowth(String pGrowth) {
        this.pGrowth = pGrowth;
    }

    public void setPMinLevel(String pMinLevel) {
        this.pMinLevel = pMinLevel;
    }

    public void setNewest(String newest) {
        this.newest = newest;
    }

    public void setOldest(String oldest) {
        this.oldest = oldest;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setCheapest(String cheapest) {
        this.cheapest = cheapest;
    }

    public void setExpensive(String expensive) {
        this.expensive = expensive;
    }

    /**
     * Nothing checks that the new text still contains %1, %2 and %3. Dropping one simply leaves
     * that value out of the stored template.
     */
    public void setSoldFor(String soldFor) {
        this.soldFor = soldFor;
    }

    public void setStsFor(String stsFor) {
        this.stsFor = stsFor;
    }

    public void setAuctionedFor(String auctionedFor) {
        this.auctionedFor = auctionedFor;
    }

    public void setBought(String bought) {
        this.bought = bought;
    }

    public void setTradeIn(String tradeIn) {
        this.tradeIn = tradeIn;
    }

    public void setTradeOut(String tradeOut) {
        this.tradeOut = tradeOut;
    }

    public void setWon(String won) {
        this.won = won;
    }

    public void setDidntSell(String didntSell) {
        this.didntSell = didntSell;
    }

    public void setAdminTook(String adminTook) {
        this.adminTook = adminTook;
    }

    public void setDidntAuction(String didntAuction) {
        this.didntAuction = didntAuction;
    }

    public void setAdminTake(String adminTake) {
        this.adminTake = adminTake;
    }

    public void setOutbid(String outbid) {
        this.outbid = outbid;
    }

    public void setCannotAfford(String cannotAfford) {
        this.cannotAfford = cannotAfford;
    }

    public void setListingSold(String listingSold) {
        this.listingSold = listingSold;
    }

    public void setAuctionSold(String auctionSold) {
        this.auctionSold = auctionSold;
    }

    public void setLastPokemon(String lastPokemon) {
        this.lastPokemon = lastPokemon;
    }

    public void setLastPokemonSell(String lastPokemonSell) {
        this.lastPokemonSell = lastPokemonSell;
    }

    public void setLastPokemonTrade(String lastPokemonTrade) {
        this.lastPokemonTrade = lastPokemonTrade;
    }

    public void setConfirmBuy(String confirmBuy) {
        this.confirmBuy = confirmBuy;
    }

    public void setConfirmList(String confirmList) {
        this.confirmList = confirmList;
    }

    public void setConfirmAuction(String confirmAuction) {
        this.confirmAuction = confirmAuction;
    }

    public void setConfirmBid(String confirmBid) {
        this.confirmBid = confirmBid;
    }

    /**
     * newListing and newListingTrade are set separately, so changing one leaves the other's
     * numbering and wording as they were.
     */
    public void setNewListing(String newListing) {
        this.newListing = newListing;
    }

    public void setNewListingTrade(String newListingTrade) {
        this.newListingTrade = newListingTrade;
    }

    public void setNewAuction(String newAuction) {
        this.newAuction = newAuction;
    }

    public void setWatchBid(String watchBid) {
        this.watchBid = watchBid;
    }

    public void setWatchEnd(String watchEnd) {
        this.watchEnd = watchEnd;
    }

    public void setWatchWin(String watchWin) {
        this.watchWin = watchWin;
    }

    public void setWatchPlace(String watchPlace) {
        this.watchPlace = watchPlace;
    }

    public void setWatchStart(String watchStart) {
        this.watchStart = watchStart;
    }

    public void setWatchStop(String watchStop) {
        this.watchStop = watchStop;
    }

    public void setWatchOwner(String watchOwner) {
        this.watchOwner = watchOwner;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setViewH(String viewH) {
        this.viewH = viewH;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setBidH(String bidH) {
        this.bidH = bidH;
    }

    public void setBidX(String bidX) {
        this.bidX = bidX;
    }

    /**
     * The new value replaces the whole text, including the line break in the default. To keep two
     * lines, the argument must itself contain a newline character.
     */
    public void setBidXH(String bidXH) {
        this.bidXH = bidXH;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public void setStopH(String stopH) {
        this.stopH = stopH;
    }

    /**
     * Keeping %2 right after the word preserves the suffix layout of the default.
     */
    public void setClones(String clones) {
        this.clones = clones;
    }

    public void setRuby(String ruby) {
        this.ruby = ruby;
    }

    public void setRubies(String rubies) {
        this.rubies = rubies;
    }

    /**
     * Stores the template only. The ruby and rubies nouns stay in their own fields and are set
     * through setRuby and setRubies.
     */
    public void setRubied(String rubied) {
        this.rubied = rubied;
    }

    public void setOres(String ores) {
        this.ores = ores;
    }

    public void setNuggets(String nuggets) {
        this.nuggets = nuggets;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public void setClear(String clear) {
        this.clear = clear;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setBankOptions(String bankOptions) {
        this.bankOptions = bankOptions;
    }

    /**
     * The argument replaces the whole template, including the fixed 's after %1.
     */
    public void setBankAdmin(String bankAdmin) {
        this.bankAdmin = bankAdmin;
    }

    public void setInventoryFull(String inventoryFull) {
        this.inventoryFull = inventoryFull;
    }

    public void setPcFull(String pcFull) {
        this.pcFull = pcFull;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setControls(String controls) {
        this.controls = controls;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }

    /**
     * Like every setter here, returns nothing, so calls cannot be chained, and assigns with no
     * validation.
     */
    public void setPokemon(String pokemon) {
        this.pokemon = pokemon;
    }
}
