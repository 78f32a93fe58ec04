/*
 * Checks start-up against files in a fresh run folder. A player file written before start holds
 * money stored for Alice, which her first login pays out and clears, and a new player gets a file
 * on login. Default config files are written at first start, edits survive a restart, and shortcut
 * commands follow config.json. Order annotations run the tests in sequence because the second one
 * restarts the server; the last registers a nested data class and saves an instance.
 */
package de.norrerex.aquagts.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.norrerex.aquagts.ServerTest;
import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.atlantis.file.api.IData;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.util.text.ITextComponent;

/**
 * Start-up: the config files, a second start, the first login and money stored while offline,
 * and data saved for a registered class. The login test runs first, before the next test
 * restarts the server.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest extends ServerTest {
    /**
     * Path under config/gts of Alice's player file, named by her UUID.
     */
    private static final String ALICE = "players/" + uuid("Alice") + ".json";

    @BeforeAll
    static void setUp() throws Exception {
        // Alice earned 250 while offline.
        start("StartTest", ALICE, "{\"uuid\": \"" + uuid("Alice") + "\", \"name\": \"Alice\", \"moneyStored\": 250}");
    }

    /**
     * The UUID the stand-in server gives a player of that name.
     */
    private static UUID uuid(String name) {
        // Name-based UUID of "OfflinePlayer:" plus the name, encoded in UTF-8.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean fileContains(String path, String text) {
        try {
            // A missing file or a failed read counts as not yet written, so await keeps ticking.
            return file(path).exists() && read(path).contains(text);
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    @Order(1)
    void loginWritesThePlayerFileAndPaysMoneyStoredOffline() {
        String bob = "players/" + uuid("Bob") + ".json";
        // The fresh run folder has no file for Bob until his login.
        assertFalse(file(bob).exists());
        login("Bob");
        await("Bob's player file", () -> fileContains(bob, "\"name\": \"Bob\""));

        login("Alice");
        await("the moneyCache message", () -> server.messages("Alice").stream().map(ITextComponent::getUnformattedText)
                .anyMatch(text -> text.contains("You have received") && text.contains("$250")));
        // The balance shows the 250 paid from the stored amount.
        assertTrue(run("balance").contains("Alice has 250."));
        // The file is rewritten with moneyStored 0 after payment; it is polled like other work
        // that finishes on the worker threads.
        await("the paid money to leave the player file", () -> fileContains(ALICE, "\"moneyStored\": 0"));
    }

    @Test
    @Order(2)
    void firstStartWritesDefaultsAndASecondStartKeepsEdits() throws Exception {
        for (String name : new String[] {"config.json", "lang.json", "pricing.json", "ui.json", "listings.json",
                "text.json", "roles.json", "webhooks.json"}) {
            // Each default file must hold more than the two bytes of an empty JSON object or
            // array.
            assertTrue(file(name).length() > 2, name);
        }
        assertTrue(file("players").isDirectory());
        assertTrue(read("config.json").contains("\"commandName\": \"gts\""));
        assertTrue(read("lang.json").contains("\"invalidArgs\": \"Invalid args!\""));

        write("lang.json", read("lang.json").replace("Invalid args!", "Not like that!"));
        write("config.json", read("config.json").replace("\"useGTSOverloadCommand\": true", "\"useGTSOverloadCommand\": false")
                .replace("\"stsOverloadCommandName\": \"sts\"", "\"stsOverloadCommandName\": \"quicksell\""));
        // Edits to lang.json and config.json are made while the server runs and are read at the
        // restart.
        restart();

        assertTrue(read("lang.json").contains("\"invalidArgs\": \"Not like that!\""));
        assertTrue(read("config.json").contains("\"useGTSOverloadCommand\": false"));
        // The edited invalidArgs text is used after the restart.
        assertEquals(Arrays.asList("Lines now run as the console.", "[to console] [AquaGTS] Not like that!"),
                run("as console", "/gts nonsense"));
        // The shortcut commands are registered at start, as config.json names them.
        List<String> commands = run("tab /");
        assertTrue(commands.containsAll(Arrays.asList("/gts", "/quicksell", "/selltoserver", "/auction", "/pauc")), joined(commands));
        // With useGTSOverloadCommand false, /sell and /list are gone, and /sts is renamed
        // /quicksell.
        assertFalse(commands.contains("/sell") || commands.contains("/list") || commands.contains("/sts"), joined(commands));
        assertEquals(Arrays.asList("[to console] Unknown command: /sell"), run("/sell"));
    }

    /**
     * Data whose class is nested in another, registered the way the mod registers Player.
     */
    static class Note implements IData {
        /**
         * A random UUID, which also names the saved file.
         */
        private UUID uuid = UUID.randomUUID();

        public UUID getUUID() {
            return uuid;
        }

        public void setUUID(UUID uuid) {
            this.uuid = uuid;
        }

        public String getFilename() {
            return uuid.toString();
        }
    }

    @Test
    @Order(3)
    void savesDataOfANestedClass() {
        // Registered the way the mod registers Player, before any save.
        AquaConfig.register("gts", "notes", Note.class, new Note());
        Note note = new Note();
        AquaConfig.save("gts", note);
        // The file notes/UUID.json must appear and contain the UUID, which getFilename returns.
        await("the note's file", () -> fileContains("notes/" + note.getFilename() + ".json", note.getFilename()));
    }
}
