package de.norrerex.aquagts.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.norrerex.aquagts.ServerTest;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Searching the GTS and the auction house. The listings come from a run in which Alice and Bob
 * listed through the menus (search/listings.json; an enchantment and a texture were added to two
 * of them, as the stand-in server cannot make those). Times are moved so the newest listing was
 * made a minute ago. GTS: Pikachu (shiny, lvl 30, Modest, male, Runt, $1500), Bulbasaur (shadow,
 * lvl 5, Bold, female, hidden ability, $10000), Eevee (lvl 50, female, Giant, second ability,
 * $30000, 4 hours), Rotom-Heat (lvl 40, genderless, max Sp. Attack IV, $7000), 5 diamonds ($500),
 * an iron pickaxe with 30 damage and Efficiency ($5000), 3 red wool ($300). Auctions (next bid):
 * 10 gold ingots (1050), Charmander (1100), Squirtle (3100).
 */
class SearchTest extends ServerTest {
    private static final Pattern LISTING = Pattern.compile("(\\d+): \\S+ x\\d+ ([^|]*?)(?: \\|.*)?");
    private static final Pattern TIME = Pattern.compile("\"(createdAt|expiresAt)\":(\\d+)");

    @BeforeAll
    static void setUp() throws IOException {
        String listings = resource("listings.json");
        long newest = 0;
        for (Matcher m = TIME.matcher(listings); m.find(); ) if (m.group(1).equals("createdAt")) newest = Math.max(newest, Long.parseLong(m.group(2)));
        long shift = System.currentTimeMillis() - 60000 - newest;
        StringBuffer shifted = new StringBuffer();
        Matcher m = TIME.matcher(listings);
        while (m.find()) m.appendReplacement(shifted, "\"" + m.group(1) + "\":" + (Long.parseLong(m.group(2)) + shift));
        m.appendTail(shifted);
        start("SearchTest", "listings.json", shifted.toString(), "players/faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b.json", resource("bob.json"));
        login("Alice", "gts.user.*");
    }

