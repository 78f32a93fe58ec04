// Stand-in for Minecraft 1.12.2's EnchantmentHelper: only what AquaGTS and the other stand-ins call.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Enchantments live in the stack tag as "ench": a list of {id:short, lvl:short} (enchanted books
 * included).
 */
public class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /** The enchantments of a stack with their levels, in list order; unknown ids are skipped. */
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        Map<Enchantment, Integer> result = new LinkedHashMap<>();
        NBTTagCompound tag = stack.func_77978_p();
        if (stack.func_190926_b() || tag == null) return result;
        NBTTagList list = tag.getTagList("ench");
        for (int i = 0; i < list.tagCount(); i++) {
            NBTTagCompound entry = list.getCompoundTagAt(i);
            Enchantment enchantment = Enchantment.getEnchantmentByID(entry.getShort("id"));
            if (enchantment != null) result.put(enchantment, (int) entry.getShort("lvl"));
        }
        return result;
    }

    /** Replaces the stack's "ench" list by these entries (removed when there are none). */
    public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) continue;
            NBTTagCompound compound = new NBTTagCompound();
            compound.setShort("id", (short) Enchantment.getEnchantmentID(entry.getKey()));
            compound.setShort("lvl", (short) entry.getValue().intValue());
            list.appendTag(compound);
        }
        NBTTagCompound tag = stack.func_77978_p();
        if (list.tagCount() > 0) {
            if (tag == null) {
                tag = new NBTTagCompound();
                stack.func_77982_d(tag);
            }
            tag.setTag("ench", list);
        } else if (tag != null) {
            tag.removeTag("ench");
        }
    }

    /** True when the stack carries the curse of binding. */
    public static boolean func_190938_b(ItemStack stack) {
        Integer level = func_82781_a(stack).get(Enchantment.BINDING_CURSE);
        return level != null && level > 0;
    }
}
