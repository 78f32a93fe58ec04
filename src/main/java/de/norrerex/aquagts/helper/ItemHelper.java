/*
 * Builds comma-separated description text for an item stack, one version from its enchantments and
 * one from configured NBT keys found on it.
 */
package de.norrerex.aquagts.helper;

import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;

public class ItemHelper {
    public static String getEnchantmentList(ItemStack item) {
        StringBuilder lore = new StringBuilder();
        Map<Enchantment, Integer> enchants = EnchantmentHelper.func_82781_a(item);
        for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) {
            if (lore.length() > 0) lore.append(", ");
            // Each enchantment contributes one entry rendered with its level, joined in the map's
            // iteration order.
            lore.append(entry.getKey().func_77316_c(entry.getValue()));
        }
        return lore.toString();
    }
    public static String getKeyList(ItemStack item) {
        // Returns empty early when the stack reports no tag, so the tag lookup below is only
        // reached for tagged items.
        if (!item.func_77942_o()) return "";
        StringBuilder lore = new StringBuilder();
        // Settings map an NBT key to a display label, and each key present on the item adds its
        // label.
        for (Map.Entry<String, String> entry : Config.settings().getItemNBTKeysToFind().entrySet()) {
            if (item.func_77978_p().func_74764_b(entry.getKey())) {
                if (lore.length() > 0) lore.append(", ");
                lore.append(entry.getValue());
            }
        }
        return lore.toString();
    }
}
