package de.norrerex.aquagts.listings;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import de.norrerex.aquagts.ServerTest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

/**
 * What the GTS tests share: waiting for a menu, the steps of listing, and a player's hand, party
 * and files.
 */
abstract class GtsServer extends ServerTest {
    private static List<String> last;

    /**
     * Waits until the menu with this title shows something besides its title and returns it.
     */
    static List<String> menu(String title) {
        await("menu " + title, () -> {
            last = screen();
            return last.get(0).startsWith("Menu: " + title + " (") && last.size() > 1;
        });
        return last;
    }

    /**
     * Waits until the slot holds a text containing the given part and returns the screen.
     */
    static List<String> menuWith(int slot, String part) {
        await("slot " + slot + " with " + part, () -> {
            last = screen();
            return slot(last, slot).contains(part);
        });
        return last;
    }

    /**
     * Opens the GTS browser through /gts and the main menu (the first /gts plays the animation).
     */
    static List<String> openGts() {
        run("/gts");
        menuWith(13, "Global Trade Station");
        click("13");
        return menu("Global Trade Station");
    }

    /**
     * Lists what the open New Listing menu holds, as it stands, and returns what confirming said.
     */
    static List<String> listAndConfirm() {
        menu("New Listing");
        click("16");
        menu("Confirm Listing");
        List<String> out = click("11");
        menu("Global Trade Station");
        return out;
    }

    /**
     * Gives the current player the item and lists it at the default price and duration.
     */
    static List<String> sellItem(String item) {
        run("give " + item, "/gts sell");
        return listAndConfirm();
    }

    static ItemStack held(String name) {
        InventoryPlayer inventory = server.player(name).field_71071_by;
        return inventory.func_70301_a(inventory.field_70461_c);
    }

    static void emptyHand(String name) {
        InventoryPlayer inventory = server.player(name).field_71071_by;
        inventory.func_70299_a(inventory.field_70461_c, null);
    }

    static PlayerPartyStorage party(String name) {
        return Pixelmon.storageManager.getParty(server.player(name));
    }

    static String uuid(String name) {
        return server.player(name).func_110124_au().toString();
    }

    static String playerFile(String name) throws IOException {
        return read("players/" + uuid(name) + ".json");
    }

    /**
     * Waits until the file holds (or no longer holds) the text; saves run on the worker threads.
     */
    static void awaitFile(String path, String text, boolean present) {
        await(path + (present ? " with " : " without ") + text, () -> {
            try {
                return read(path).contains(text) == present;
            } catch (IOException e) {
                return false;
            }
        });
    }

    /**
     * Every chat message the player was sent, without formatting codes, one a line.
     */
    static String told(String name) {
        StringBuilder text = new StringBuilder();
        for (ITextComponent message : server.messages(name)) text.append(message.getUnformattedText()).append('\n');
        return text.toString().replaceAll("\u00a7(#(@[0-9A-Fa-f]{6}-)?[0-9A-Fa-f]{6}|.)", "");
    }

    /**
     * The lines of the output that went to the player, without the "[to NAME] " part.
     */
    static List<String> to(String name, List<String> out) {
        List<String> lines = new ArrayList<>();
        for (String line : out) if (line.startsWith("[to " + name + "] ")) lines.add(line.substring(name.length() + 6));
        return lines;
    }
}
