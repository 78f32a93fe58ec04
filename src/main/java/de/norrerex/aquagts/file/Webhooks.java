/*
 * Holds the settings for chat-webhook notifications about listing and auction events: a sender
 * name and avatar, image-address templates for the icons, and fourteen pairs of a target address
 * and a message template. The fourteen pairs cover new, bought and expired listings and new, bid,
 * won and expired auctions, each for Pokemon and for items. Every value has a default from its
 * field initializer or the constructor, so a freshly built instance already carries a full set.
 * The setters replace whole values without checks, so the object holds whatever a loader or caller
 * stores last.
 */
package de.norrerex.aquagts.file;

import de.norrerex.aquagts.atlantis.file.api.IConfiguration;

import java.util.HashMap;

/**
 * Is a plain data holder for the IConfiguration type. It has no logic of its own beyond filling in
 * defaults, and no member reads another member, so fields can be set in any order.
 */
public class Webhooks implements IConfiguration {

    /**
     * Starts as an empty string and, like the other settings, is only stored and returned here;
     * nothing in this class reads or checks it.
     */
    private String webhookAvatar = "";
    private String webhookName = "GTS";
    /**
     * Holds an address template with a <species> placeholder for a regular Pokemon icon; the shiny
     * field below uses the same placeholder, so a caller can pick one template and make the same
     * substitution in either.
     */
    private String webhookPokemonIcon = "https://img.pokemondb.net/sprites/home/normal/<species>.png";
    private String webhookPokemonShinyIcon = "https://img.pokemondb.net/sprites/home/shiny/<species>.png";
    /**
     * Maps a key to an address template with an <item> placeholder; the constructor adds the keys
     * "minecraft" and "pixelmon", so a new instance holds two entries.
     */
    private HashMap<String, String> webhookItemIcons = new HashMap<>();
    /**
     * Each URL field starts empty and pairs with the template field that follows it; this class
     * never compares them or links them, so any meaning given to an empty address belongs to the
     * code that reads them.
     */
    private String listingNewPokemonWebhookURL = "";
    /**
     * Every default message template uses the same layout: "\n" splits it into a title followed by
     * sections, and each section holds one "\r" between a heading and a value. For example, this
     * template splits into "New Listing", then "<shiny><gmax><texture><species>" with
     * "<currency><price>", then "Listed By" with "<player>", then "Duration" with "<duration>",
     * and last "Ability" with "<ability>".
     */
    private String listingNewPokemonWebhook = "New Listing\n<shiny><gmax><texture><species>\r<currency><price>\nListed By\r<player>\nDuration\r<duration>\nAbility\r<ability>";
    private String listingBoughtPokemonWebhookURL = "";
    private String listingBoughtPokemonWebhook = "Listing Bought\n<shiny><gmax><texture><species>\r<currency><price>\nListed By\r<player>\nBought By\r<buyer>\nAbility\r<ability>";
    private String listingExpiredPokemonWebhookURL = "";
    private String listingExpiredPokemonWebhook = "Listing Expired\n<shiny><gmax><texture><species>\r<currency><price>\nListed By\r<player>\nAbility\r<ability>";
    private String listingNewItemWebhookURL = "";
    /**
     * The item templates use <name> and <count> where the Pokemon templates use species markers
     * and <ability>. For example, this one yields "New Listing", "<name>" with
     * "<currency><price>", "Listed By" with "<player>", "Duration" with "<duration>", and
     * "Quantity" with "<count>".
     */
    private String listingNewItemWebhook = "New Listing\n<name>\r<currency><price>\nListed By\r<player>\nDuration\r<duration>\nQuantity\r<count>";
    private String listingBoughtItemWebhookURL = "";
    private String listingBoughtItemWebhook = "Listing Bought\n<name>\r<currency><price>\nListed By\r<player>\nBought By\r<buyer>\nQuantity\r<count>";
    private String listingExpiredItemWebhookURL = "";
    private String listingExpiredItemWebhook = "Listing Expired\n<name>\r<currency><price>\nListed By\r<player>\nQuantity\r<count>";
    private String auctionNewPokemonWebhookURL = "";
    private String auctionNewPokemonWebhook = "New Auction\n<shiny><gmax><texture><species>\r<currency><price>\nListed By\r<player>\nDuration\r<duration>\nAbility\r<ability>";
    private String auctionBidPokemonWebhookURL = "";
    /**
     * The bid templates bring in <bidder> and <timeleft>, placeholders that none of the listing
     * templates contain.
     */
    private String auctionBidPokemonWebhook = "Bid Placed\n<shiny><gmax><texture><species>\r<currency><price>\nBidder\r<bidder>\nTime Left\r<timeleft>\nAbility\r<ability>";
    private String auctionWonPokemonWebhookURL = "";
    /**
     * Labels <bidder> as "Winner" here, so a bid-event template and a won-event template can share
     * the same bidder value.
     */
    private String auctionWonPokemonWebhook = "Auction Won\n<shiny><gmax><texture><species>\r<currency><price>\nWinner\r<bidder>\nListed By\r<player>\nAbility\r<ability>";
    private String auctionExpiredPokemonWebhookURL = "";
    private String auctionExpiredPokemonWebhook = "Auction Expired\n<shiny><gmax><texture><species>\r<currency><price>\nListed By\r<player>\nAbility\r<ability>";
    private String auctionNewItemWebhookURL = "";
    private String auctionNewItemWebhook = "New Auction\n<name>\r<currency><price>\nListed By\r<player>\nDuration\r<duration>\nQuantity\r<count>";
    private String auctionBidItemWebhookURL = "";
    private String auctionBidItemWebhook = "Bid Placed\n<name>\r<currency><price>\nBidder\r<bidder>\nTime Left\r<timeleft>\nQuantity\r<count>";
    private String auctionWonItemWebhookURL = "";
    private String auctionWonItemWebhook = "Auction Won\n<name>\r<currency><price>\nWinner\r<bidder>\nListed By\r<player>\nQuantity\r<count>";
    private String auctionExpiredItemWebhookURL = "";
    private String auctionExpiredItemWebhook = "Auction Expired\n<name>\r<currency><price>\nListed By\r<player>\nQuantity\r<count>";

