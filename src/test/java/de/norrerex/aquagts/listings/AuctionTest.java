/*
 * Drives the auction house as several players would, using chat commands and menu clicks on one
 * server started through ServerTest. It checks menus, chat lines, balances and the auctions saved
 * in listings.json. setUp writes the roles, the config and one player file before the server
 * starts. The tests share that server, and each test uses its own players, so lots and balances
 * stay apart whatever order the tests run in. Menus are read as screen lines and driven by slot
 * numbers, with prices typed through typeDigits. listings.json can be read mid-write, so every
 * check of it polls through awaitAuction, awaitGone and auctions.
 */
package de.norrerex.aquagts.listings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.norrerex.aquagts.ServerTest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The auction house as players use it. The default role keeps auctions between one minute and a
 * day, at most two per player, with a tax of 100 + 10%; the role gts.role.fast lists auctions that
 * end at once. A bid inside the last minute shortens the auction by 57 seconds, so a one-minute
 * auction ends a few seconds after its first bid. The Auction House shows one auction per page
 * (slot 9).
 */
class AuctionTest extends ServerTest {
    /**
     * Slot of the number pad key for each digit, indexed by the digit: 0 is slot 24, 1 is slot 11
     * and 9 is slot 23.
     */
    private static final int[] DIGITS = {24, 11, 12, 13, 14, 15, 20, 21, 22, 23};

    @BeforeAll
    static void setUp() throws Exception {
        // Dave's player file, named by his offline UUID, turns auctionMessages off before he ever
        // logs in. This lets auctionFromHand check that he gets no New Auction line.
        start("AuctionTest",
                "roles.json", "{\"defaultRole\": {\"role\": 0, \"perm\": \"\", \"minAHListingMinutes\": 1, \"maxAHListingMinutes\": 1440, \"maxListingsAH\": 2, \"salesTaxAH\": \"100+10%\"},"
                        + " \"roles\": [{\"role\": 1, \"perm\": \"gts.role.fast\", \"minAHListingMinutes\": 0, \"maxAHListingMinutes\": 0, \"maxListingsAH\": 2}]}",
                "config.json", "{\"useOpenAnim\": false, \"nearlyDoneAHBonus\": -57, \"ahSlots\": [9]}",
                "players/" + uuid("Dave") + ".json", "{\"uuid\": \"" + uuid("Dave") + "\", \"name\": \"Dave\", \"auctionMessages\": false}");
    }

    @Test
    void auctionFromHand() {
        login("Bob", "gts.user.*");
        login("Dave", "gts.user.*");
        login("Alice", "gts.user.*");
        run("give minecraft:diamond 5", "/pauc");
        List<String> newAuction = screen();
        // With five diamonds in hand, the new-auction menu opens at $500 and at the default role's
        // one-minute minimum.
        assertTrue(slot(newAuction, 12).contains("Starting Price: $500"), joined(newAuction));
        assertTrue(slot(newAuction, 14).contains("Duration: 0:00:01:00"), joined(newAuction));
        // The price is held to pricing.json's maximum start, the duration to the role's day.
        click("12");
        // 123456 is more than the allowed start, so the price shown afterwards is the capped
        // $100000.
        typeDigits("123456");
        click("14");
        click("15");
        click("15");
        click("42");
        newAuction = screen();
        assertTrue(slot(newAuction, 12).contains("Starting Price: $100000"), joined(newAuction));
        assertTrue(slot(newAuction, 14).contains("Duration: 1:00:00:00"), joined(newAuction));
        click("16");
        assertTrue(slot(screen(), 13).contains("Current Bid: $100000, by N/A"), "the preview shows the start bid");
        // Slot 11 confirms the auction. Bob is told; Dave is kept silent by his player file, and
        // Alice, the owner, is left out.
        List<String> out = click("11");
        assertTrue(joined(out).contains("[to Bob] [AquaGTS] New Auction: Diamond, starting at $100000, by Alice."), joined(out));
        assertFalse(joined(out).contains("[to Dave]"), joined(out));
        assertFalse(joined(out).contains("[to Alice] [AquaGTS] New Auction"), joined(out));

        JsonObject auction = awaitAuction("Alice", "diamond");
        assertEquals(100000, auction.getAsJsonObject("auction").get("currentBid").getAsInt());
        // 86400000 ms is 1440 minutes, the default role's maximum.
        assertEquals(86400000L, auction.get("expiresAt").getAsLong() - auction.get("createdAt").getAsLong());
        // The owner starts out as a watcher of her own auction.
        assertTrue(auction.getAsJsonObject("auction").get("watchers").toString().contains(uuid("Alice")));
        // All five diamonds went into the lot, so the hand is now empty.
        assertTrue(joined(run("/gts auction")).contains("You're not holding an item!"));
    }

