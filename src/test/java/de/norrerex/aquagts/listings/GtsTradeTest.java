/*
 * Runs full transactions on a live test server: buying for money, trading a Pokémon for a listed
 * one, an owner cancelling, and an admin ending or taking listings. setUp sets gtsSlots to 9–53,
 * so browser listings start in the second row and the newest one is always in slot 9.
 * openNewestForSale relies on this to open the newest listing and read its price. The money checks
 * use the tax rule 50 + price × 25 / 1000 (integer division). The results are read from the
 * command output, the players' chat and balances, and the saved listing and player files.
 */
package de.norrerex.aquagts.listings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Buying, trading, cancelling and the admin's end and take.
 */
class GtsTradeTest extends GtsServer {

    @BeforeAll
    static void setUp() throws Exception {
        // The browser's listings start in the second row.
        StringBuilder slots = new StringBuilder("9");
        for (int i = 10; i < 54; i++) slots.append(',').append(i);
        start("GtsTradeTest", "config.json", "{\"gtsSlots\":[" + slots + "]}");
    }

    /**
     * Opens the newest listing from the GTS browser and returns its price.
     */
    private static int openNewestForSale() {
        openGts();
        click("9");
        // Returns -1 when the Buy slot shows no "Price: $" text.
        Matcher price = Pattern.compile("Price: \\$(\\d+)").matcher(slot(menu("Buy"), 16));
        return price.find() ? Integer.parseInt(price.group(1)) : -1;
    }

    @Test
    void buyPaysTheSellerLessTaxAndBanksTheItem() throws Exception {
        login("Sella", "gts.user", "gts.user.use");
        sellItem("minecraft:diamond 5");
        login("Ben", "gts.user", "gts.user.use");
        int price = openNewestForSale();
        // Without money: the cannot-afford button does nothing.
        assertTrue(slot(screen(), 16).contains("Cannot afford!"));
        click("16");
        assertTrue(screen().get(0).startsWith("Menu: Buy"));

        // Ben gets the price plus 100, so exactly 100 is left after buying, as the balance check
        // confirms.
        run("money " + (price + 100));
        assertEquals(price, openNewestForSale());
        click("16");
        menu("Confirm Purchase");
        List<String> out = click("11");
        // For example, a price of 1000 gives a tax of 50 + 25000 / 1000 = 75, so the seller earns
        // 925.
        int tax = 50 + price * 25 / 1000;
        assertEquals(Arrays.asList("[AquaGTS] Your Diamond sold for $" + price + "! You paid $" + tax + " tax on this amount."), to("Sella", out));
        assertEquals(Arrays.asList("[AquaGTS] You bought the Diamond, costing $" + price + "! It was sent to your bank for collection."), to("Ben", out));
        assertEquals(Arrays.asList("Ben has 100."), run("balance"));
        int earned = price - tax;
        // The first output line belongs to switching to Sella, so only the second line, the
        // balance, is compared.
        assertEquals(Arrays.asList("Sella has " + earned + "."), run("as Sella", "balance").subList(1, 2));
        awaitFile("players/" + uuid("Ben") + ".json", "minecraft:diamond", true);
        awaitFile("listings.json", "minecraft:diamond", false);

        // Cancelled while the buyer confirms: nothing is bought, the buyer is back at the GTS.
        sellItem("minecraft:gold_ingot 1");
        run("as Ben", "money 1000");
        openNewestForSale();
        click("16");
        menu("Confirm Purchase");
        run("as Sella");
        openNewestForSale();
        // Sella cancels the gold ingot (slot 58) while Ben is still on its Confirm Purchase menu.
        click("58");
        awaitFile("listings.json", "minecraft:gold_ingot", false);
        run("as Ben");
        // Ben's late confirm says nothing, returns him to the GTS browser and charges nothing. His
        // balance stays 100 + 1000 = 1100.
        List<String> late = click("11");
        assertTrue(to("Ben", late).isEmpty());
        menu("Global Trade Station");
        assertEquals(Arrays.asList("Ben has 1100."), run("balance"));

        // A seller who is offline is paid at the next login.
        run("as Sella");
        sellItem("minecraft:emerald 3");
        // Sella is logged out before the sale, so her earnings are held until she logs back in.
        run("logout Sella", "as Ben");
        price = openNewestForSale();
        click("16");
        menu("Confirm Purchase");
        click("11");
        assertEquals(Arrays.asList("Ben has " + (1100 - price) + "."), run("balance"));
        run("login Sella");
        int paid = price - (50 + price * 25 / 1000);
        await("stored money paid", () -> told("Sella").contains("You have received $" + paid + " from the GTS while you were offline."));
        assertTrue(told("Sella").contains("Your Emerald sold for $" + price + "!"));
        assertEquals(Arrays.asList("Sella has " + (earned + paid) + "."), run("balance"));
    }

