/*
 * Checks the webhook posts the server sends for listing and auction events. It drives them through
 * flows inherited from WebhookFlows and catches them with a WebhookReceiver on localhost. setUp
 * starts the receiver and points this JVM's trust store at its certificate. Only then does it
 * start the server, with a webhooks.json that gives every event its own receiver path. The two
 * tests run in order on one server and one receiver, so the second test's counts build on the
 * eighteen posts left by the first. Each assertion finds its post through await, which polls the
 * receiver's requests for a path and a first field name.
 */
package de.norrerex.aquagts.discord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.norrerex.aquagts.WebhookFlows;

import java.io.File;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.WebhookReceiver;

/**
 * Every webhook URL points at the stand-in receiver on localhost, whose certificate this JVM
 * trusts through javax.net.ssl.trustStore, as a run does.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WebhookTest extends WebhookFlows {
    /**
     * The fourteen event keys. webhooks() adds the WebhookURL suffix to each key and gives it a
     * receiver path of the same name, so a request's path tells which event posted it.
     */
    private static final String[] EVENTS = {"listingNewPokemon", "listingBoughtPokemon", "listingExpiredPokemon",
            "listingNewItem", "listingBoughtItem", "listingExpiredItem", "auctionNewPokemon", "auctionBidPokemon",
            "auctionWonPokemon", "auctionExpiredPokemon", "auctionNewItem", "auctionBidItem", "auctionWonItem",
            "auctionExpiredItem"};
    /**
     * Shared by both tests and the static helpers; received() keeps growing across tests, so
     * counts are taken relative to an earlier size.
     */
    private static WebhookReceiver receiver;

    @BeforeAll
    static void setUp() throws Exception {
        receiver = WebhookReceiver.start(new File("target/webhook"), 0);
        // The default SSL context reads these properties once, when it is first created. They must
        // therefore be set before any HTTPS connection in this JVM, or the server's posts would
        // fail the certificate check.
        System.setProperty("javax.net.ssl.trustStore", receiver.getTrustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", WebhookReceiver.PASSWORD);
        // Every post in the first test is expected to carry this sender name and avatar.
        start("WebhookTest", "config.json", "{\"useOpenAnim\": false}",
                "webhooks.json", webhooks("\"webhookName\": \"Trade Bot\", \"webhookAvatar\": \"https://example.org/bot.png\""));
    }

    @AfterAll
    static void stopReceiver() {
        receiver.stop();
    }

    /**
     * webhooks.json with the extra members and every other event's URL set to
     * https://localhost:PORT/EVENT.
     */
    private static String webhooks(String extra) {
        // The extra members open the object and each event URL follows with a leading comma, so
        // callers pass at least one member.
        StringBuilder json = new StringBuilder("{" + extra);
        // An event whose WebhookURL key already appears in extra keeps the caller's value, as the
        // empty listingNewItemWebhookURL does in the second test. A listingNewPokemonWebhook
        // template does not contain the URL key, so that event still gets its URL.
        for (String event : EVENTS) if (!extra.contains(event + "WebhookURL")) json.append(", \"").append(event).append("WebhookURL\": \"").append(receiver.url(event)).append('"');
        return json.append('}').toString();
    }

    @Test
    @Order(1)
    void eachEventPostsItsEmbedToItsOwnUrl() {
        // Bob needs money for both purchases. The later lots are listed to expire, to be bid on
        // and won, or to end with no bid, so together they touch all fourteen events.
        as("Bob");
        run("money 100000");
        listItem("Alice", "pixelmon:rare_candy", 3, false);
        listPokemon("Carol", "pikachu shiny", false, null);
        buy("Bob", "Rare Candy");
        buy("Bob", "Pikachu");
        listItem("Alice", "minecraft:gold_ingot", 2, false);
        listPokemon("Carol", "magikarp", false, null);
        listItem("Alice", "minecraft:emerald", 2, true);
        listPokemon("Carol", "mew", true, null);
        bid("Bob", "Emerald");
        bid("Bob", "Mew");
        listItem("Alice", "minecraft:apple", 4, true);
        listPokemon("Carol", "eevee", true, null);
        // Ends everything still open: the plain listings post as expired, the two auctions with
        // bids as won, and the two without bids as expired auctions.
        expireAll();

        String items = "https://minecraft.fandom.com/wiki/Special:FilePath/";
        String pokemon = "https://img.pokemondb.net/sprites/home/normal/";
        // path, first field (the item or Pokémon), title, colour, icon, second field
        String[][] expected = {
            {"listingNewItem", "Rare Candy", "New Listing", "65280", "https://pixelmonmod.com/wiki/Special:FilePath/Grid_Rare_Candy.png", "Listed By: Alice"},
            {"listingNewPokemon", "★Pikachu", "New Listing", "65280", "https://img.pokemondb.net/sprites/home/shiny/pikachu.png", "Listed By: Carol"},
            {"listingBoughtItem", "Rare Candy", "Listing Bought", "65535", "https://pixelmonmod.com/wiki/Special:FilePath/Grid_Rare_Candy.png", "Listed By: Alice"},
            {"listingBoughtPokemon", "★Pikachu", "Listing Bought", "65535", "https://img.pokemondb.net/sprites/home/shiny/pikachu.png", "Listed By: Carol"},
            {"listingExpiredItem", "Gold Ingot", "Listing Expired", "16711680", items + "Gold_Ingot.png", "Listed By: Alice"},
            {"listingExpiredPokemon", "Magikarp", "Listing Expired", "16711680", pokemon + "magikarp.png", "Listed By: Carol"},
            {"auctionNewItem", "Emerald", "New Auction", "65280", items + "Emerald.png", "Listed By: Alice"},
            {"auctionNewPokemon", "Mew", "New Auction", "65280", pokemon + "mew.png", "Listed By: Carol"},
            {"auctionBidItem", "Emerald", "Bid Placed", "16776960", items + "Emerald.png", "Bidder: Bob"},
            {"auctionBidPokemon", "Mew", "Bid Placed", "16776960", pokemon + "mew.png", "Bidder: Bob"},
            {"auctionWonItem", "Emerald", "Auction Won", "65535", items + "Emerald.png", "Winner: Bob"},
            {"auctionWonPokemon", "Mew", "Auction Won", "65535", pokemon + "mew.png", "Winner: Bob"},
            {"auctionExpiredItem", "Apple", "Auction Expired", "16711680", items + "Apple.png", "Listed By: Alice"},
            {"auctionExpiredPokemon", "Eevee", "Auction Expired", "16711680", pokemon + "eevee.png", "Listed By: Carol"},
        };
        // Each row is found by path and first field name, so the table's order need not match the
        // order in which posts arrived.
        for (String[] e : expected) {
            JsonObject message = await(e[0], e[1]);
            assertEquals("Trade Bot", message.get("username").getAsString());
            assertEquals("https://example.org/bot.png", message.get("avatar_url").getAsString());
            JsonObject embed = message.getAsJsonArray("embeds").get(0).getAsJsonObject();
            assertEquals(e[2], embed.get("title").getAsString(), e[0]);
            assertEquals(Integer.parseInt(e[3]), embed.get("color").getAsInt(), e[0]);
            assertEquals(e[4], embed.getAsJsonObject("thumbnail").get("url").getAsString());
            JsonArray fields = embed.getAsJsonArray("fields");
            // The first field carries the price, so its value starts with a dollar sign; the
            // second names who listed, bid or won.
            assertTrue(fields.get(0).getAsJsonObject().get("value").getAsString().startsWith("$"), e[0]);
            JsonObject second = fields.get(1).getAsJsonObject();
            assertEquals(e[5], second.get("name").getAsString() + ": " + second.get("value").getAsString());
            // The first field is full width, every later one inline.
            assertFalse(fields.get(0).getAsJsonObject().has("inline"));
            for (int i = 1; i < fields.size(); i++) assertTrue(fields.get(i).getAsJsonObject().get("inline").getAsBoolean());
        }
        // A bought post's third field names the buyer.
        assertEquals("Bought By: Bob", text(await("listingBoughtItem", "Rare Candy"), 2));
        // The timestamp carries the server's zone offset, so it names the moment it was built.
        String time = await("listingNewItem", "Rare Candy").getAsJsonArray("embeds").get(0).getAsJsonObject().get("timestamp").getAsString();
        // Ten minutes of slack (600000 ms) tolerates a slow run, but a time shifted by a whole
        // zone offset of an hour or more still fails.
        assertTrue(Math.abs(OffsetDateTime.parse(time).toInstant().toEpochMilli() - System.currentTimeMillis()) < 600_000, time);
        // Four new listings, four new auctions, and two each of bought, expired listings, bids,
        // won and expired auctions make 18; the table checks one post per event.
        assertEquals(18, receiver.received().size());
    }

    @Test
    @Order(2)
    void tradesPostAsBoughtAndTheConfigIsReadAtEachPost() throws Exception {
        // Carol's Pikachu asks for an Eevee. The completed trade posts as listingBoughtPokemon,
        // with the requested Pokémon where a price would be.
        listPokemon("Carol", "pikachu", false, "eevee");
        as("Dave");
        run("pokegive eevee", "pokegive magikarp");
        trade("Dave", "Pikachu", "Eevee");
        // The name is matched as a prefix, so "Pikachu" skips the first test's post, whose first
        // field starts with "★Pikachu".
        JsonObject traded = await("listingBoughtPokemon", "Pikachu");
        assertEquals("Pikachu: Eevee, minimum level 1", text(traded, 0));
        assertEquals("Bought By: Dave", text(traded, 2));

        // An empty URL posts nothing; templates, icons and the sender are taken as they are now.
        write("webhooks.json", webhooks("\"webhookName\": \"\", \"webhookAvatar\": \"https://example.org/bot.png\","
                + " \"webhookPokemonIcon\": \"https://img.example/<dex>.png\","
                + " \"listingNewPokemonWebhook\": \"&aNew &l<species>\\nOwner\\r<player>\","
                + " \"listingNewItemWebhookURL\": \"\""));
        run("as console", "/gts reload");
        // Counted after the rewrite, so the final check sees only posts caused by the two listings
        // below.
        int before = receiver.received().size();
        listItem("Alice", "minecraft:diamond", 1, false);
        listPokemon("Carol", "bulbasaur", false, null);
        // The test expects the template's first line to become the title, with its & codes
        // removed. Each later line becomes a field split at \r into name and value, which makes
        // Owner the first field's name.
        JsonObject listed = await("listingNewPokemon", "Owner");
        // An empty webhookName leaves username out of the body.
        assertFalse(listed.has("username"));
        JsonObject embed = listed.getAsJsonArray("embeds").get(0).getAsJsonObject();
        assertEquals("New Bulbasaur", embed.get("title").getAsString());
        // <dex> is filled with Bulbasaur's three-digit dex number.
        assertEquals("https://img.example/001.png", embed.getAsJsonObject("thumbnail").get("url").getAsString());
        assertEquals("Owner: Carol", text(listed, 0));
        // Twenty ticks give a diamond post, if one were sent, time to arrive. Only the Bulbasaur
        // post may add to the count, because the new-item URL is empty.
        server.ticks(20);
        assertEquals(before + 1, receiver.received().size());
    }

    /**
     * Waits for the post to /path whose first field is named name and returns its body.
     */
    private static JsonObject await(String path, String name) {
        List<JsonObject> found = new ArrayList<>();
        // Every poll re-parses all received requests and stops at the first whose path and first
        // field both match, so the earliest matching post is returned.
        await("a post to /" + path + " for " + name, () -> {
            for (WebhookReceiver.Request request : receiver.received()) {
                JsonObject body = new JsonParser().parse(request.body).getAsJsonObject();
                if (request.path.equals("/" + path) && text(body, 0).startsWith(name)) {
                    found.add(body);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /**
     * "name: value" of the embed's field.
     */
    private static String text(JsonObject message, int field) {
        JsonObject f = message.getAsJsonArray("embeds").get(0).getAsJsonObject().getAsJsonArray("fields").get(field).getAsJsonObject();
        // A missing name or value counts as empty, so the result always contains ": ".
        return (f.has("name") ? f.get("name").getAsString() : "") + ": " + (f.has("value") ? f.get("value").getAsString() : "");
    }
}