    @Test
    void auctionCommandMistakes() throws Exception {
        run("login Erin");
        // Erin starts with no permissions, so she is refused before her hand is checked.
        assertTrue(joined(run("/gts auction")).contains("You don't have permission!"));
        run("perm gts.user.* on");
        assertTrue(joined(run("/auction")).contains("You're not holding an item!"));
        // A number argument names a party slot counted from 1: slot 2 is empty and "x" is not a
        // number.
        assertTrue(joined(run("/auc 2")).contains("That party slot is empty!"));
        assertTrue(joined(run("/gts auc x")).contains("That's not a valid party slot!"));
        run("pokegive Bulbasaur untradeable");
        assertTrue(joined(run("/gts auction 1")).contains("You can't auction that!"));
        assertTrue(joined(run("as console", "/gts auction")).contains("[to console] [AquaGTS] You don't have permission!"));

        String config = read("config.json");
        // useAH is off only inside this block. The finally restores the file and reloads, so the
        // other tests on this shared server still have auctions.
        try {
            write("config.json", config.replace("\"useAH\": true", "\"useAH\": false"));
            run("/gts reload", "as Erin", "give minecraft:stone");
            assertTrue(joined(run("/gts auction")).contains("You can't do that."));
        } finally {
            write("config.json", config);
            run("as console", "/gts reload");
        }
        // A hand stack that shrank before the confirmation is not auctioned; the rest stays.
        run("as Erin", "give minecraft:stone 2", "/gts auction");
        // Erin got one stone earlier and two here, so the stack held here has three when the menu
        // opens.
        ItemStack stones = server.player("Erin").field_71071_by.func_70301_a(0);
        click("16");
        // The stack is cut from three to two after the preview opened. Confirming then must not
        // auction, and both remaining stones stay.
        stones.setCount(2);
        assertFalse(joined(click("11")).contains("New Auction"));
        assertEquals(2, stones.func_190916_E());
    }

    @Test
    void auctionFromMenusAndBrowse() {
        login("Frank", "gts.user.*");
        // Three Pokémon and three stones give Frank lots from both his party and his inventory.
        run("pokegive Pikachu", "pokegive Eevee", "pokegive Bulbasaur", "give minecraft:stone 3", "/gts");
        click("11");
        assertTrue(slot(screen(), 66).contains("New Auction"));
        click("66");
        assertTrue(slot(screen(), 16).contains("barrier"));
        // Slot 28 picks Eevee from the party. In the second auction, slots 49 then 27 pick the
        // stones, as the awaitAuction calls below confirm.
        click("28");
        assertTrue(slot(screen(), 10).contains("Eevee"));
        click("16");
        click("11");
        click("66");
        click("49");
        click("27");
        click("16");
        click("11");
        // At the role's limit of two, with both lots gone from party and inventory.
        assertTrue(slot(screen(), 66).contains("You are at the limit"));
        assertTrue(joined(run("/gts auction 2")).contains("aren't able to make any more auctions"));
        awaitAuction("Frank", "Eevee");
        awaitAuction("Frank", "stone");
        run("close", "/gts");
        click("11");
        List<String> all = screen();
        assertTrue(slot(all, 67).contains("Viewing All"));
        // Thirty ticks change the time left on the lot in slot 9, which the open menu must redraw.
        server.ticks(30);
        assertNotEquals(slot(all, 9), slot(screen(), 9), "the time left is refreshed");
        // Slot 67 cycles the view through All, Watched and Own, then wraps back to All.
        click("67");
        List<String> watched = screen();
        assertTrue(slot(watched, 67).contains("Viewing Watched"));
        assertTrue(slot(watched, 9).contains("Listed By: Frank"), "the owner watches");
        click("67");
        List<String> own = screen();
        assertTrue(slot(own, 67).contains("Viewing Own"));
        // ahSlots [9] puts one lot on each page, so the Own view and its next page (slot 70) each
        // show one of Frank's two lots. A set is compared because their order is not fixed.
        click("70");
        List<String> next = screen();
        HashSet<String> names = new HashSet<>();
        names.add(name(slot(own, 9)));
        names.add(name(slot(next, 9)));
        assertEquals(new HashSet<>(Arrays.asList("Eevee", "3x Stone")), names);
        // Slot 64 goes back to the first page, as the lot name in the opened bid menu confirms.
        click("64");
        click("9");
        List<String> opened = screen();
        assertTrue(opened.get(0).startsWith("Menu: Bid"), joined(opened));
        assertEquals(name(slot(own, 9)), name(slot(opened, 12)));
        assertTrue(slot(opened, 16).contains("This is your auction!"));
        // Slot 10 returns from the bid menu to the house, which kept the Own view, so one more
        // click on 67 wraps to All.
        click("10");
        click("67");
        assertTrue(slot(screen(), 67).contains("Viewing All"));
    }

