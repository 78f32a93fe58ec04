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
}