    /**
     * Fills the icon map in the constructor because a field initializer can only create the empty
     * map. A later setWebhookItemIcons call or field assignment replaces the whole map, including
     * both defaults.
     */
    public Webhooks() {
        // Each put overwrites any earlier value for the same key; the two keys here differ, so
        // both entries remain.
        this.webhookItemIcons.put("minecraft", "https://minecraft.fandom.com/wiki/Special:FilePath/<item>.png");
        this.webhookItemIcons.put("pixelmon", "https://pixelmonmod.com/wiki/Special:FilePath/Grid_<item>.png");
    }

    public String getWebhookAvatar() {
        return webhookAvatar;
    }

    public String getWebhookName() {
        return webhookName;
    }

    public String getWebhookPokemonIcon() {
        return webhookPokemonIcon;
    }

    public String getWebhookPokemonShinyIcon() {
        return webhookPokemonShinyIcon;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller that adds or removes entries changes
     * this object's icon settings directly.
     */
    public HashMap<String, String> getWebhookItemIcons() {
        return webhookItemIcons;
    }

    public String getListingNewPokemonWebhookURL() {
        return listingNewPokemonWebhookURL;
    }

    public String getListingNewPokemonWebhook() {
        return listingNewPokemonWebhook;
    }

    public String getListingBoughtPokemonWebhookURL() {
        return listingBoughtPokemonWebhookURL;
    }

    public String getListingBoughtPokemonWebhook() {
        return listingBoughtPokemonWebhook;
    }

    public String getListingExpiredPokemonWebhookURL() {
        return listingExpiredPokemonWebhookURL;
    }

    public String getListingExpiredPokemonWebhook() {
        return listingExpiredPokemonWebhook;
    }

    public String getListingNewItemWebhookURL() {
        return listingNewItemWebhookURL;
    }

    public String getListingNewItemWebhook() {
        return listingNewItemWebhook;
    }

    public String getListingBoughtItemWebhookURL() {
        return listingBoughtItemWebhookURL;
    }

    public String getListingBoughtItemWebhook() {
        return listingBoughtItemWebhook;
    }

    public String getListingExpiredItemWebhookURL() {
        return listingExpiredItemWebhookURL;
    }

    public String getListingExpiredItemWebhook() {
        return listingExpiredItemWebhook;
    }

    public String getAuctionNewPokemonWebhookURL() {
        return auctionNewPokemonWebhookURL;
    }

    public String getAuctionNewPokemonWebhook() {
        return auctionNewPokemonWebhook;
    }

    public String getAuctionBidPokemonWebhookURL() {
        return auctionBidPokemonWebhookURL;
    }

    public String getAuctionBidPokemonWebhook() {
        return auctionBidPokemonWebhook;
    }

    public String getAuctionWonPokemonWebhookURL() {
        return auctionWonPokemonWebhookURL;
    }

    public String getAuctionWonPokemonWebhook() {
        return auctionWonPokemonWebhook;
    }

    public String getAuctionExpiredPokemonWebhookURL() {
        return auctionExpiredPokemonWebhookURL;
    }

    public String getAuctionExpiredPokemonWebhook() {
        return auctionExpiredPokemonWebhook;
    }

    public String getAuctionNewItemWebhookURL() {
        return auctionNewItemWebhookURL;
    }

    public String getAuctionNewItemWebhook() {
        return auctionNewItemWebhook;
    }

    public String getAuctionBidItemWebhookURL() {
        return auctionBidItemWebhookURL;
    }

    public String getAuctionBidItemWebhook() {
        return auctionBidItemWebhook;
    }

    public String getAuctionWonItemWebhookURL() {
        return auctionWonItemWebhookURL;
    }

    public String getAuctionWonItemWebhook() {
        return auctionWonItemWebhook;
    }

    public String getAuctionExpiredItemWebhookURL() {
        return auctionExpiredItemWebhookURL;
    }

    public String getAuctionExpiredItemWebhook() {
        return auctionExpiredItemWebhook;
    }

    /**
     * Like every setter below, it assigns the argument as given, so a null or blank value is kept
     * and then returned by the matching getter.
     */
    public void setWebhookAvatar(String webhookAvatar) {
        this.webhookAvatar = webhookAvatar;
    }

    public void setWebhookName(String webhookName) {
        this.webhookName = webhookName;
    }

    public void setWebhookPokemonIcon(String webhookPokemonIcon) {
        this.webhookPokemonIcon = webhookPokemonIcon;
    }

    public void setWebhookPokemonShinyIcon(String webhookPokemonShinyIcon) {
        this.webhookPokemonShinyIcon = webhookPokemonShinyIcon;
    }

    /**
     * Stores the given map reference instead of merging it, so the two constructor defaults are
     * gone unless the new map holds those keys. Later changes the caller makes to that map also
     * show up through getWebhookItemIcons.
     */
    public void setWebhookItemIcons(HashMap<String, String> webhookItemIcons) {
        this.webhookItemIcons = webhookItemIcons;
    }

    /**
     * Sets only the address; the matching template has its own setter, so changing one leaves the
     * other as it was.
     */
    public void setListingNewPokemonWebhookURL(String listingNewPokemonWebhookURL) {
        this.listingNewPokemonWebhookURL = listingNewPokemonWebhookURL;
    }

    /**
     * Replaces the template text as a whole, and nothing checks that the expected placeholders or
     * the "\n" and "\r" separators are still present.
     */
    public void setListingNewPokemonWebhook(String listingNewPokemonWebhook) {
        this.listingNewPokemonWebhook = listingNewPokemonWebhook;
    }

    public void setListingBoughtPokemonWebhookURL(String listingBoughtPokemonWebhookURL) {
        this.listingBoughtPokemonWebhookURL = listingBoughtPokemonWebhookURL;
    }

    public void setListingBoughtPokemonWebhook(String listingBoughtPokemonWebhook) {
        this.listingBoughtPokemonWebhook = listingBoughtPokemonWebhook;
    }

    public void setListingExpiredPokemonWebhookURL(String listingExpiredPokemonWebhookURL) {
        this.listingExpiredPokemonWebhookURL = listingExpiredPokemonWebhookURL;
    }

    public void setListingExpiredPokemonWebhook(String listingExpiredPokemonWebhook) {
        this.listingExpiredPokemonWebhook = listingExpiredPokemonWebhook;
    }

    public void setListingNewItemWebhookURL(String listingNewItemWebhookURL) {
        this.listingNewItemWebhookURL = listingNewItemWebhookURL;
    }

    public void setListingNewItemWebhook(String listingNewItemWebhook) {
        this.listingNewItemWebhook = listingNewItemWebhook;
    }

    public void setListingBoughtItemWebhookURL(String listingBoughtItemWebhookURL) {
        this.listingBoughtItemWebhookURL = listingBoughtItemWebhookURL;
    }

    public void setListingBoughtItemWebhook(String listingBoughtItemWebhook) {
        this.listingBoughtItemWebhook = listingBoughtItemWebhook;
    }

    public void setListingExpiredItemWebhookURL(String listingExpiredItemWebhookURL) {
        this.listingExpiredItemWebhookURL = listingExpiredItemWebhookURL;
    }

    public void setListingExpiredItemWebhook(String listingExpiredItemWebhook) {
        this.listingExpiredItemWebhook = listingExpiredItemWebhook;
    }

    public void setAuctionNewPokemonWebhookURL(String auctionNewPokemonWebhookURL) {
        this.auctionNewPokemonWebhookURL = auctionNewPokemonWebhookURL;
    }

    public void setAuctionNewPokemonWebhook(String auctionNewPokemonWebhook) {
        this.auctionNewPokemonWebhook = auctionNewPokemonWebhook;
    }

    /**
     * Changes the address for bid events only; won and expired auction events keep their own
     * addresses.
     */
    public void setAuctionBidPokemonWebhookURL(String auctionBidPokemonWebhookURL) {
        this.auctionBidPokemonWebhookURL = auctionBidPokemonWebhookURL;
    }

    public void setAuctionBidPokemonWebhook(String auctionBidPokemonWebhook) {
        this.auctionBidPokemonWebhook = auctionBidPokemonWebhook;
    }

    public void setAuctionWonPokemonWebhookURL(String auctionWonPokemonWebhookURL) {
        this.auctionWonPokemonWebhookURL = auctionWonPokemonWebhookURL;
    }

    public void setAuctionWonPokemonWebhook(String auctionWonPokemonWebhook) {
        this.auctionWonPokemonWebhook = auctionWonPokemonWebhook;
    }

    public void setAuctionExpiredPokemonWebhookURL(String auctionExpiredPokemonWebhookURL) {
        this.auctionExpiredPokemonWebhookURL = auctionExpiredPokemonWebhookURL;
    }

    public void setAuctionExpiredPokemonWebhook(String auctionExpiredPokemonWebhook) {
        this.auctionExpiredPokemonWebhook = auctionExpiredPokemonWebhook;
    }

    public void setAuctionNewItemWebhookURL(String auctionNewItemWebhookURL) {
        this.auctionNewItemWebhookURL = auctionNewItemWebhookURL;
    }

    public void setAuctionNewItemWebhook(String auctionNewItemWebhook) {
        this.auctionNewItemWebhook = auctionNewItemWebhook;
    }

    /**
     * Has no effect on the Pokemon bid address above, because the item and Pokemon forms of each
     * event are stored in separate fields.
     */
    public void setAuctionBidItemWebhookURL(String auctionBidItemWebhookURL) {
        this.auctionBidItemWebhookURL = auctionBidItemWebhookURL;
    }

    public void setAuctionBidItemWebhook(String auctionBidItemWebhook) {
        this.auctionBidItemWebhook = auctionBidItemWebhook;
    }

    public void setAuctionWonItemWebhookURL(String auctionWonItemWebhookURL) {
        this.auctionWonItemWebhookURL = auctionWonItemWebhookURL;
    }

    public void setAuctionWonItemWebhook(String auctionWonItemWebhook) {
        this.auctionWonItemWebhook = auctionWonItemWebhook;
    }

    public void setAuctionExpiredItemWebhookURL(String auctionExpiredItemWebhookURL) {
        this.auctionExpiredItemWebhookURL = auctionExpiredItemWebhookURL;
    }

    /**
     * The last of the fourteen template setters; like the others it swaps the single field and
     * touches no other setting.
     */
    public void setAuctionExpiredItemWebhook(String auctionExpiredItemWebhook) {
        this.auctionExpiredItemWebhook = auctionExpiredItemWebhook;
    }

}