    @Test
    void bid() {
        // Gina's stone runs for an hour, so no bid falls in the last minute. Bids are allowed from
        // current + 50 to current + 500; the first range is $150 to $600.
        String uuid = list("Gina", "minecraft:stone", true);
        long expires = awaitAuction(a -> a.get("uuid").getAsString().equals(uuid)).get("expiresAt").getAsLong();
        login("Hank", "gts.user.*");
        run("money 1000", "/auccallback view " + uuid);
        assertTrue(slot(screen(), 16).contains("Amount: $150 |  | Minimum: $150 | Maximum: $600"));
        click("16");
        assertTrue(slot(screen(), 13).contains("Amount: $150 |  | Minimum: $150 | Maximum: $600"));
        // Slot 11 confirms the bid, and the money leaves the bidder at once: 1000 - 150 = 850.
        List<String> out = click("11");
        assertTrue(joined(out).contains("[to Gina] [AquaGTS] Hank just bid $150 on your Stone."), joined(out));
        assertTrue(joined(out).contains("[to Hank] [AquaGTS] You just bid $150 on the Stone!"), joined(out));
        assertTrue(joined(run("balance")).contains("Hank has 850."));
        // Bidding also makes Hank a watcher, which is how he later hears of Ivan's bid.
        JsonObject auction = awaitAuction(a -> a.get("uuid").getAsString().equals(uuid) && a.getAsJsonObject("auction").has("bidder"));
        assertEquals(uuid("Hank"), auction.getAsJsonObject("auction").get("bidder").getAsString());
        assertTrue(auction.getAsJsonObject("auction").get("watchers").toString().contains(uuid("Hank")));
        // With about an hour left, the bid is outside the last minute, so the auction is
        // lengthened by 2000 ms rather than shortened.
        assertEquals(expires + 2000, auction.get("expiresAt").getAsLong(), "the not-nearly-done bonus");

        // Owner and top bidder cannot bid.
        run("/auccallback view " + uuid);
        assertTrue(slot(screen(), 16).contains("You are currently winning!"));
        assertTrue(joined(run("/auccallback bid " + uuid + " 300")).contains("You can't do that."));
        run("as Gina", "/auccallback view " + uuid);
        assertTrue(slot(screen(), 16).contains("This is your auction!"));

        // A typed bid is held between current + minimum and current + maximum.
        login("Ivan", "gts.user.*");
        run("money 700", "/auccallback view " + uuid);
        // A right click opens the number pad. With $150 as the current bid, typing 1 is raised to
        // 150 + 50 = $200 and typing 9999 is cut to 150 + 500 = $650.
        click("16 right");
        typeDigits("1");
        assertTrue(slot(screen(), 16).contains("Amount: $200 |"));
        click("16 right");
        typeDigits("9999");
        assertTrue(slot(screen(), 16).contains("Amount: $650 |"));
        click("16");
        out = click("11");
        // The outbid bidder gets back the whole 150 (850 + 150 = 1000), while Ivan keeps 700 - 650
        // = 50.
        assertTrue(joined(out).contains("[to Hank] [AquaGTS] The auction house returned your bid of $150."), joined(out));
        assertTrue(joined(run("balance")).contains("Ivan has 50."));
        assertTrue(joined(run("as Hank", "balance")).contains("Hank has 1000."));
        awaitChat("Hank", "Ivan just bid $650 on the Stone.");

        login("Jack", "gts.user.*");
        run("money 10", "/auccallback view " + uuid);
        // With only $10, the menu marks the bid unaffordable, and a typed bid is refused with both
        // messages.
        assertTrue(slot(screen(), 16).contains("Cannot afford!"));
        out = run("/auccallback bid " + uuid + " 700");
        assertTrue(joined(out).contains("You can't afford that!") && joined(out).contains("You can't do that."), joined(out));
    }

