/*
 * Checks the menus that /gts opens by driving one shared test server with commands and slot
 * clicks, then reading back the screen, the players' chat and the player files the plugin writes.
 * The class starts with the opening animation switched off in config.json. Tests that change the
 * config rewrite the file, reload it from the console and restore it, because every test reads
 * that same file. Players log in per test and log out at the end, and the most recent login is the
 * player the following commands act for.
 */
package de.norrerex.aquagts.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.norrerex.aquagts.ServerTest;
import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Page;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.atlantis.ui.internal.AquaUIContainer;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.util.text.TextFormatting;

/**
 * The main menu with its loading animation, the module switches and maintenance, the settings
 * page and the confirm dialog.
 */
class MenuTest extends ServerTest {
    @BeforeAll
    static void setUp() throws Exception {
        start("MenuTest", "config.json", "{\"useOpenAnim\": false}");
    }

    private static String title(List<String> screen) {
        // An empty screen list gives an empty title instead of an index error.
        return screen.isEmpty() ? "" : screen.get(0);
    }

    private static List<String> open(String... lines) {
        run(lines);
        return screen();
    }

    private static String messages(String name) {
        // Joins every message the player received with newlines, after removing formatting, so one
        // contains() call can search all of them.
        return server.messages(name).stream().map(m -> TextFormatting.func_110646_a(m.getUnformattedText())).collect(Collectors.joining("\n"));
    }

    private static String playerFile(String name) throws IOException {
        // The player's file is named by the player's id; the tests read it to see what the plugin
        // saved.
        return read("players/" + server.player(name).func_110124_au() + ".json");
    }

    /**
     * Rewrites config.json with the replacements, reloads the files from the console and goes
     * back to the player.
     */
    private static void config(String player, String... replacements) throws IOException {
        String text = read("config.json");
        // Replacements come in pairs of search text and new text; an unpaired last entry is
        // skipped, and a pair whose search text is absent changes nothing. For example,
        // ("\"useAH\": true", "\"useAH\": false") switches the auction house off.
        for (int i = 0; i + 1 < replacements.length; i += 2) text = text.replace(replacements[i], replacements[i + 1]);
        write("config.json", text);
        // The reload runs as the console, and the last step makes later commands act for the
        // player again.
        run("as console", "/gts reload", "as " + player);
    }

    @Test
    void animationThenMainMenuAndItsButtons() throws IOException {
        login("Anna", "gts.user.*");
        // The animation needs the file rewrite, since setUp wrote it off.
        config("Anna", "\"useOpenAnim\": false", "\"useOpenAnim\": true");
        assertEquals("Menu: GTS (54 slots)", title(open("/gts")));
        // The animation's options ask for 6 rows; its inventory reports the same 54 slots.
        assertEquals(54, ((AquaUIContainer) server.player("Anna").field_71070_bA).getAquaUIInventory().func_70302_i_());
        // Twelve ticks in, the animation's screen shows the glass panes; the await then waits for
        // the 27-slot main menu to replace it.
        server.ticks(12);
        assertTrue(joined(run("screen")).contains("minecraft:stained_glass_pane:11"));
        await("the main menu", () -> title(run("screen")).equals("Menu: GTS (27 slots)"));
        List<String> main = screen();
        assertTrue(slot(main, 13).contains("Global Trade Station"));
        assertTrue(slot(main, 11).contains("Auction House"));
        assertTrue(slot(main, 15).contains("Sell to Server"));
        assertTrue(slot(main, 39).startsWith("39: minecraft:minecart x1 Your Bank | Contains 0 Pokémon | Contains 0 items"));
        assertTrue(slot(main, 41).contains("Settings"));
        // The player file records that the animation was shown, which is why each /gts in the loop
        // below opens the main menu at once.
        assertTrue(playerFile("Anna").contains("\"shownAnim\": true"));

        // Shown once: the next open goes straight to the menu.
        String[][] buttons = {{"13", "Global Trade Station"}, {"11", "Auction House"}, {"15", "Sell to Server"},
                {"39", "Bank"}, {"41", "GTS Settings"}};
        // Each pass reopens /gts, clicks the button's slot and checks that the new title starts
        // with the expected menu name.
        for (String[] button : buttons) {
            assertEquals("Menu: GTS (27 slots)", title(open("/gts")));
            click(button[0]);
            assertTrue(title(screen()).startsWith("Menu: " + button[1] + " ("), button[1]);
        }
        // Switches the animation back off, since the other tests expect /gts to show the menu
        // without it.
        config("Anna", "\"useOpenAnim\": true", "\"useOpenAnim\": false");
        run("logout Anna");
    }