    private static String resource(String name) {
        InputStream in = SearchTest.class.getResourceAsStream("/de/norrerex/aquagts/search/" + name);
        try (Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /**
     * Opens the GTS (13) or the auction house (11) from the main menu.
     */
    private static void browse(String module) {
        run("/gts");
        await("the main menu", () -> slot(screen(), 13).contains("Global Trade Station"));
        click(module);
    }

    /**
     * Clicks each slot in turn; other steps are typed.
     */
    private static void steps(String... steps) {
        for (String step : steps) {
            if (step.matches("\\d+( \\w+)?")) click(step);
            else run("type " + step);
        }
    }

    /**
     * Opens a new search from a listing view, takes the steps, and returns the listings shown.
     */
    private static List<String> find(String... steps) {
        click("68");
        steps(steps);
        return names(screen());
    }

    /**
     * Enters digits on the number keyboard that the button opens, then clicks done.
     */
    static void enter(String button, String digits) {
        click(button);
        for (char c : digits.toCharArray()) click(String.valueOf(c == '0' ? 24 : c <= '5' ? 10 + c - '0' : 14 + c - '0'));
        click("43");
    }

    /**
     * The names of the listings (or choices) in the menu's own 54 slots.
     */
    static List<String> names(List<String> screen) {
        List<String> names = new ArrayList<>();
        for (String line : screen) {
            Matcher m = LISTING.matcher(line);
            if (m.matches() && Integer.parseInt(m.group(1)) < 54) names.add(m.group(2));
        }
        return names;
    }

    @Test
    void gtsPokemonSearch() {
        browse("13");
        click("68");
        click("29");
        run("type PI");
        assertEquals(Arrays.asList("Pikachu", "Togepi"), names(screen()));
        click("82");
        assertEquals(Arrays.asList("Pikachu"), names(screen()));
        click("0");
        assertTrue(slot(screen(), 29).contains("Pikachu"));
        steps("39", "39", "41", "41", "41", "68");
        assertEquals(Arrays.asList("★Pikachu"), names(screen()));
        click("67");
        assertEquals(7, names(screen()).size());
        click("68");
        click("66");
        List<String> back = screen();
        assertTrue(slot(back, 68).contains("Search Listings"));
        assertEquals(7, names(back).size());
    }

    @Test
    void gtsSortOrders() {
        browse("13");
        List<List<String>> orders = Arrays.asList(
                Arrays.asList("Rotom-Heat", "Eevee", "Shadow Bulbasaur", "★Pikachu"),
                Arrays.asList("★Pikachu", "Shadow Bulbasaur", "Eevee", "Rotom-Heat"),
                Arrays.asList("★Pikachu", "Shadow Bulbasaur", "Rotom-Heat", "Eevee"),
                Arrays.asList("★Pikachu", "Rotom-Heat", "Shadow Bulbasaur", "Eevee"),
                Arrays.asList("Eevee", "Shadow Bulbasaur", "Rotom-Heat", "★Pikachu"),
                Arrays.asList("Rotom-Heat", "Eevee", "Shadow Bulbasaur", "★Pikachu"));
        for (int i = 0; i < orders.size(); i++) {
            click("68");
            for (int k = 0; k < i; k++) click("12");
            click("68");
            assertEquals(orders.get(i), names(screen()), "after " + i + " clicks on the order");
        }
    }

    @Test
    void gtsPriceBoundsStayOrdered() {
        browse("13");
        click("68");
        enter("14", "2000");
        enter("16", "20000");
        List<String> form = screen();
        assertTrue(slot(form, 14).contains("Minimum Price $2000") && slot(form, 16).contains("Maximum Price $20000"), joined(form));
        click("68");
        assertEquals(Arrays.asList("Rotom-Heat", "Shadow Bulbasaur"), names(screen()));
        click("68");
        enter("16", "5000");
        enter("14", "8000");
        assertTrue(slot(screen(), 14).contains("Minimum Price $5000"));
        enter("16", "1");
        assertTrue(slot(screen(), 16).contains("Maximum Price $5000"));
        enter("14", "0");
        assertTrue(slot(screen(), 14).contains("Minimum Price $0"));
        click("68");
        assertEquals(Arrays.asList("★Pikachu"), names(screen()));
    }

    @Test
    void gtsPokemonFilters() {
        browse("13");
        List<String> none = new ArrayList<>();
        // form, with Rotom chosen
        assertEquals(none, find("29", "15", "30", "68"));
        assertEquals(Arrays.asList("Rotom-Heat"), find("29", "15", "30", "30", "68"));
        // texture: galaxy, then shadow
        assertEquals(none, find("31", "68"));
        assertEquals(Arrays.asList("Shadow Bulbasaur"), find("31", "31", "68"));
        // IVs: 50% and up, then a maximum Sp. Attack
        assertEquals(Arrays.asList("Eevee", "Shadow Bulbasaur"), find("32", "39", "39", "39", "39", "39", "41", "68"));
        assertEquals(Arrays.asList("Rotom-Heat"), find("32", "21", "41", "68"));
        // ability: Eevee's first, Eevee's second, and the hidden one with no species
        assertEquals(none, find("29", "6", "33", "68"));
        assertEquals(Arrays.asList("Eevee"), find("29", "6", "33", "33", "68"));
        assertEquals(Arrays.asList("Shadow Bulbasaur"), find("33", "68"));
        // not shiny, Bold nature, level 40 and up
        assertEquals(Arrays.asList("Rotom-Heat", "Eevee", "Shadow Bulbasaur"), find("39", "68"));
        assertEquals(Arrays.asList("Shadow Bulbasaur"), find("40", "40", "40", "40", "40", "40", "68"));
        assertEquals(Arrays.asList("Rotom-Heat", "Eevee"), find("41", "41", "41", "41", "68"));
        // gender: female, then none; growth: Runt, then Giant
        assertEquals(Arrays.asList("Eevee", "Shadow Bulbasaur"), find("38", "38", "68"));
        assertEquals(Arrays.asList("Rotom-Heat"), find("38", "38", "38", "68"));
        assertEquals(Arrays.asList("★Pikachu"), find("42", "42", "68"));
        assertEquals(Arrays.asList("Eevee"), find("42", "42", "42", "42", "42", "42", "68"));
    }

    @Test
    void gtsItemSearch() {
        browse("13");
        click("68");
        click("10");
        click("29");
        run("type wool");
        click("0");
        enter("32", "14");
        click("30");
        run("type red wool");
        click("43");
        enter("31", "3");
        List<String> form = screen();
        assertTrue(slot(form, 29).contains("White Wool") && slot(form, 30).contains("Named \"red wool\"")
                && slot(form, 31).contains("Quantity At Least 3") && slot(form, 32).contains("Metadata 14"), joined(form));
        click("59");
        assertEquals(Arrays.asList("3x Red Wool"), names(screen()));
        assertEquals(Arrays.asList("1x Iron Pickaxe"), find("10", "33", "9", "59"));
    }

    @Test
    void gtsItemFilters() {
        browse("13");
        List<String> none = new ArrayList<>();
        // a tool's damage is an upper bound
        click("68");
        steps("10", "29", "iron pick", "0");
        enter("32", "29");
        assertTrue(slot(screen(), 32).contains("Less Than 29 Damage"));
        click("59");
        assertEquals(none, names(screen()));
        click("68");
        steps("10", "29", "iron pick", "0");
        enter("32", "30");
        click("59");
        assertEquals(Arrays.asList("1x Iron Pickaxe"), names(screen()));
        // quantity is a lower bound held within 1 to 64; a set filter is cleared by its button
        click("68");
        click("10");
        enter("31", "4");
        click("59");
        assertEquals(Arrays.asList("5x Diamond"), names(screen()));
        click("68");
        click("10");
        enter("31", "99");
        assertTrue(slot(screen(), 31).contains("Quantity At Least 64"));
        click("31");
        assertTrue(slot(screen(), 31).contains("Any Quantity"));
        click("59");
        // the name must match whole, in any case; other types are left out
        assertEquals(none, find("10", "30", "wool", "43", "59"));
        assertEquals(Arrays.asList("5x Diamond"), find("10", "30", "DIAMOND", "43", "59"));
    }

    @Test
    void ahSearchByNextBid() {
        browse("11");
        click("68");
        enter("14", "1100");
        click("68");
        assertEquals(Arrays.asList("Squirtle", "Charmander"), names(screen()));
        click("68");
        enter("14", "1101");
        click("68");
        assertEquals(Arrays.asList("Squirtle"), names(screen()));
        click("68");
        click("10");
        enter("16", "1050");
        click("59");
        assertEquals(Arrays.asList("10x Gold Ingot"), names(screen()));
        click("68");
        click("10");
        enter("16", "1049");
        click("59");
        List<String> empty = screen();
        assertEquals(new ArrayList<String>(), names(empty));
        assertTrue(slot(empty, 67).contains("Clear Search"));
        click("67");
        assertEquals(3, names(screen()).size());
        click("68");
        click("66");
        List<String> back = screen();
        assertTrue(slot(back, 68).contains("Search Auctions"));
        assertEquals(3, names(back).size());
        assertEquals(Arrays.asList("Charmander"), find("29", "1", "68"));
        // Auctions sort by their current bid.
        click("68");
        for (int k = 0; k < 4; k++) click("12");
        click("68");
        assertEquals("Squirtle", names(screen()).get(0));

        // An auction listed while the form is open leaves the results of the search standing.
        click("68");
        enter("14", "1101");
        login("Cleo", "gts.user.*");
        run("give minecraft:apple 3", "/auction");
        click("16");
        click("11");
        run("close", "as Alice");
        click("68");
        server.ticks(30);
        assertEquals(Arrays.asList("Squirtle"), names(screen()));
    }
}