    @Test
    void watchAndChatBidLines() {
        String uuid = list("Kurt", "minecraft:stone", true);
        login("Lena", "gts.user.*");
        run("money 5000", "/auccallback view " + uuid);
        // Slot 14 toggles watching, and the third click leaves Lena watching, so she hears Mia's
        // bid.
        assertTrue(joined(click("14")).contains("You are now watching the auction for the Stone!"));
        assertTrue(slot(screen(), 14).contains("Watching Auction"));
        assertTrue(joined(click("14")).contains("You are no longer watching the auction for the Stone."));
        click("14");
        run("close");
        login("Mia", "gts.user.*");
        run("money 5000", "/auccallback bid " + uuid + " 150");
        awaitChat("Lena", "Mia just bid $150 on the Stone.");

        List<ITextComponent> lines = server.messages("Lena");
        // The last line Lena received is Mia's bid; its parts carry the view command, 21 bid
        // amounts and the stop command.
        List<String> commands = commands(lines.get(lines.size() - 1));
        assertEquals(23, commands.size(), commands.toString());
        assertEquals("/auccallback view " + uuid, commands.get(0));
        // The amounts run from 150 + 50 = 200 to 150 + 500 = 650 in twenty steps of 22.5, shown as
        // whole dollars, so the second is 222 and the last is 650.
        assertEquals("/auccallback bid " + uuid + " 200", commands.get(1));
        assertEquals("/auccallback bid " + uuid + " 222", commands.get(2));
        assertEquals("/auccallback bid " + uuid + " 650", commands.get(21));
        assertEquals("/auccallback stop " + uuid, commands.get(22));

        run("as Lena");
        // Lena takes the first offered amount, which outbids Mia and refunds her.
        assertTrue(joined(run(commands.get(1))).contains("You just bid $200 on the Stone!"));
        awaitChat("Mia", "The auction house returned your bid of $150.");
        // stop ends watching, so a second stop is refused.
        assertTrue(joined(run(commands.get(22))).contains("You are no longer watching the auction for the Stone."));
        assertTrue(joined(run(commands.get(22))).contains("You can't do that."));
        run(commands.get(0));
        assertTrue(slot(screen(), 12).contains("Current Bid: $200, by Lena"));
        assertTrue(joined(run("/auccallback view not-a-uuid")).contains("You can't do that."));
        assertTrue(joined(run("/auccallback watch " + uuid)).contains("You can't do that."));
        // 210 is below 200 + 50, the least bid now allowed, so it is refused; a bid with no amount
        // is refused as well.
        assertTrue(joined(run("as Mia", "/auccallback bid " + uuid + " 210")).contains("You can't do that."));
        assertTrue(joined(run("/auccallback bid " + uuid)).contains("You can't do that."));
    }

