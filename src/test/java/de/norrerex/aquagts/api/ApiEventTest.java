/*
 * Drives players through listing, buying, trading, bidding and selling to the server. A listener
 * registered on the mod's event bus shows which events are posted and that cancelling a Pre event
 * stops the action. The listener records each event as one string in seen and cancels any event
 * whose short name is in cancel; both are cleared after every test. listed opens the market as an
 * admin to see which listings remain, while balances and party slots show whether money or Pokémon
 * moved.
 */
package de.norrerex.aquagts.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.WebhookFlows;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.listings.Listing;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Another mod's listener on AquaGTS.EVENT_BUS: it notes every event as "GTSEvent.Buy.Pre PLAYER
 * LISTING" and cancels those named in cancel.
 */
class ApiEventTest extends WebhookFlows {
    /**
     * Copy-on-write collections let the listener append while the test thread reads and compares
     * them.
     */
    private static final List<String> seen = new CopyOnWriteArrayList<>();
    private static final Set<String> cancel = new CopyOnWriteArraySet<>();

    public static class OtherMod {
        @SubscribeEvent
        public void onGTS(GTSEvent event) {
            note(event, event.getPlayer(), event.getListing());
        }

        @SubscribeEvent
        public void onAH(AHEvent event) {
            note(event, event.getPlayer(), event.getListing());
        }

        @SubscribeEvent
        public void onSTS(STSEvent event) {
            note(event, event.getPlayer(), event.getListing());
        }

        private void note(Event event, Player player, Listing listing) {
            // The greedy pattern removes everything up to the last dot, then the nested-class
            // dollars become dots: de.norrerex.aquagts.api.GTSEvent$Buy$Pre gives
            // GTSEvent.Buy.Pre.
            String name = event.getClass().getName().replaceAll(".*\\.", "").replace('$', '.');
            // Cancelling happens before recording, so a cancelled event still appears in seen.
            if (cancel.contains(name)) event.setCanceled(true);
            seen.add(name + " " + player.getName() + " " + listing.getDisplayName());
        }
    }

    @BeforeAll
    static void setUp() throws Exception {
        start("ApiEventTest", "config.json", "{\"useOpenAnim\": false}");
        // Registered once the server runs, and it stays registered for every test in the class.
        AquaGTS.EVENT_BUS.register(new OtherMod());
    }

    @AfterEach
    void reset() {
        // Clearing after each test keeps one test's cancels from blocking another, and lets exact
        // comparisons of seen start from empty.
        cancel.clear();
        seen.clear();
    }

    /**
     * The lines of the GTS (or auction house) menu that show the text, as Zed, an admin, sees them.
     */
    private static String listed(boolean auction, String text) {
        as("Zed");
        run("/gts");
        server.ticks(3);
        // Slot 11 of the main menu opens the auction house and slot 13 the GTS, as in open.
        click(auction ? "11" : "13");
        StringBuilder lines = new StringBuilder();
        for (String line : screen()) if (line.contains(text)) lines.append(line).append('\n');
        return lines.toString();
    }

    private static Pokemon partySlot(String name, int slot) {
        // Slots are counted from 1, party indices from 0.
        return Pixelmon.storageManager.getParty(server.player(name)).get(slot - 1);
    }

    @Test
    void listenersSeeTheEventsAndACancelledBuyPreStopsTheBuy() {
        listItem("Alice", "minecraft:diamond", 5, false);
        // An uncancelled listing posts exactly its Pre and Post events, in that order.
        assertEquals("[GTSEvent.List.Pre Alice Diamond, GTSEvent.List.Post Alice Diamond]", seen.toString());
        as("Bob");
        run("money 10000");

        cancel.add("GTSEvent.Buy.Pre");
        buy("Bob", "Diamond");
        assertTrue(seen.contains("GTSEvent.Buy.Pre Bob Diamond"));
        assertFalse(seen.contains("GTSEvent.Buy.Post Bob Diamond"));
        // Cancelling Buy.Pre leaves Bob's money untouched and the diamond still listed.
        assertEquals(10000, balance("Bob"));
        assertTrue(listed(false, "Listed By: Alice").contains("Diamond"));

        // With nothing cancelled, the same purchase goes through and removes Alice's listing.
        cancel.clear();
        buy("Bob", "Diamond");
        assertTrue(seen.contains("GTSEvent.Buy.Post Bob Diamond"));
        assertTrue(balance("Bob") < 10000);
        assertEquals("", listed(false, "Listed By: Alice"));
    }

