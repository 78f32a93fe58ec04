/*
 * Drives the value keyboards on one shared test server by clicking slot numbers and reading the
 * screen back, with row 0 of the screen holding the menu title. The keyboard's title echoes the
 * value typed so far, and a done key writes that value back to the form slot that opened it. Each
 * test reaches its keyboard from the GTS search form or the new listing menu and enters a value.
 * Most tests also check that leaving without done keeps the old value.
 */
package de.norrerex.aquagts.ui;

import static de.norrerex.aquagts.ui.SearchTest.names;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.norrerex.aquagts.ServerTest;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The value keyboards, reached from the GTS search form and the new listing menu.
 */
class KeyboardTest extends ServerTest {
    @BeforeAll
    static void setUp() throws Exception {
        start("KeyboardTest");
        login("Alice", "gts.user.*");
    }

    /**
     * Opens the GTS search form from the main menu.
     */
    private static void searchForm() {
        run("/gts");
        // The await polls until slot 13 names the GTS, so the clicks that follow do not land
        // before the main menu is shown.
        await("the main menu", () -> slot(screen(), 13).contains("Global Trade Station"));
        // 13 opens the GTS and 68 its search form, the same clicks that SearchTest's browse and
        // find use.
        click("13");
        click("68");
    }

    private static String title() {
        return screen().get(0);
    }

    @Test
    void numberKeyboard() {
        searchForm();
        click("14");
        assertTrue(title().startsWith("Menu: Min Price: $0 "));
        // Digits 1, 2 and 3 sit on keys 11, 12 and 13, so the title reads $123; key 39 then drops
        // the last digit to give $12.
        for (String digit : new String[] {"11", "12", "13"}) click(digit);
        assertTrue(title().startsWith("Menu: Min Price: $123 "));
        click("39");
        assertTrue(title().startsWith("Menu: Min Price: $12 "));
        // 41 empties the entry, and 43 (done) on an empty entry leaves the keyboard open with the
        // title back at $0.
        click("41");
        click("43");
        assertTrue(title().startsWith("Menu: Min Price: $0 "), "done does nothing while empty");
        // 23 and 24 type 9 and 0, the keys SearchTest.enter picks for those digits, so done writes
        // $90 to slot 14.
        click("23");
        click("24");
        click("43");
        assertTrue(slot(screen(), 14).contains("Minimum Price $90"));
        // After reopening and typing 5 on key 15, leaving by 37 keeps $90, so 37 drops the entry.
        click("14");
        click("15");
        click("37");
        assertTrue(slot(screen(), 14).contains("Minimum Price $90"));
    }

    @Test
    void timeKeyboard() {
        run("give minecraft:diamond 5");
        run("/gts sell");
        click("14");
        assertTrue(title().startsWith("Menu: Duration: 0:00:00:00 "));
        click("14");
        click("14");
        click("22");
        assertTrue(title().startsWith("Menu: Duration: 0:07:00:00 "));
        // 24 takes away more than is set, and the value stops at 0:00:00:00 instead of going below
        // it.
        click("24");
        assertTrue(title().startsWith("Menu: Duration: 0:00:00:00 "), "minus stops at zero");
        click("15");
        click("40");
        assertTrue(title().startsWith("Menu: Duration: 0:00:00:00 "));
        click("14");
        click("12");
        click("11");
        // On this keyboard 42 confirms, not 43 as on the number keyboard, and the menu's slot 14
        // then shows 0:04:31:00.
        click("42");
        assertTrue(slot(screen(), 14).contains("Duration: 0:04:31:00"));
        click("14");
        click("15");
        // Leaving by 38 drops the added step, so the duration stays 0:04:31:00.
        click("38");
        assertTrue(slot(screen(), 14).contains("Duration: 0:04:31:00"));
        run("close");
    }

    @Test
    void textKeyboard() {
        searchForm();
        click("10");
        click("30");
        click("0");
        click("1");
        // Keys 0 and 1 type a and b, and a shift-click on key 2 types the capital C.
        click("2 shift");
        click("26");
        run("type x");
        assertTrue(title().startsWith("Menu: Name: abC x "));
        // Each press of 39 removes one character, so two presses take off the x and the space
        // before it.
        click("39");
        click("39");
        assertTrue(title().startsWith("Menu: Name: abC "));
        click("41");
        // Each \b in the typed text is a backspace: Red loses ed to leave R, then ed is typed
        // again, giving Red.
        run("type Red\\b\\bed");
        click("43");
        assertTrue(slot(screen(), 30).contains("Named \"Red\""));
        // Slot 30 ends at Any Name: a click on a set filter clears it, as SearchTest notes, and
        // the a typed after reopening is dropped by 37.
        click("30");
        click("30");
        click("0");
        click("37");
        assertTrue(slot(screen(), 30).contains("Any Name"));
    }

    @Test
    void pickerKeyboards() {
        searchForm();
        click("29");
        click("3");
        assertTrue(slot(screen(), 29).contains("Pikachu"));
        click("29");
        // Reopening the species picker and leaving by 67 keeps Pikachu.
        click("67");
        assertTrue(slot(screen(), 29).contains("Pikachu"));
        // 10 switches the form to items, and the item picker in slot 29 pages its choices: 70 goes
        // forward, 64 back, and 64 on the first page wraps to the last.
        click("10");
        click("29");
        List<String> first = names(screen());
        click("70");
        List<String> second = names(screen());
        assertNotEquals(first.get(0), second.get(0));
        click("64");
        assertEquals(first, names(screen()));
        click("64");
        assertNotEquals(first.get(0), names(screen()).get(0), "back from the first page loops to the last");
        click("67");
        assertTrue(slot(screen(), 29).contains("Any Item"));
        click("33");
        click("4");
        assertTrue(slot(screen(), 33).contains("Sharpness"));
        click("33");
        click("33");
        click("40");
        assertTrue(slot(screen(), 33).contains("Any Enchantment"));
    }

    @Test
    void ivKeyboard() {
        searchForm();
        click("32");
        // Each IV key toggles that stat's maximum: 12 sets Max HP IV, a second click on 12 returns
        // it to Any, and 23 sets Max Speed IV.
        click("12");
        assertTrue(slot(screen(), 12).contains("Max HP IV"));
        click("12");
        click("23");
        List<String> keyboard = screen();
        assertTrue(slot(keyboard, 12).contains("Any HP IV") && slot(keyboard, 23).contains("Max Speed IV"));
        // Each click on 39 adds ten percent: three give 30%, the next seven reach 100%, the eighth
        // wraps to 0%, and one more click gives 10%.
        for (int i = 0; i < 3; i++) click("39");
        assertTrue(slot(screen(), 39).contains("30%+ IVs"));
        for (int i = 0; i < 8; i++) click("39");
        assertTrue(slot(screen(), 39).contains("0%+ IVs"));
        click("39");
        // 41 confirms, so the form's slot 32 sums up both the percentage and the maxed Speed.
        click("41");
        assertTrue(slot(screen(), 32).contains("10%+ IVs, Speed maxed"));
    }
}
