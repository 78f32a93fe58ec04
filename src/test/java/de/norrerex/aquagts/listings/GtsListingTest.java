/*
 * Drives a live test server through chat commands and menu slot clicks to check how listings are
 * made, refused, browsed and opened. setUp writes a listings.json holding 55 dirt listings owned
 * by Carol, plus a roles.json whose role 1 allows no GTS listings, starts the server on those
 * files and logs Carol in so her listings have an online owner. Each test then logs in its own
 * players and waits on menus, slots and saved files through the shared helpers. The tests share
 * one server, so a test that changes the config must put it back.
 */
package de.norrerex.aquagts.listings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.util.text.ITextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Listing (command, shortcut and menu), browsing and opening a listing by its UUID.
 */
class GtsListingTest extends GtsServer {
    /**
     * Old listings of Carol's that fill more than the first GTS page.
     */
    private static final int FILLER = 55;

    @BeforeAll
    static void setUp() throws Exception {
        // Carol's UUID is built the way an offline-mode server builds it from a name, so the
        // seeded listings belong to the Carol who logs in at the end of setUp.
        String carol = UUID.nameUUIDFromBytes("OfflinePlayer:Carol".getBytes(StandardCharsets.UTF_8)).toString();
        StringBuilder map = new StringBuilder();
        for (int i = 0; i < FILLER; i++) {
            if (i > 0) map.append(',');
            // new UUID(0, i + 1) gives 55 distinct ids, one per listing, and each id is used both
            // as the map key and as the listing's uuid field.
            String id = new UUID(0, i + 1).toString();
            // createdAt rises with i, so later fillers count as newer, and each price is distinct
            // (100 to 154). The fixed expiresAt lies far beyond any test run, so the fillers never
            // expire.
            map.append('"').append(id).append("\":{\"uuid\":\"").append(id).append("\",\"createdAt\":").append(1000 + i)
                    .append(",\"expiresAt\":4102444800000,\"owner\":\"").append(carol)
                    .append("\",\"request\":{\"price\":").append(100 + i)
                    .append("},\"item\":{\"value\":\"{id:\\\"minecraft:dirt\\\",Count:1b,Damage:0s}\"},\"state\":\"GTS\"}");
        }
        // Role 1 may hold no listings at all.
        start("GtsListingTest", "listings.json", "{\"gtsMap\":{" + map + "},\"ahMap\":{}}",
                "roles.json", "{\"roles\":[{\"role\":1,\"perm\":\"gts.role.none\",\"maxListingsGTS\":0}]}");
        // Carol is logged in with use rights so that browseNewestFirstWithPagesAndOwnView can
        // switch to her and find her at the listing limit.
        login("Carol", "gts.user", "gts.user.use");
    }

    @Test
    void sellHeldItemWithPriceAndDuration() throws Exception {
        login("Bob", "gts.user");
        login("Alice", "gts.user");
        run("give minecraft:diamond 5", "/gts sell");
        assertTrue(slot(menu("New Listing"), 10).contains("5x Diamond"));
        // Slot 12 opens the price keypad. Slot 11 types 1 and slot 24 types 0, so the clicks 11,
        // 24, 24, 24 build $1000. Slot 43 returns to New Listing with that price.
        click("12");
        menu("Price: $0");
        for (String digit : new String[] {"11", "24", "24", "24"}) click(digit);
        menu("Price: $1000");
        click("43");
        assertTrue(slot(menu("New Listing"), 12).contains("Price: $1000"));
        click("14");
        menu("Duration: 0:00:00:00");
        // In the duration menu, one click on slot 14 moves the duration from 0:00:00:00 to
        // 0:04:00:00. Slot 42 then returns to New Listing.
        click("14");
        menu("Duration: 0:04:00:00");
        click("42");
        assertTrue(slot(menu("New Listing"), 14).contains("Duration: 0:04:00:00"));

        List<String> out = listAndConfirm();
        // The new-listing broadcast reaches the other online player, Bob, but not the seller. to()
        // keeps only the lines addressed to one player.
        assertEquals(Collections.singletonList("[AquaGTS] New Listing: Diamond, for $1000, by Alice."), to("Bob", out));
        assertTrue(to("Alice", out).isEmpty());
        assertTrue(held("Alice").func_190926_b());
        awaitFile("listings.json", "minecraft:diamond", true);
        String json = read("listings.json");
        // The saved listing keeps the typed price and has Alice's UUID as its owner.
        assertTrue(json.contains("\"price\": 1000") && json.contains(uuid("Alice")));
    }