    @Test
    void cancelledGtsPreEventsStopListingAndTrading() {
        cancel.add("GTSEvent.List.Pre");
        listItem("Erin", "minecraft:apple", 1, false);
        // A cancelled Pre posts no Post event, and the apple stays in Erin's first inventory slot.
        assertEquals("[GTSEvent.List.Pre Erin Apple]", seen.toString());
        assertEquals("", listed(false, "Listed By: Erin"));
        assertEquals("Apple", server.player("Erin").field_71071_by.func_70301_a(0).func_82833_r(), "Erin keeps the apple");

        cancel.clear();
        cancel.add("GTSEvent.Trade.Pre");
        listPokemon("Carol", "pikachu", false, "eevee");
        as("Dave");
        // Dave's Eevee lands in party slot 1, which the asserts below check before and after the
        // trade.
        run("pokegive eevee", "pokegive magikarp");
        trade("Dave", "Pikachu", "Eevee");
        assertTrue(seen.contains("GTSEvent.Trade.Pre Dave Pikachu"));
        assertFalse(seen.contains("GTSEvent.Trade.Post Dave Pikachu"));
        assertTrue(listed(false, "Listed By: Carol").contains("Pikachu"));
        assertEquals("Eevee", partySlot("Dave", 1).getSpecies().name());

        cancel.clear();
        trade("Dave", "Pikachu", "Eevee");
        assertTrue(seen.contains("GTSEvent.Trade.Post Dave Pikachu"));
        // After the trade, Dave's Eevee has left slot 1 and Carol's listing is gone.
        assertNull(partySlot("Dave", 1));
        assertEquals("", listed(false, "Listed By: Carol"));

        // An admin's end and the expiry are posted too.
        listItem("Erin", "minecraft:apple", 1, false);
        listItem("Erin", "minecraft:bread", 1, false);
        // Slot 56 of Zed's listing page ends the listing as an admin, posting ForceEnd under Zed's
        // name.
        open("Zed", false, "Bread");
        click("56");
        assertTrue(seen.contains("GTSEvent.ForceEnd Zed Bread"));
        // Expiry is recorded under the seller, Erin, for the apple still listed.
        expireAll();
        assertTrue(seen.contains("GTSEvent.Expire Erin Apple"));
    }

    @Test
    void cancelledAuctionPreEventsStopListingAndBidding() {
        cancel.add("AHEvent.List.Pre");
        listItem("Alice", "minecraft:emerald", 2, true);
        assertEquals("[AHEvent.List.Pre Alice Emerald]", seen.toString());
        assertEquals("", listed(true, "Listed By: Alice"));
        // The cancelled auction listing leaves both emeralds in Alice's first slot.
        assertEquals(2, server.player("Alice").field_71071_by.func_70301_a(0).func_190916_E(), "Alice keeps the emeralds");

        cancel.clear();
        listItem("Alice", "minecraft:emerald", 2, true);
        listItem("Alice", "minecraft:apple", 4, true);
        as("Fred");
        run("money 5000");
        cancel.add("AHEvent.Bid.Pre");
        bid("Fred", "Emerald");
        assertTrue(seen.contains("AHEvent.Bid.Pre Fred Emerald"));
        assertFalse(seen.contains("AHEvent.Bid.Post Fred Emerald"));
        assertEquals(5000, balance("Fred"));
        // With the bid cancelled, the auction still shows no bidder, "by N/A".
        assertTrue(listed(true, "Emerald").contains("by N/A"));

        cancel.clear();
        bid("Fred", "Emerald");
        assertTrue(seen.contains("AHEvent.Bid.Post Fred Emerald"));
        assertTrue(balance("Fred") < 5000);
        // The accepted bid takes money from Fred and names him as top bidder.
        assertTrue(listed(true, "Emerald").contains("by Fred"));

        expireAll();
        // On expiry, the auction with a bid posts Win for the bidder, and the one without a bid
        // posts Expire for the seller.
        assertTrue(seen.contains("AHEvent.Win Fred Emerald"));
        assertTrue(seen.contains("AHEvent.Expire Alice Apple"));
    }

    @Test
    void aCancelledSellPreKeepsThePokemonAndPaysNothing() {
        as("Gina");
        run("pokegive magikarp", "pokegive arceus");
        int money = balance("Gina");
        cancel.add("STSEvent.Sell.Pre");
        // Slot 11 confirms the sale of party slot 2, the Arceus.
        run("/gts sts 2");
        click("11");
        assertEquals("[STSEvent.Sell.Pre Gina Arceus]", seen.toString());
        assertEquals(money, balance("Gina"));
        assertEquals("Arceus", partySlot("Gina", 2).getSpecies().name());

        cancel.clear();
        run("/gts sts 2");
        click("11");
        assertTrue(seen.contains("STSEvent.Sell.Post Gina Arceus"));
        // Without the cancel, Gina is paid and slot 2 empties.
        assertTrue(balance("Gina") > money);
        assertNull(partySlot("Gina", 2));
    }
}
