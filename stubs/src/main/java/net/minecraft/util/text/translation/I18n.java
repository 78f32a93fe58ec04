// Stand-in for Minecraft 1.12.2's I18n (server-side translation): only what AquaGTS and the other stand-ins call.
package net.minecraft.util.text.translation;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;

/**
 * English only. Known keys: every registered item as "<translation key>.name" (e.g.
 * "item.apple.name", "tile.stone.name") and every enchantment by its translation key. Unknown keys
 * come back unchanged.
 */
public class I18n {
    private I18n() {
    }

    public static String func_74838_a(String key) {
        if (key == null) return null;
        if (key.endsWith(".name")) {
            String itemKey = key.substring(0, key.length() - ".name".length());
            for (Item item : Item.field_150901_e) {
                if (item.func_77658_a().equals(itemKey)) return item.getDefaultName();
            }
        }
        for (Enchantment enchantment : Enchantment.field_185264_b) {
            if (enchantment.func_77320_a().equals(key)) return enchantment.getDefaultName();
        }
        return key;
    }
}