    @Test
    void modulesMaintenanceAndPermissions() throws IOException {
        login("Abe", "gts.user.*");
        try {
            // With only the GTS enabled, /gts opens that module instead of the main menu; the next
            // two steps do the same for the auction house and for sell to server.
            config("Abe", "\"useAH\": true", "\"useAH\": false",
                    "\"useSTS\": true", "\"useSTS\": false");
            assertTrue(title(open("/gts")).startsWith("Menu: Global Trade Station"));
            config("Abe", "\"useGTS\": true", "\"useGTS\": false", "\"useAH\": false", "\"useAH\": true");
            assertTrue(title(open("/gts")).startsWith("Menu: Auction House"));
            config("Abe", "\"useAH\": true", "\"useAH\": false", "\"useSTS\": false", "\"useSTS\": true");
            assertTrue(title(open("/gts")).startsWith("Menu: Sell to Server"));
            // With all three modules off, /gts reports maintenance.
            config("Abe", "\"useSTS\": true", "\"useSTS\": false");
            run("close");
            assertTrue(joined(run("/gts")).contains("The GTS is currently in maintenance!"));
            // With two modules on, the main menu opens and slot 15, the sell to server button, is
            // empty.
            config("Abe", "\"useGTS\": false", "\"useGTS\": true", "\"useAH\": false", "\"useAH\": true");
            List<String> main = open("/gts");
            assertEquals("Menu: GTS (27 slots)", title(main));
            assertEquals("", slot(main, 15));
            run("close");

            // Maintenance switched on from the console blocks the player until
            // gts.admin.maintenance is granted; the second console toggle ends it.
            run("as console", "/gts maintenance", "as Abe");
            assertTrue(joined(run("/gts")).contains("The GTS is currently in maintenance!"));
            run("perm gts.admin.maintenance on");
            assertEquals("Menu: GTS (27 slots)", title(open("/gts")));
            run("close", "as console", "/gts maintenance", "as Abe");
        } finally {
            // The block ends with sell to server off, so finally turns it back on for the other
            // tests.
            config("Abe", "\"useSTS\": false", "\"useSTS\": true");
        }
        run("logout Abe");

        login("Ben", "gts.user");
        // gts.user without the permissions under it is refused; with gts.user off, /gts answers
        // with the plugin's version line instead.
        assertTrue(joined(run("/gts")).contains("You don't have permission!"));
        run("perm gts.user off");
        assertTrue(joined(run("/gts")).contains("[to Ben] [AquaGTS] v"));
        run("logout Ben");
    }

    @Test
    void settingsToggleAndSilenceListingAnnouncements() throws IOException {
        login("Cleo", "gts.user.*");
        List<String> settings = open("/gts settings");
        assertEquals("Menu: GTS Settings (27 slots)", title(settings));
        assertTrue(slot(settings, 11).contains("Announcing New Listings"));
        assertTrue(slot(settings, 13).contains("Hiding New Trades"));
        assertTrue(slot(settings, 15).contains("Announcing New Auctions"));
        click("11");
        click("13");
        settings = screen();
        assertTrue(slot(settings, 11).contains("Hiding New Listings"));
        assertTrue(slot(settings, 13).contains("Announcing New Trades"));
        // The save is awaited rather than checked once, and a failed read counts as not yet saved.
        await("the saved settings", () -> {
            try {
                String file = playerFile("Cleo");
                return file.contains("\"listingMessages\": false") && file.contains("\"tradeMessages\": true");
            } catch (IOException e) {
                return false;
            }
        });
        // 40 leads back to the main menu.
        click("40");
        assertEquals("Menu: GTS (27 slots)", title(screen()));
        run("close");

        login("Dora", "gts.user.*");
        login("Eli", "gts.user.*");
        // Eli lists a diamond, with 16 opening the confirm dialog and 11 confirming; Dora, on
        // default settings, gets the announcement, while Cleo, who hid new listings, does not.
        run("give diamond 1", "/gts sell");
        screen();
        click("16");
        click("11");
        await("the announcement", () -> messages("Dora").contains("New Listing: Diamond, for $100, by Eli."));
        assertFalse(messages("Cleo").contains("New Listing"));
        run("logout Cleo", "logout Dora", "logout Eli");
    }

    @Test
    void sixRowPageRefreshingEveryTenMinutesOpens() {
        login("Gus");
        // Six rows give 54 slots, and the long refresh rate must not stop the page from opening.
        AquaUI.openUI(server.player("Gus"), Page.builder().setDisplayName("Clock")
                .setPageOptions(PageOptions.builder().setRows(6).setRefreshRate(12000).build()).build());
        assertEquals("Menu: Clock (54 slots)", title(screen()));
        run("close", "logout Gus");
    }

    @Test
    void confirmDialogCancelAndConfirm() {
        login("Finn", "gts.user.*");
        run("give diamond 1", "/gts sell");
        screen();
        click("16");
        List<String> confirm = screen();
        assertEquals("Menu: Confirm Listing (27 slots)", title(confirm));
        assertTrue(slot(confirm, 11).contains("Confirm"));
        assertTrue(slot(confirm, 13).contains("Diamond"));
        assertTrue(slot(confirm, 15).contains("Cancel"));
        // Cancel returns to the New Listing menu, while confirm lists the item and opens the GTS
        // view.
        click("15");
        assertEquals("Menu: New Listing (27 slots)", title(screen()));
        click("16");
        click("11");
        assertEquals("Menu: Global Trade Station (54 slots)", title(screen()));
        run("logout Finn");
    }
}
