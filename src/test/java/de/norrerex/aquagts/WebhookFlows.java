package de.norrerex.aquagts;

import static org.junit.jupiter.api.Assertions.fail;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import de.norrerex.aquagts.helper.TimeHelper;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.listings.Listings;
import de.norrerex.aquagts.storage.Storage;

import java.util.ArrayList;
import java.util.List;

/**
 * The player flows the webhook and API event tests trigger their events with: listing, auctioning,
 * buying, trading and bidding through the menus, as a player does.
 */
public abstract class WebhookFlows extends ServerTest {

    /**
     * Makes the player's lines follow, logging them in with gts.* the first time.
     */
    protected static void as(String name) {
        if (server.player(name) == null) login(name, "gts.*");
        else run("as " + name);
    }

    /**
     * Lists the held stack on the GTS (auction false) or the auction house (auction true).
     */
    protected static void listItem(String name, String item, int count, boolean auction) {
        as(name);
        run("give " + item + " " + count, auction ? "/gts auction" : "/gts sell");
        confirmNewListing();
    }

    /**
     * Gives the player the Pokémon and lists it; on the GTS it asks for a trade when tradeFor
     * names a species, else for money.
     */
    protected static void listPokemon(String name, String spec, boolean auction, String tradeFor) {
        as(name);
        int slot = firstFreePartySlot(name) + 1;
        run("pokegive " + spec);
        // The last Pokémon of a party cannot be listed.
        if (Pixelmon.storageManager.getParty(server.player(name)).countPokemon() < 2) run("pokegive magikarp");
        run((auction ? "/gts auction " : "/gts sell ") + slot);
        server.ticks(3);
        if (tradeFor != null) {
            click("13");
            click("11");
            run("type " + tradeFor);
            server.ticks(3);
            click("0");
            click("50");
        }
        confirmNewListing();
    }

    private static void confirmNewListing() {
        server.ticks(3);
        click("16");
        click("11");
    }

    private static int firstFreePartySlot(String name) {
        Pokemon[] party = Pixelmon.storageManager.getParty(server.player(name)).getAll();
        for (int i = 0; i < party.length; i++) if (party[i] == null) return i;
        throw new IllegalStateException("party full");
    }

    /**
     * Opens the GTS (or auction house) from the main menu and then the listing whose button shows
     * the text; returns the listing's page.
     */
    protected static List<String> open(String name, boolean auction, String text) {
        as(name);
        run("/gts");
        server.ticks(3);
        click(auction ? "11" : "13");
        click(String.valueOf(find(screen(), text)));
        return screen();
    }

    /**
     * The first slot whose line shows the text.
     */
    protected static int find(List<String> screen, String text) {
        for (String line : screen) {
            if (line.contains(text) && line.matches("\\d+: .*")) return Integer.parseInt(line.substring(0, line.indexOf(':')));
        }
        fail("No slot shows " + text + " in " + joined(screen));
        return -1;
    }

    protected static void buy(String name, String text) {
        open(name, false, text);
        click("16");
        click("11");
    }

    protected static void bid(String name, String text) {
        open(name, true, text);
        click("16");
        click("11");
    }

    /**
     * Offers the first party Pokémon of the species for the listing and trades.
     */
    protected static void trade(String name, String text, String offer) {
        List<String> page = open(name, false, text);
        List<String> party = new ArrayList<>();
        for (String line : page) if (line.matches("(2[7-9]|[3-9]\\d): .*")) party.add(line);
        click(String.valueOf(find(party, offer)));
        click("16");
    }

    /**
     * Lets the listings' time run out: the next storage tick settles them.
     */
    protected static void expireAll() {
        Listings listings = Storage.getStorage().getListings();
        List<Listing> all = new ArrayList<>(listings.getGTSMap().values());
        all.addAll(listings.getAHMap().values());
        for (Listing listing : all) listing.setExpiresAt(TimeHelper.getTime());
        await("the listings to expire", () -> listings.getGTSMap().isEmpty() && listings.getAHMap().isEmpty());
    }

    /**
     * The player's money as the balance line shows it.
     */
    protected static int balance(String name) {
        as(name);
        String line = run("balance").get(0);
        return Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1, line.length() - 1));
    }
}
