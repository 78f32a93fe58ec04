/*
 * Tests sell to server through the menu and through the /gts sts, /gts selltoserver and /sts
 * commands, against fixed prices on a shared test server. Each sale passes through a confirm
 * dialog whose slot 11 either offers the price or names the refusal. After each step the tests
 * check the chat, the balance and which items or Pokémon remain. Refusals covered: a zero-priced
 * item, a stack changed before confirming, the last party Pokémon, an untradeable Pokémon, bad
 * party slots, the module switched off and missing permissions.
 */
package de.norrerex.aquagts.ui.modules.sts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.norrerex.aquagts.ServerTest;

import java.io.IOException;
import java.util.List;

import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Sell to server from the menu and from the commands, with its refusals.
 */
class StsTest extends ServerTest {
    /**
     * The pricing rules nest: any item is worth 5 except stone at 0, and any Pokémon 400 except
     * Arceus at 10000. So four diamonds sell for $20, three apples for $15, and stone cannot be
     * sold.
     */
    private static final String PRICING = "{\"inner\": ["
            + "{\"item\": \"*\", \"stsPrice\": 5, \"inner\": [{\"item\": \"stone\", \"stsPrice\": 0, \"inner\": []}]},"
            + "{\"spec\": \"*\", \"stsPrice\": 400, \"inner\": [{\"spec\": \"Arceus\", \"stsPrice\": 10000, \"inner\": []}]}]}";

    @BeforeAll
    static void setUp() throws Exception {
        // Besides the prices, setUp turns off the opening animation so that /gts shows the main
        // menu at once.
        start("StsTest", "config.json", "{\"useOpenAnim\": false}", "pricing.json", PRICING);
    }

    private static String title(List<String> screen) {
        return screen.isEmpty() ? "" : screen.get(0);
    }

    private static List<String> open(String... lines) {
        run(lines);
        return screen();
    }

    private static List<String> clickAndLook(String slot) {
        click(slot);
        return screen();
    }

    @Test
    void sellFromTheMenu() {
        login("Sam", "gts.user.*");
        run("give diamond 4", "give stone 1", "pokegive Pikachu", "pokegive Arceus");
        open("/gts");
        // 15 on the main menu opens sell to server on its Pokémon view; 67 switches between
        // Pokémon and items.
        List<String> sts = clickAndLook("15");
        assertEquals("Menu: Sell to Server (54 slots)", title(sts));
        assertTrue(slot(sts, 67).contains("Showing Pokémon"));
        assertTrue(slot(sts, 0).contains("Pikachu") && slot(sts, 1).contains("Arceus"));
        sts = clickAndLook("67");
        assertTrue(slot(sts, 67).contains("Showing Items"));
        assertTrue(slot(sts, 0).contains("diamond x4") && slot(sts, 1).contains("stone x1"));

        // Stone is priced 0, so its dialog shows Unsellable and confirming leaves the dialog open;
        // 15 returns to the item view.
        List<String> confirm = clickAndLook("1");
        assertEquals("Menu: Confirm Sale (27 slots)", title(confirm));
        assertTrue(slot(confirm, 11).contains("Unsellable"));
        assertEquals("Menu: Confirm Sale (27 slots)", title(clickAndLook("11")));
        assertTrue(slot(clickAndLook("15"), 67).contains("Showing Items"));

        // A stack that shrank before the confirmation is not sold, and the page starts over.
        ItemStack diamonds = server.player("Sam").field_71071_by.func_70301_a(0);
        // The dialog for slot 0 covers the diamond stack held in inventory slot 0. Cutting that
        // stack to 3 before confirming makes the sale fail and leaves the count at 3. The view
        // then goes back to Pokémon, hence the 67 below.
        clickAndLook("0");
        diamonds.setCount(3);
        assertFalse(joined(click("11")).contains("You sold"));
        assertEquals(3, diamonds.func_190916_E());
        diamonds.setCount(4);
        clickAndLook("67");
        confirm = clickAndLook("0");
        // Four diamonds at 5 each give $20.
        assertTrue(slot(confirm, 11).contains("Sell for $20"));
        assertTrue(slot(confirm, 13).contains("diamond x4"));
        assertTrue(joined(click("11")).contains("You sold your Diamond for $20!"));
        assertTrue(joined(run("balance")).contains("Sam has 20."));
        // The sold diamonds are gone, so stone moves to slot 0 and nothing follows it.
        sts = clickAndLook("67");
        assertTrue(slot(sts, 0).contains("stone x1") && slot(sts, 1).isEmpty());

        sts = clickAndLook("67");
        // Arceus, second in the Pokémon view, sells at its own $10000, bringing the balance to
        // 10020; the view then shows only Pikachu.
        assertTrue(slot(clickAndLook("1"), 11).contains("Sell for $10000"));
        assertTrue(joined(click("11")).contains("You sold your Arceus for $10000!"));
        assertTrue(joined(run("balance")).contains("Sam has 10020."));
        sts = screen();
        assertTrue(slot(sts, 0).contains("Pikachu") && slot(sts, 1).isEmpty());

        // The last non-egg party Pokémon stays, even with an egg beside it.
        run("pokegive Eevee egg");
        open("/gts");
        click("15");
        confirm = clickAndLook("0");
        assertTrue(slot(confirm, 11).contains("Cannot sell your last party Pokémon!"));
        // Confirming keeps the dialog open with Pikachu still shown, and no money is paid.
        click("11");
        assertTrue(slot(screen(), 13).contains("Pikachu"));
        assertTrue(joined(run("balance")).contains("Sam has 10020."));

        // The role's stsPriceModifier: gold gives 1.1 times the price.
        run("perm gts.role.gold on", "pokegive Eevee");
        open("/gts");
        click("15");
        // Slot 2 holds the new Eevee; its price of 400 times 1.1 gives $440.
        assertTrue(slot(clickAndLook("2"), 11).contains("Sell for $440"));
        click("15");
        // 15 cancels back to the sell view, and 85 leads on to the main menu.
        assertEquals("Menu: GTS (27 slots)", title(clickAndLook("85")));
        run("logout Sam");
    }