    @Test
    void auctionEnds() {
        // With a top bidder: the bid inside the last minute leaves a few seconds.
        String uuid = list("Olga", "minecraft:stone", false);
        // Olga's stone keeps the one-minute default, so Quinn's bid falls in the last minute and
        // takes 57000 ms off the end, leaving a few seconds.
        login("Paul", "gts.user.*");
        run("/auccallback view " + uuid);
        click("14");
        login("Quinn", "gts.user.*");
        long expires = awaitAuction(a -> a.get("uuid").getAsString().equals(uuid)).get("expiresAt").getAsLong();
        run("money 1000", "/auccallback bid " + uuid + " 150");
        assertEquals(expires - 57000, awaitAuction(a -> a.get("uuid").getAsString().equals(uuid) && a.getAsJsonObject("auction").has("bidder")).get("expiresAt").getAsLong(), "the nearly-done bonus");
        // Olga is offline when the auction ends, so her payout is reported when she next logs in.
        run("logout Olga");
        awaitChat("Quinn", "You won the auction for the Stone, costing $150! It was sent to your bank for collection.");
        awaitChat("Paul", "Quinn just won the auction for the Stone for $150!");
        // The winner gets the first-person message but not the line sent to the other watchers.
        assertFalse(joined(chat("Quinn")).contains("Quinn just won"));
        awaitGone(uuid);
        run("as Quinn", "/gts bank");
        assertTrue(slot(screen(), 11).contains("Stone"));
        run("login Olga");
        // Tax is 100 + 10% of 150 = 115, so Olga receives 150 - 115 = 35.
        awaitChat("Olga", "Your Stone auctioned for $150! You paid $115 tax on this amount.");
        awaitChat("Olga", "You have received $35 from the GTS while you were offline.");
        assertTrue(joined(run("balance")).contains("Olga has 35."));

        // With no bidder: the fast role's auction ends at once and the lot goes back to the bank.
        login("Vera", "gts.user.*", "gts.role.fast");
        run("give minecraft:dirt 2", "/gts");
        click("11");
        click("66");
        click("49");
        click("27");
        assertTrue(slot(screen(), 14).contains("Duration: 0:00:00:00"));
        click("16");
        click("11");
        awaitChat("Vera", "The auction for the Dirt has expired with no bids.");
        awaitChat("Vera", "Your Dirt failed to auction. It was sent to your bank for collection.");
        // Waits until Vera's UUID, stored in the owner field, appears in no auction.
        awaitGone(uuid("Vera"));
        run("/gts bank");
        assertTrue(slot(screen(), 11).contains("Dirt"));
    }

    @Test
    void ownerAndAdminEndAuctions() {
        String stone = list("Rita", "minecraft:stone", true);
        login("Sam", "gts.user.*");
        run("/auccallback view " + stone);
        click("14");
        run("as Rita", "/auccallback view " + stone);
        // While nobody has bid, the owner can end the auction through slot 58; the lot goes to her
        // bank, and the watcher Sam is told it expired.
        click("58");
        awaitChat("Rita", "Your Stone failed to auction. It was sent to your bank for collection.");
        awaitChat("Sam", "The auction for the Stone has expired with no bids.");
        awaitGone(stone);

        String dirt = list("Rita", "minecraft:dirt", true);
        login("Tom", "gts.user.*");
        run("money 1000", "/auccallback bid " + dirt + " 150", "as Rita", "/auccallback view " + dirt);
        List<String> owned = screen();
        // Once Tom has bid, the owner's slots 58 and 56 are both empty.
        assertEquals("", slot(owned, 58), "no cancel once somebody has bid");
        assertEquals("", slot(owned, 56));
        login("Uma", "gts.user.*", "gts.admin.manage");
        run("/auccallback view " + dirt);
        assertTrue(slot(screen(), 56).contains("End Auction Now"));
        // As an admin, slot 60 takes the dirt into Uma's bank, tells Rita and refunds Tom's $150.
        List<String> out = click("60");
        assertTrue(joined(out).contains("[to Rita] [AquaGTS] Your Dirt was taken by an administrator."), joined(out));
        assertTrue(joined(out).contains("[to Uma] [AquaGTS] The Dirt was added to your bank for collection."), joined(out));
        assertTrue(joined(out).contains("[to Tom] [AquaGTS] The auction house returned your bid of $150."), joined(out));
        assertTrue(joined(run("as Tom", "balance")).contains("Tom has 1000."));
        awaitGone(dirt);

        String glass = list("Rita", "minecraft:glass", true);
        run("as Uma", "/auccallback view " + glass);
        // Ending the glass now, with no bid, returns it to the owner as a failed auction.
        out = click("56");
        assertTrue(joined(out).contains("[to Rita] [AquaGTS] Your Glass failed to auction."), joined(out));
        run("as Rita", "/gts bank");
        List<String> bank = screen();
        // Rita's bank holds the cancelled stone and the glass, while the dirt went to Uma.
        assertTrue(joined(bank).contains("Stone") && joined(bank).contains("Glass") && !joined(bank).contains("Dirt"), joined(bank));
    }

