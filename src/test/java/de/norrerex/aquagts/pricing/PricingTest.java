/*
 * Builds a pricing.json from nested nodes, starts the server with the opening animation off, and
 * reads the price bounds that the menus display. node() writes an item or spec node with its seven
 * bounds and its children, and modifier() writes a spec node that only multiplies. The tests show
 * how the bounds combine: for Pokémon, matching modifiers multiply together, and a replacing node
 * keeps them. For items, every bound except the bid range is multiplied by the stack size. The
 * sell-to-server menu, the listing keypad and the auction bid menu are each checked against these
 * numbers.
 */
package de.norrerex.aquagts.pricing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.norrerex.aquagts.ServerTest;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules of pricing.json as the menus show them: nested spec and item nodes, multipliers, stack
 * sizes, and the bounds they set for listings and auctions.
 */
class PricingTest extends ServerTest {
    /**
     * inner is raw JSON, a comma-joined list of child nodes, or "" for a leaf.
     */
    private static String node(String key, String value, int min, int max, int minStart, int maxStart, int minBid, int maxBid, int sts, String inner) {
        return "{\"" + key + "\": \"" + value + "\", \"minGTSPrice\": " + min + ", \"maxGTSPrice\": " + max
                + ", \"minAHStartPrice\": " + minStart + ", \"maxAHStartPrice\": " + maxStart + ", \"minAHBid\": " + minBid
                + ", \"maxAHBid\": " + maxBid + ", \"stsPrice\": " + sts + ", \"inner\": [" + inner + "]}";
    }

    private static String modifier(String spec, double price, double bid) {
        return "{\"spec\": \"" + spec + "\", \"modifiers\": true, \"priceModifier\": " + price + ", \"bidModifier\": " + bid + ", \"inner\": []}";
    }

    // The first node sets neither spec nor item: it passes both filters and multiplies by 1.
    private static final String PRICING = "{\"inner\": [{\"modifiers\": true, \"priceModifier\": 1, \"bidModifier\": 1},"
            + node("item", "*", 10, 1000, 20, 2000, 5, 50, 3,
                    node("item", "diamond", 100, 5000, 200, 6000, 10, 100, 50, "") + ","
                    + node("item", "wool#14", 7, 70, 7, 70, 1, 2, 9, "")) + ","
            + node("spec", "*", 100, 20000, 200, 30000, 50, 500, 400,
                    modifier("shiny", 1.5, 2) + "," + modifier("ha:true", 2, 1) + ","
                    + node("spec", "Eevee ha:false", 111, 222, 333, 444, 5, 6, 77, "") + ","
                    + node("spec", "Arceus", 5000, 150000, 5000, 150000, 500, 5000, 10000, ""))
            + "]}";

    @BeforeAll
    static void setUp() throws Exception {
        start("PricingTest", "config.json", "{\"useOpenAnim\": false}", "pricing.json", PRICING);
    }

    private static List<String> look(String... clicks) {
        for (String slot : clicks) click(slot);
        return screen();
    }

    /**
     * expected is the exact " | "-joined lore text of one menu slot. The assertion passes if the
     * line contains it.
     */
    private static void assertPrices(String line, int min, int max, int minStart, int maxStart, int minBid, int maxBid, int sts) {
        String expected = "Minimum Price: $" + min + " | Maximum Price: $" + max + " | Minimum Auction Start: $" + minStart
                + " | Maximum Auction Start: $" + maxStart + " | Bid Range: $" + minBid + "-$" + maxBid + " | Sell to Server Price: $" + sts + " |";
        assertTrue(line.contains(expected), line + "\nshould contain\n" + expected);
    }