    @Test
    void tradeAMatchingPokemonFromThePc() throws Exception {
        login("Tia", "gts.user");
        run("pokegive Pikachu", "pokegive Bulbasaur", "/gts sell 1");
        menu("New Listing");
        click("13");
        menu("Trade");
        click("11");
        menu("Choose a Species");
        run("type eevee");
        menuWith(0, "Eevee");
        click("0");
        // The wait ensures the species choice has reached the request menu before slot 50 confirms
        // it.
        menuWith(50, "Set Trade Request");
        click("50");
        listAndConfirm();

        login("Tom", "gts.user", "gts.user.use");
        run("pokegive Eevee");
        // The time left counts down in the browser.
        String shown = slot(openGts(), 9);
        // Because gtsSlots starts at 9, slot 0 of the browser stays empty.
        assertTrue(shown.contains("Pikachu") && slot(screen(), 0).isEmpty());
        await("time left counting down", () -> !slot(screen(), 9).equals(shown));
        click("9");
        List<String> screen = menu("Trade");
        assertTrue(slot(screen, 12).contains("Pikachu") && slot(screen, 27).contains("Eevee"));
        // Tom's only Pokémon cannot be offered.
        click("27");
        screen = menuWith(14, "Eevee");
        assertTrue(slot(screen, 16).contains("red_card") && slot(screen, 16).contains("Cannot trade your last party Pokémon!"));
        click("16");
        assertTrue(party("Tom").get(0) != null);

        // Eevee plus five Charmanders fill the six party slots, so the level 5 Eevee lands in the
        // PC. inPc keeps a reference to it.
        for (int i = 0; i < 5; i++) run("pokegive Charmander");
        run("pokegive Eevee lvl:5");
        Pokemon inPc = Pixelmon.storageManager.getPCForPlayer(server.player("Tom")).getAll()[0];
        click("10");
        menu("Global Trade Station");
        click("9");
        screen = menu("Trade");
        assertTrue(slot(screen, 33).contains("Eevee | Lvl 5"));
        // A Charmander is no Eevee: no Trade button.
        click("28");
        screen = menuWith(14, "Charmander");
        assertTrue(slot(screen, 16).contains("red_card"));
        click("16");
        assertTrue(screen().get(0).startsWith("Menu: Trade"));

        // The PC Eevee matches the request, so slot 16 shows the Trade button and the trade goes
        // through. Afterwards the Eevee has no storage and the PC slot is empty.
        click("33");
        screen = menuWith(14, "Lvl 5");
        assertTrue(slot(screen, 16).contains("endorsement"));
        List<String> out = click("16");
        assertEquals(Arrays.asList("[AquaGTS] You traded your Eevee for the Pikachu! It was sent to your bank for collection."), to("Tom", out));
        assertEquals(Arrays.asList("[AquaGTS] Your Pikachu was traded for a Eevee! It was sent to your bank for collection."), to("Tia", out));
        assertNull(inPc.getStorage());
        assertTrue(Pixelmon.storageManager.getPCForPlayer(server.player("Tom")).getAll()[0] == null);
        awaitFile("players/" + uuid("Tom") + ".json", "Species:\\\"Pikachu\\\"", true);
        awaitFile("players/" + uuid("Tia") + ".json", "Species:\\\"Eevee\\\"", true);
        awaitFile("listings.json", "Species:\\\"Pikachu\\\"", false);
    }

    @Test
    void ownerCancelsAndAdminEndsOrTakes() throws Exception {
        login("Olga", "gts.user", "gts.user.use");
        sellItem("minecraft:apple 2");
        openNewestForSale();
        // Slot 58 cancels the owner's own listing.
        click("58");
        await("cancelled", () -> told("Olga").contains("Your Apple failed to sell. It was sent to your bank for collection."));
        awaitFile("listings.json", "minecraft:apple", false);
        awaitFile("players/" + uuid("Olga") + ".json", "minecraft:apple", true);
        login("Adam", "gts.user", "gts.user.use", "gts.admin.manage");

        String[] items = {"minecraft:iron_ingot", "minecraft:coal", "minecraft:redstone"};
        // Slot 56 ends the listing and returns the item to Olga's bank. Slot 60 takes it into
        // Adam's bank with a "taken" notice, and a middle click on 60 takes it without that
        // notice.
        String[] clicks = {"56", "60", "60 middle"};
        for (int i = 0; i < items.length; i++) {
            run("as Olga");
            sellItem(items[i] + " 2");
            run("as Adam");
            openNewestForSale();
            List<String> out = click(clicks[i]);
            awaitFile("listings.json", items[i], false);
            // Only the first click, the end, returns the item to the owner's file. Both take
            // clicks put it in the admin's file, and the other player's file must not hold it.
            String who = i == 0 ? "Olga" : "Adam";
            awaitFile("players/" + uuid(who) + ".json", items[i], true);
            assertFalse(playerFile(i == 0 ? "Adam" : "Olga").contains(items[i]));
            boolean tookMessage = joined(out).contains("was taken by an administrator.");
            assertEquals(i == 1, tookMessage, clicks[i]);
            if (i > 0) assertTrue(joined(to("Adam", out)).contains("was added to your bank for collection."));
        }
        // Ending a listing tells its owner it failed to sell, just as expiry does.
        assertTrue(told("Olga").contains("Your Iron Ingot failed to sell."));
    }
}
