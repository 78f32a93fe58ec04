// Stand-in helper (not a host class): the items the stand-in Minecraft 1.12.2 / Pixelmon registry holds.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

/**
 * Registers every item id the project's default configs name, the Pixelmon items the stand-ins
 * use, and the usual items a player can be given. English names come from the id ("iron_ingot"
 * gives "Iron Ingot") unless NAMES says otherwise.
 */
final class DefaultItems {
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        String[] pairs = {
                "grass", "Grass Block", "log", "Oak Wood", "planks", "Oak Wood Planks", "tnt", "TNT",
                "diamond_block", "Block of Diamond", "gold_block", "Block of Gold", "iron_block", "Block of Iron",
                "emerald_block", "Block of Emerald", "wool", "Wool", "cooked_beef", "Steak", "beef", "Raw Beef",
                "chicken", "Raw Chicken", "ender_eye", "Eye of Ender", "chest_minecart", "Minecart with Chest",
                "experience_bottle", "Bottle o' Enchanting", "writable_book", "Book and Quill",
                "wooden_pickaxe", "Wooden Pickaxe", "golden_pickaxe", "Golden Pickaxe", "slime_ball", "Slimeball",
                "poke_ball", "Poké Ball", "guard_spec", "Guard Spec.", "up-grade", "Up-Grade", "ui_element", "UI Element"
        };
        for (int i = 0; i < pairs.length; i += 2) NAMES.put(pairs[i], pairs[i + 1]);
    }

    private DefaultItems() {
    }

    static void registerAll() {
        Item.register(new Item("air", "Air", 64));
        for (String id : new String[]{"stone", "grass", "dirt", "cobblestone", "log", "planks", "sand", "gravel",
                "glass", "chest", "ender_chest", "obsidian", "glowstone", "hopper", "enchanting_table", "barrier",
                "crafting_table", "furnace", "bookshelf", "tnt", "diamond_block", "gold_block", "iron_block",
                "emerald_block"}) {
            block(id, false);
        }
        for (String id : new String[]{"wool", "stained_glass", "stained_glass_pane"}) block(id, true);
        for (String id : new String[]{"apple", "bread", "cooked_beef", "beef", "chicken", "cooked_chicken",
                "golden_apple", "diamond", "emerald", "coal", "iron_ingot", "gold_ingot", "iron_nugget",
                "gold_nugget", "redstone", "stick", "string", "feather", "leather", "bone", "gunpowder",
                "slime_ball", "blaze_rod", "paper", "book", "arrow", "nether_star", "clock", "name_tag",
                "experience_bottle", "ender_eye"}) {
            item(id, 64);
        }
        for (String id : new String[]{"ender_pearl", "egg", "snowball"}) item(id, 16);
        for (String id : new String[]{"enchanted_book", "writable_book", "bow", "wooden_sword", "stone_sword",
                "iron_sword", "golden_sword", "diamond_sword", "totem_of_undying", "minecart", "chest_minecart",
                "saddle", "fishing_rod", "shears", "flint_and_steel"}) {
            item(id, 1);
        }
        for (String material : new String[]{"wooden", "stone", "iron", "golden", "diamond"}) {
            for (String kind : new String[]{"pickaxe", "axe", "shovel"}) {
                String id = material + "_" + kind;
                // Tools here, like the single-stack items above, get only an id, a name and a
                // stack size; 1.12.2 also gives tools and swords a durability from their material,
                // such as 1561 for diamond.
                Item.register(new ItemTool(id, name(id)));
            }
        }
        for (String id : new String[]{"trade_machine", "wood_hammer", "relic_gold",
                "endorsement", "trade_holder_left", "trade_holder_right", "jade_orb", "red_card", "card_key_red",
                "quest_editor", "eject_button", "poke_ball", "great_ball", "premier_ball", "master_ball",
                "common_stone", "hard_stone", "gold_bottle_cap", "ability_capsule", "ability_patch", "dawn_stone",
                "dusk_stone", "shiny_stone", "mint_seeds", "rare_candy", "x_attack", "guard_spec",
                "adrenaline_orb", "dubious_disc", "up-grade", "mint"}) {
            item("pixelmon:" + id, 64);
        }
        item("pixelmon:pixelmon_sprite", 1);
        item("pixelmon:ui_element", 1);
    }

    private static void block(String id, boolean coloured) {
        Item.register(new ItemBlock(new Block(id, name(id), coloured), 64));
    }

    private static void item(String id, int maxStackSize) {
        String path = id.substring(id.indexOf(':') + 1);
        Item.register(new Item(id, name(path), maxStackSize));
    }

    /** "iron_ingot" gives "Iron Ingot"; "of" and "with" stay lower case. */
    private static String name(String path) {
        String known = NAMES.get(path);
        if (known != null) return known;
        StringBuilder out = new StringBuilder();
        // Names here come from the id, not from a language file as in 1.12.2, so ids outside NAMES
        // can differ: "flint_and_steel" gives "Flint And Steel" and "enchanting_table" "Enchanting
        // Table", where the game shows "Flint and Steel" and "Enchantment Table".
        for (String word : path.split("_")) {
            if (out.length() > 0) out.append(' ');
            if (word.equals("of") || word.equals("with")) out.append(word);
            else out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }
}