    /**
     * Lists one ITEM from the owner's hand at the lowest start price, for an hour or for the
     * role's minute, and returns the auction's UUID.
     */
    private static String list(String owner, String item, boolean hour) {
        // Logs the owner in only when absent, so a player can list several lots in one session.
        if (server.player(owner) == null) login(owner, "gts.user.*");
        run("as " + owner, "give " + item, "/auction");
        // Slots 14, 13 and 42 set one hour; without them, the role's one-minute default stays.
        if (hour) {
            click("14");
            click("13");
            click("42");
        }
        click("16");
        click("11");
        run("close");
        // Returns only once the auction is in listings.json, so callers can use its UUID straight
        // away.
        return awaitAuction(owner, item).get("uuid").getAsString();
    }

    private static void typeDigits(String digits) {
        // c - '0' turns the digit character into an index into DIGITS; slot 43 is clicked after
        // all the digits.
        for (char c : digits.toCharArray()) click(String.valueOf(DIGITS[c - '0']));
        click("43");
    }

    private static String uuid(String name) {
        // The name-based (MD5) UUID of "OfflinePlayer:" + name. It matches the owner, bidder and
        // watcher fields and the players/ file name written in setUp.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Waits for an auction in listings.json that passes the test, and returns it.
     */
    private static JsonObject awaitAuction(Predicate<JsonObject> test) {
        // A one-element array lets the lambda store its result. If several auctions pass the test,
        // the last one in the map's order is kept.
        JsonObject[] found = new JsonObject[1];
        await("an auction in listings.json", () -> {
            JsonObject auctions = auctions();
            // A null map means the file was caught mid-write, so this poll fails and the next poll
            // reads it again.
            if (auctions != null) {
                for (Map.Entry<String, JsonElement> entry : auctions.entrySet()) {
                    if (test.test(entry.getValue().getAsJsonObject())) found[0] = entry.getValue().getAsJsonObject();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static JsonObject awaitAuction(String owner, String text) {
        // done must be false, so an ended auction still in the file is skipped; text may match any
        // part of the JSON, such as the item id.
        return awaitAuction(a -> a.get("owner").getAsString().equals(uuid(owner)) && !a.get("done").getAsBoolean() && a.toString().contains(text));
    }

    private static void awaitGone(String text) {
        // The text is searched in the whole serialised map, so either an auction UUID or an owner
        // UUID works; a null map keeps it waiting.
        await(text + " to leave listings.json", () -> auctions() != null && !auctions().toString().contains(text));
    }

    /**
     * The auctions of listings.json, or null while it is being written.
     */
    private static JsonObject auctions() {
        try {
            // Any failure, such as parsing a half-written file, gives null rather than failing the
            // test.
            return new JsonParser().parse(read("listings.json")).getAsJsonObject().getAsJsonObject("ahMap");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The name of the lot on a screen line: "9: minecraft:stone x3 3x Stone | ..." gives "3x Stone".
     */
    private static String name(String line) {
        return line.split(" \\| ")[0].replaceFirst("^\\d+: \\S+ x\\d+ ", "");
    }

    /**
     * The player's chat so far, without formatting codes.
     */
    private static List<String> chat(String name) {
        List<String> lines = new ArrayList<>();
        for (ITextComponent message : server.messages(name)) {
            // "§#" followed by six hex digits, optionally with "@", six hex digits and a dash in
            // between, is removed first; the result is then passed through TextFormatting.
            lines.add(TextFormatting.func_110646_a(message.getUnformattedText().replaceAll("§#(@[0-9A-Fa-f]{6}-)?[0-9A-Fa-f]{6}", "")));
        }
        return lines;
    }

    private static void awaitChat(String name, String text) {
        await(name + " to read \"" + text + "\"", () -> joined(chat(name)).contains(text));
    }

    /**
     * The click commands of a chat line and its parts, in order.
     */
    private static List<String> commands(ITextComponent component) {
        List<String> commands = new ArrayList<>();
        // Depth first: a component's own command comes before its siblings' commands, which gives
        // the view, bids, stop order checked above.
        if (component.getStyle() != null && component.getStyle().getClickEvent() != null) commands.add(component.getStyle().getClickEvent().getValue());
        for (ITextComponent sibling : component.getSiblings()) commands.addAll(commands(sibling));
        return commands;
    }
}