    @Test
    void sellMistakesAndShortcuts() throws Exception {
        login("Erin");
        run("give minecraft:stone 1");
        // Without gts.user the command is refused before anything else is checked.
        assertEquals("[to Erin] [AquaGTS] You don't have permission!", run("/gts sell").get(0));
        run("perm gts.user on");
        // /gts list and /sell open the same menu as /gts sell.
        run("/gts list");
        menu("New Listing");
        run("close", "/sell");
        menu("New Listing");
        // The item leaves the hand before the confirmation: nothing is listed, the menu starts over.
        click("16");
        menu("Confirm Listing");
        emptyHand("Erin");
        List<String> out = click("11");
        assertTrue(slot(menu("New Listing"), 10).contains("---"));
        assertFalse(joined(out).contains("New Listing:"));
        // Nor when the stack in the hand shrank: what is left stays in the hand.
        run("close", "give minecraft:stone 3", "/gts sell");
        click("16");
        menu("Confirm Listing");
        // The stack shrinks from 3 to 1 after the List click. The confirm then lists nothing and
        // leaves the single stone in the hand.
        held("Erin").setCount(1);
        assertFalse(joined(click("11")).contains("New Listing:"));
        assertEquals(1, held("Erin").func_190916_E());
        emptyHand("Erin");
        run("close", "give minecraft:stone 1");
        // With Curse of Binding on the held stone, /gts sell refuses the item.
        EnchantmentHelper.func_82782_a(Collections.singletonMap(Enchantment.BINDING_CURSE, 1), held("Erin"));
        assertEquals("[to Erin] [AquaGTS] You can't sell that!", run("/gts sell").get(0));
        emptyHand("Erin");
        assertEquals("[to Erin] [AquaGTS] You're not holding an item!", run("/gts sell").get(0));
        assertEquals("[to Erin] [AquaGTS] You're not holding an item!", run("/sell").get(0));

        // A role that allows no listings; roles are read at login.
        run("give minecraft:stone 1", "perm gts.role.none on", "logout Erin", "login Erin");
        assertEquals("[to Erin] [AquaGTS] You aren't able to make any more listings than you already have!",
                run("/gts sell").get(0));

        // With the GTS turned off in the settings.
        login("Admin", "gts.user", "gts.admin.reload");
        // The GTS is switched off by plain text replacement, so it only works while config.json
        // holds exactly "useGTS": true. The finally block restores the file and reloads, so the
        // later tests on this server see the GTS turned on.
        String config = read("config.json");
        write("config.json", config.replace("\"useGTS\": true", "\"useGTS\": false"));
        run("/gts reload", "give minecraft:stone 1");
        try {
            assertEquals("[to Admin] [AquaGTS] You can't do that.", run("/gts sell").get(0));
        } finally {
            write("config.json", config);
            run("/gts reload");
        }
    }

    @Test
    void sellPartyPokemon() throws Exception {
        login("Pam", "gts.user");
        run("pokegive Pikachu", "pokegive Bulbasaur");
        // The reference is kept so the test can check that the listed Pokémon has left party
        // storage entirely, not only its slot.
        Pokemon pikachu = party("Pam").get(0);
        // Party slot numbers in /gts sell start at 1, so slot 1 is the Pikachu at party index 0.
        run("/gts sell 1");
        assertTrue(slot(menu("New Listing"), 10).contains("Pikachu"));
        listAndConfirm();
        assertNull(party("Pam").get(0));
        assertNull(pikachu.getStorage());
        awaitFile("listings.json", "Species:\\\"Pikachu\\\"", true);

        // Bulbasaur is now the last Pokémon that is not an egg: the List button refuses.
        run("pokegive Eevee egg", "/gts sell 2");
        List<String> screen = menu("New Listing");
        assertTrue(slot(screen, 16).contains("Cannot list your last party Pokémon!"));
        click("16");
        assertTrue(slot(menu("New Listing"), 16).contains("Cannot list your last party Pokémon!"));
        assertTrue(party("Pam").get(1) != null);
        run("close");

        run("pokegive Squirtle untradeable");
        // A party slot that is not a number gets its own message, separate from the one for an
        // empty slot.
        assertEquals("[to Pam] [AquaGTS] That's not a valid party slot!", run("/gts sell x").get(0));
        // The egg took the freed slot 1, the untradeable Squirtle slot 3.
        assertEquals("[to Pam] [AquaGTS] That party slot is empty!", run("/gts sell 1").get(0));
        assertEquals("[to Pam] [AquaGTS] You can't sell that!", run("/gts sell 3").get(0));
        assertEquals("[to Pam] [AquaGTS] That party slot is empty!", run("/gts sell 4").get(0));
    }

