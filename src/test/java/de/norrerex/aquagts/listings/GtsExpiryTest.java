package de.norrerex.aquagts.listings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import java.util.List;

import net.minecraft.entity.player.InventoryPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Listings that run out, and the bank they return to. The default role's GTS durations are 0
 * minutes here, so every listing expires as soon as it is made.
 */
class GtsExpiryTest extends GtsServer {

    @BeforeAll
    static void setUp() throws Exception {
        start("GtsExpiryTest", "roles.json",
                "{\"defaultRole\":{\"role\":0,\"perm\":\"\",\"minGTSListingMinutes\":0,\"maxGTSListingMinutes\":0}}");
    }

    private static void awaitTold(String name, String text) {
        await(name + " told " + text, () -> told(name).contains(text));
    }

    private static void awaitBank(String name, String text) {
        awaitFile("players/" + uuid(name) + ".json", text, true);
    }

    @Test
    void expiredListingsReturnToTheOwnersBank() {
        // A reload that ends maintenance starts the storage tick again.
        run("as console", "/gts maintenance");
        server.ticks(5);
        run("/gts reload");
        login("Exa", "gts.user");
        sellItem("minecraft:diamond 2");
        awaitTold("Exa", "Your Diamond failed to sell. It was sent to your bank for collection.");
        awaitFile("listings.json", "minecraft:diamond", false);
        awaitBank("Exa", "minecraft:diamond");

        run("pokegive Pikachu", "pokegive Bulbasaur", "/gts sell 1");
        listAndConfirm();
        awaitTold("Exa", "Your Pikachu failed to sell.");
        awaitFile("listings.json", "Pikachu", false);
        awaitBank("Exa", "Species:\\\"Pikachu\\\"");
    }

    @Test
    void bankTakesWhatFitsAndAdminsSeeOtherBanks() {
        login("Bea", "gts.user", "gts.user.use");
        sellItem("minecraft:stone 1");
        sellItem("minecraft:apple 2");
        run("pokegive Pikachu", "pokegive Bulbasaur", "/gts sell 1");
        listAndConfirm();
        awaitBank("Bea", "Species:\\\"Pikachu\\\"");

        // The main menu's bank button opens the same bank.
        run("/gts");
        menuWith(39, "Contains 1 Pokémon");
        click("39");
        List<String> screen = menu("Bank");
        assertTrue(slot(screen, 11).contains("Stone") && slot(screen, 12).contains("Apple"));
        assertTrue(slot(screen, 20).contains("Pikachu") && slot(screen, 21).isEmpty());

        // A full inventory keeps the items in the bank.
        for (int i = 0; i < InventoryPlayer.SIZE; i++) run("give minecraft:dirt 64");
        run("/gts bank");
        screen = menu("Bank");
        assertTrue(slot(screen, 11).contains("Your inventory is full!") && slot(screen, 47).contains("Your inventory is full!"));
        click("11");
        click("47");
        screen = menuWith(12, "Apple");
        assertTrue(slot(screen, 11).contains("Stone"));

        // Take All takes what fits: the stone fills the one free slot, one apple tops up a stack
        // of 63 and the other stays in the bank.
        InventoryPlayer inventory = server.player("Bea").field_71071_by;
        inventory.func_70299_a(1, null);
        run("give minecraft:apple 63");
        inventory.func_70299_a(0, null);
        run("/gts bank");
        menuWith(11, "Stone");
        click("47");
        screen = menuWith(11, "1x Apple");
        assertTrue(slot(screen, 12).isEmpty());
        assertTrue(inventory.func_70301_a(0).func_82833_r().equals("Stone"));
        assertEquals(64, inventory.func_70301_a(1).func_190916_E());
        for (int i = 1; i < InventoryPlayer.SIZE; i++) inventory.func_70299_a(i, null);
        run("/gts bank");
        menuWith(11, "Apple");
        click("47");
        screen = menuWith(47, "barrier");
        assertTrue(slot(screen, 11).isEmpty() && inventory.func_70301_a(1).func_82833_r().equals("Apple"));

        // A full party and PC keep the Pokémon in the bank.
        PlayerPartyStorage party = party("Bea");
        while (party.getPC().hasSpace()) run("pokegive Magikarp");
        run("/gts bank");
        screen = menuWith(20, "Pikachu");
        assertTrue(slot(screen, 20).contains("Your party and PC are full!") && slot(screen, 49).contains("Your party and PC are full!"));
        click("20");
        click("49");
        assertTrue(slot(menu("Bank"), 20).contains("Pikachu"));
        party.set(party.get(5).getPosition(), null);
        run("/gts bank");
        menuWith(20, "Pikachu");
        click("49");
        menuWith(49, "barrier");
        assertNotNull(party.get(5));
        assertEquals("Pikachu", party.get(5).getSpecies().getLocalizedName());

        // Another player's bank, for admins only; what they take lands in their own inventory.
        run("as Bea", "/gts sell");
        listAndConfirm();
        awaitBank("Bea", "minecraft:stone");
        login("Adam", "gts.user");
        assertEquals("[to Adam] [AquaGTS] You don't have permission!", run("/gts bank Bea").get(0));
        run("perm gts.admin.bank on");
        assertEquals("[to Adam] [AquaGTS] There's no such player called Nobody!", run("/gts bank Nobody").get(0));
        run("/gts bank Bea");
        assertTrue(slot(menu("Bea's Bank"), 11).contains("Stone"));
        click("11");
        menuWith(47, "barrier");
        assertEquals("Stone", held("Adam").func_82833_r());
        awaitFile("players/" + uuid("Bea") + ".json", "minecraft:stone", false);
    }
}
