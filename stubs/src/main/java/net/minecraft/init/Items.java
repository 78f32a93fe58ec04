// Stand-in for Minecraft 1.12.2's Items: only the holders AquaGTS reads.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    /** Air. */
    public static final Item field_190931_a = Item.func_111206_d("air");
    /** The enchanted book. */
    public static final Item field_151134_bR = Item.func_111206_d("enchanted_book");

    private Items() {
    }
}
