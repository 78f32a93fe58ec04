/*
 * Checks the /gts command by running console lines as players with chosen permission nodes and
 * comparing the text they get back. It covers version and link lines, permission refusals, reload
 * reading edited files, maintenance mode, tab completion by permission and shortcut commands, and
 * the invalid-argument reply. Chat lines appear in output as "[to NAME] text". received searches a
 * player's stored messages instead, for text that arrives later.
 */
package de.norrerex.aquagts.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.norrerex.aquagts.ServerTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.util.text.ITextComponent;

/**
 * The /gts command's admin and information subcommands, its tab completion and its mistakes.
 */
class AdminCommandTest extends ServerTest {
    /**
     * The version and credit lines that version, about and a bare /gts all print.
     */
    private static final String VERSION = "[AquaGTS] v1.12.2-7.0.6-universal";
    private static final String LINK = "By ExampleAuthor - community.example/invite";

    @BeforeAll
    static void setUp() throws Exception {
        start("AdminCommandTest");
    }

    private static boolean received(String name, String text) {
        // Reads the server's recorded messages for the player rather than run output, so it can be
        // polled with await for messages that arrive after the command's own output.
        for (ITextComponent message : server.messages(name)) {
            if (message.getUnformattedText().contains(text)) return true;
        }
        return false;
    }

    @Test
    void versionAboutAndBareGtsAnswerTheVersionAndTheLink() {
        List<String> out = run("as console", "/gts version", "/gts about", "/gts");
        // Each of the three commands prints both lines once, so each line appears three times.
        assertEquals(3, Collections.frequency(out, "[to console] " + VERSION), joined(out));
        assertEquals(3, Collections.frequency(out, "[to console] " + LINK), joined(out));
        List<ITextComponent> sent = server.messages("console");
        // The last message sent, the link line, carries a click event that opens the full https
        // address.
        assertEquals("https://community.example/invite", sent.get(sent.size() - 1).getStyle().getClickEvent().getValue());

        // A player without gts.user gets the same lines instead of a menu.
        login("Nina");
        assertEquals(Arrays.asList("[to Nina] " + VERSION, "[to Nina] " + LINK), run("/gts"));
    }

    @Test
    void reloadUsesTheEditedTextAndNeedsThePermission() throws Exception {
        login("Ralf", "gts.admin.maintenance");
        // gts.admin.maintenance does not grant reload.
        assertEquals(Arrays.asList("[to Ralf] [AquaGTS] You don't have permission!"), run("/gts reload"));

        // Editing lang.json on disk before reloading shows that reload reads the file again.
        write("lang.json", read("lang.json").replace("Reloaded files.", "Files read again."));
        login("Ada", "gts.admin.reload");
        assertEquals(Arrays.asList("[to Ada] [AquaGTS] Files read again."), run("/gts reload"));
    }

    @Test
    void maintenanceTogglesAndClosesTheMenuToPlayersWithoutThePermission() {
        login("Max", "gts.user.*");
        assertEquals(Arrays.asList("[to Max] [AquaGTS] You don't have permission!"), run("/gts maintenance"));
        login("Mia", "gts.user.*", "gts.admin.maintenance");
        assertEquals(Arrays.asList("[to Mia] [AquaGTS] Maintenance mode enabled."), run("/gts maintenance"));
        try {
            // Both see the loading animation first; then Max is told of the maintenance and Mia
            // gets the main menu.
            run("/gts", "as Max", "/gts");
            // Max lacks gts.admin.maintenance, so he gets the maintenance message after the
            // animation.
            await("the maintenance message", () -> received("Max", "The GTS is currently in maintenance!"));
            run("as Mia");
            await("Mia's main menu", () -> joined(run("screen")).contains("Global Trade Station"));
        } finally {
            // Maintenance is switched off even when a check fails; get(1) skips the reply to "as
            // Mia".
            assertEquals("[to Mia] [AquaGTS] Maintenance mode disabled.", run("as Mia", "/gts maintenance").get(1));
        }
    }

    @Test
    void tabCompletesSubcommandsByPermissionAndTheShortcutCommands() {
        List<String> user = Arrays.asList("version", "about", "bank", "settings", "sell", "list", "auction", "auc",
                "selltoserver", "sts");
        login("Tim");
        assertEquals(user, run("tab /gts "));
        // For Tim, bank offers no completions, while sell offers party slots 1 to 6.
        assertEquals(Arrays.asList("(no completions)"), run("tab /gts bank "));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), run("tab /gts sell "));
        List<String> commands = run("tab /");
        assertTrue(commands.containsAll(Arrays.asList("/gts", "/sell", "/list", "/auction", "/auc", "/pauc", "/sts",
                "/selltoserver")), joined(commands));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), run("tab /list "));
        // Shortcut commands complete the same slots, filtered by the typed prefix.
        assertEquals(Arrays.asList("3"), run("tab /pauc 3"));
        assertEquals(Arrays.asList("2"), run("tab /selltoserver 2"));

        login("Root", "gts.admin");
        List<String> admin = run("tab /gts ");
        // Admin subcommands come first, followed by the same user list.
        assertEquals(Arrays.asList("reload", "maintenance"), admin.subList(0, 2));
        assertEquals(user, admin.subList(2, admin.size()));
        // Prefix matching ignores case, so RE completes to reload.
        assertEquals(Arrays.asList("reload"), run("tab /gts RE"));
        // For an admin, bank completes player names.
        assertTrue(run("tab /gts bank ").containsAll(Arrays.asList("Tim", "Root")));
    }

    @Test
    void unknownSubcommandsAndThreeArgumentsAreInvalid() {
        String invalid = "[to console] [AquaGTS] Invalid args!";
        // subList(1, 4) drops the line printed for "as console"; a third argument is invalid even
        // for bank.
        assertEquals(Arrays.asList(invalid, invalid, invalid),
                run("as console", "/gts nonsense", "/gts nonsense 1", "/gts bank Tim 2").subList(1, 4));
        login("Ivy", "gts.user.*", "gts.admin");
        assertEquals(Arrays.asList("[to Ivy] [AquaGTS] Invalid args!"), run("/gts sell 1 2"));
    }
}
