// Stand-in for Pixelmon 8's ItemMint: only what AquaGTS calls. A mint is pixelmon:mint with the
// nature's ordinal as meta, named "<Nature> Mint".
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.EnumNature;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemMint {
    public static final String ID = "pixelmon:mint";

    public static ItemStack createStack(EnumNature nature, int count) {
        ItemStack stack = new ItemStack(Item.func_111206_d(ID), count, nature.ordinal());
        stack.func_151001_c(nature.getLocalizedName() + " Mint");
        return stack;
    }

    /** The nature of a mint stack (by meta), or null for other stacks. */
    public static EnumNature getNature(ItemStack stack) {
        if (stack.func_190926_b() || stack.func_77973_b() != Item.func_111206_d(ID)) return null;
        int meta = stack.func_77960_j();
        return meta >= 0 && meta < EnumNature.values().length ? EnumNature.values()[meta] : null;
    }
}