    @Test
    void listFromTheMenuForATrade() throws Exception {
        login("Mia", "gts.user", "gts.user.use");
        run("pokegive Pikachu");
        // The damage values 0 to 19 make 20 stacks that cannot merge. At 18 entries a page, the
        // second page holds only stone:18 and stone:19, which is why slot 29 is empty there.
        for (int i = 0; i < 20; i++) run("give minecraft:stone 1 " + i);
        openGts();
        click("66");
        // Pokémon are shown first; the toggle shows the inventory, 18 entries a page.
        List<String> screen = menu("New Listing");
        assertTrue(slot(screen, 49).contains("Showing Pokémon") && slot(screen, 27).contains("Pikachu"));
        // Nothing has been chosen yet, so the List button in slot 16 is a barrier.
        assertTrue(slot(screen, 16).contains("barrier"));
        click("49");
        screen = menuWith(49, "Showing Items");
        assertTrue(slot(screen, 27).contains("Stone") && !slot(screen, 29).isEmpty());
        click("52");
        screen = menuWith(27, "stone:18");
        assertTrue(slot(screen, 28).contains("stone:19") && slot(screen, 29).isEmpty());
        // Slot 28 on the second page picks stone:19, which then appears as the listed thing in
        // slot 10.
        click("28");
        screen = menuWith(10, "stone:19");

        // Ask for an Eevee instead of money.
        click("13");
        // No species has been chosen yet, so the request's confirm slot 50 shows Invalid Request.
        assertTrue(slot(menu("Trade"), 50).contains("Invalid Request!"));
        click("11");
        menu("Choose a Species");
        // Typing "eevee" narrows the species list to a single match, so slot 1 stays empty.
        run("type eevee");
        screen = menuWith(0, "Eevee");
        assertEquals("", slot(screen, 1));
        click("0");
        menuWith(11, "Eevee");
        // Slot 21 sets the shiny rule to Not Shiny and slot 23 sets the level rule to At Least
        // Level 10. Both rules then appear in the request's description.
        click("21");
        click("23");
        screen = menuWith(21, "Not Shiny");
        assertTrue(slot(screen, 23).contains("At Least Level 10"));
        click("50");
        screen = menuWith(13, "Trade: Eevee");
        assertTrue(slot(screen, 13).contains("not shiny") && slot(screen, 13).contains("minimum level 10"));
        // A listing that asks for a trade has no money price, so the price shows N/A.
        assertTrue(slot(screen, 12).contains("Price: N/A"));
        click("14");
        menu("Duration: 0:00:00:00");
        // Slot 15 adds one day, giving 1:00:00:00.
        click("15");
        click("42");
        menuWith(14, "Duration: 1:00:00:00");
        listAndConfirm();
        // The twentieth stone went into inventory index 19, and listing it leaves that slot empty.
        assertTrue(server.player("Mia").field_71071_by.func_70301_a(19).func_190926_b());
        awaitFile("listings.json", "\"species\": \"Eevee\"", true);
    }

    @Test
    void browseNewestFirstWithPagesAndOwnView() {
        login("Dana", "gts.user", "gts.user.use");
        sellItem("minecraft:emerald 1");
        List<String> screen = openGts();
        // Dana's emerald is the newest listing, so it comes first, before the filler dirt. The 56
        // listings fill all 54 slots of page one (0 to 53), and the last two fall to page two.
        assertTrue(slot(screen, 0).contains("Emerald") && slot(screen, 53).contains("Dirt"));
        assertTrue(slot(screen, 66).contains("New Listing") && slot(screen, 67).contains("Viewing All"));
        click("70");
        // Slot 70 is the next-page button. Page two holds only two dirt listings, so slot 53 is
        // empty there. Slot 64 goes back to page one.
        screen = menuWith(0, "Dirt");
        assertEquals("", slot(screen, 53));
        click("64");
        menuWith(0, "Emerald");

        // Slot 67 toggles between all listings and the player's own. Dana owns only the emerald.
        click("67");
        screen = menuWith(67, "Viewing Own");
        assertTrue(slot(screen, 0).contains("Emerald") && slot(screen, 1).isEmpty());
        click("67");
        menuWith(67, "Viewing All");

        click("0");
        screen = menu("Buy");
        // Opening your own listing shows a notice in the Buy slot instead of a purchase.
        assertTrue(slot(screen, 13).contains("Emerald") && slot(screen, 16).contains("This is your listing!"));

        // Carol is past the role's limit of 5: the New Listing button turns into the barrier.
        run("as Carol");
        screen = openGts();
        assertTrue(slot(screen, 66).contains("barrier") && slot(screen, 66).contains("at the limit"));
        // The barrier does nothing when clicked: the GTS browser stays open.
        click("66");
        assertTrue(screen().get(0).startsWith("Menu: Global Trade Station"));
    }

    @Test
    void openByUuid() {
        login("Vic", "gts.user");
        login("Sam", "gts.user");
        sellItem("minecraft:gold_ingot 2");
        List<ITextComponent> told = server.messages("Vic");
        // The last message Vic received is the broadcast for Sam's listing. Its click event
        // carries "/gts open <uuid>", which Vic then runs.
        String command = told.get(told.size() - 1).getStyle().getClickEvent().getValue();
        assertTrue(command.startsWith("/gts open "));
        run("as Vic", command);
        List<String> screen = menu("Buy");
        assertTrue(slot(screen, 13).contains("Gold Ingot") && slot(screen, 16).contains("Price: $"));
        run("close");

        // A malformed id, an unknown listing and a command sent from the console all get the same
        // generic refusal.
        assertEquals("[to Vic] [AquaGTS] You can't do that.", run("/gts open 1234").get(0));
        assertEquals("[to Vic] [AquaGTS] You can't do that.", run("/gts open " + UUID.randomUUID()).get(0));
        run("as console");
        assertEquals("[to console] [AquaGTS] You can't do that.", run(command).get(0));
    }
}