    @Test
    void pokemonPricesInTheMenu() {
        login("Pam", "gts.user.*");
        run("pokegive Pikachu", "pokegive Pikachu shiny", "pokegive Pikachu ha", "pokegive Pikachu shiny ha",
                "pokegive Eevee", "pokegive Eevee ha", "pokegive Arceus shiny");
        run("/gts");
        // Slot 15 opens the sell-to-server menu, whose slots follow the order of the pokegive
        // commands above.
        List<String> sts = look("15");
        // "*" alone, then shiny (1.5, bids 2), ha:true (2) and both (3).
        assertPrices(slot(sts, 0), 100, 20000, 200, 30000, 50, 500, 400);
        // Shiny multiplies prices by 1.5 and bids by 2: 100 → 150, 20000 → 30000, bids 50–500 →
        // 100–1000, sell price 400 → 600.
        assertPrices(slot(sts, 1), 150, 30000, 300, 45000, 100, 1000, 600);
        assertPrices(slot(sts, 2), 200, 40000, 400, 60000, 50, 500, 800);
        // Shiny with ha:true multiplies prices by 1.5 × 2 = 3 and bids by 2 × 1 = 2, giving 300,
        // 60000, 100–1000 and 1200.
        assertPrices(slot(sts, 3), 300, 60000, 600, 90000, 100, 1000, 1200);
        // "Eevee ha:false" replaces the range only for an Eevee without its hidden ability.
        assertPrices(slot(sts, 4), 111, 222, 333, 444, 5, 6, 77);
        assertPrices(slot(sts, 5), 200, 40000, 400, 60000, 50, 500, 800);
        // A replacing node keeps the multipliers met before it.
        assertPrices(slot(sts, 6), 7500, 225000, 7500, 225000, 1000, 10000, 15000);
        assertTrue(slot(look("6"), 11).contains("Sell for $15000"));
        run("close", "logout Pam");
    }

    @Test
    void itemPricesCountTheStack() {
        login("Ike", "gts.user.*");
        run("give diamond 10", "give apple 5", "give wool 2 14", "give wool 1 3");
        run("/gts");
        // The second click switches the sell-to-server menu to the inventory.
        List<String> sts = look("15", "67");
        // The 10 diamonds multiply every bound but the bids by 10: 100 → 1000, 5000 → 50000, 200 →
        // 2000, 6000 → 60000, 50 → 500. The bid range stays 10–100. The wool with damage 3 misses
        // "wool#14" and falls back to "*".
        assertPrices(slot(sts, 0), 1000, 50000, 2000, 60000, 10, 100, 500);
        assertPrices(slot(sts, 1), 50, 5000, 100, 10000, 5, 50, 15);
        assertPrices(slot(sts, 2), 14, 140, 14, 140, 1, 2, 18);
        assertPrices(slot(sts, 3), 10, 1000, 20, 2000, 5, 50, 3);
        run("close", "logout Ike");
    }

    @Test
    void boundsForListingsAndAuctions() {
        login("Lea", "gts.user.*");
        run("give diamond 10");
        List<String> listing = screenOf("/gts sell");
        // The default listing price is the minimum for ten diamonds, $1000.
        assertTrue(slot(listing, 12).contains("Price: $1000"));
        // 999999 typed is held to the maximum.
        click("12");
        for (int i = 0; i < 6; i++) click("23");
        // Slot 23 types 9, and 999999 is cut down to the $50000 maximum for ten diamonds.
        assertTrue(slot(look("43"), 12).contains("Price: $50000"));
        run("close");

        List<String> auction = screenOf("/gts auction");
        assertTrue(slot(auction, 12).contains("Starting Price: $2000"));
        click("16");
        click("11");
        login("Max", "gts.user.*");
        run("money 100000", "/gts");
        List<String> bid = look("11", "0");
        assertEquals("Menu: Bid (27 slots)", bid.get(0));
        // Bid bounds are not multiplied by the stack: the $2000 starting price plus the 10–100 bid
        // range gives $2010–$2100.
        assertTrue(slot(bid, 16).contains("Amount: $2010 |  | Minimum: $2010 | Maximum: $2100"));
        run("close", "logout Max", "logout Lea");
    }

    private static List<String> screenOf(String command) {
        run(command);
        return screen();
    }
}