    @Test
    void pagesOfPokemon() {
        login("Pia", "gts.user.*");
        // Sixty Pikachu at levels 1 to 60 fill two pages. Page one shows 54 of them, levels 1 to
        // 54 in slots 0 to 53. After 70, page two shows levels 55 to 60 in slots 0 to 5.
        for (int level = 1; level <= 60; level++) run("pokegive Pikachu lvl:" + level);
        open("/gts");
        List<String> sts = clickAndLook("15");
        assertTrue(slot(sts, 0).contains("Lvl 1 ") && slot(sts, 53).contains("Lvl 54 "));
        sts = clickAndLook("70");
        assertTrue(slot(sts, 0).contains("Lvl 55 ") && slot(sts, 5).contains("Lvl 60 ") && slot(sts, 6).isEmpty());
        assertTrue(slot(clickAndLook("64"), 0).contains("Lvl 1 "));
        run("logout Pia");
    }

    @Test
    void sellWithTheCommands() throws IOException {
        login("Tom", "gts.user.*");
        assertTrue(joined(run("/gts sts")).contains("You're not holding an item!"));
        // Without an argument, /gts sts sells the held stack: two diamonds give $10.
        run("give diamond 2");
        List<String> confirm = open("/gts sts");
        assertEquals("Menu: Confirm Sale (27 slots)", title(confirm));
        assertTrue(slot(confirm, 11).contains("Sell for $10"));
        assertTrue(joined(click("11")).contains("You sold your Diamond for $10!"));
        run("close");

        // A party slot must be a number in range with a Pokémon in it: slot 1 is empty at this
        // point, x is not a number, and 7 is out of range.
        assertTrue(joined(run("/gts sts 1")).contains("That party slot is empty!"));
        assertTrue(joined(run("/gts sts x")).contains("That's not a valid party slot!"));
        assertTrue(joined(run("/gts sts 7")).contains("That's not a valid party slot!"));
        // Party slots 1 to 3 now hold Pikachu, Eevee and an untradeable Eevee, and Eevee sells at
        // the default 400.
        run("pokegive Pikachu", "pokegive Eevee", "pokegive Eevee untradeable");
        confirm = open("/gts sts 2");
        assertTrue(slot(confirm, 11).contains("Sell for $400") && slot(confirm, 13).contains("Eevee"));
        // Cancelling a dialog opened by the command leads to the sell to server menu.
        assertEquals("Menu: Sell to Server (54 slots)", title(clickAndLook("15")));
        assertTrue(slot(open("/gts selltoserver 1"), 13).contains("Pikachu"));
        assertTrue(slot(open("/sts 2"), 13).contains("Eevee"));
        assertTrue(joined(click("11")).contains("You sold your Eevee for $400!"));
        run("close", "give apple 3");
        assertTrue(slot(open("/sts"), 11).contains("Sell for $15"));
        run("close");
        // The untradeable Eevee in slot 3 is refused.
        assertTrue(joined(run("/gts sts 3")).contains("You can't sell that!"));

        // With useSTS off the command is refused; switching it back on keeps the later steps
        // working.
        write("config.json", read("config.json").replace("\"useSTS\": true", "\"useSTS\": false"));
        run("as console", "/gts reload", "as Tom");
        assertTrue(joined(run("/gts sts")).contains("You can't do that."));
        write("config.json", read("config.json").replace("\"useSTS\": false", "\"useSTS\": true"));
        run("as console", "/gts reload", "as Tom");

        // Without gts.user.* the player is refused; the console is refused by /gts sts as well,
        // while /sts answers it with You can't do that.
        run("perm gts.user.* off");
        assertTrue(joined(run("/gts sts 1")).contains("You don't have permission!"));
        run("as console");
        assertTrue(joined(run("/gts sts")).contains("You don't have permission!"));
        assertTrue(joined(run("/sts")).contains("You can't do that."));
        run("logout Tom");
    }
}
