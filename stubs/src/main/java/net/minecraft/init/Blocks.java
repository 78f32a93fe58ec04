// Stand-in for Minecraft 1.12.2's Blocks: only the holders AquaGTS reads.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class Blocks {
    /** The stained glass pane; its colour is the stack's metadata. */
    public static final Block field_150397_co = Block.func_149634_a(Item.func_111206_d("stained_glass_pane"));
    /** The barrier. */
    public static final Block field_180401_cv = Block.func_149634_a(Item.func_111206_d("barrier"));

    private Blocks() {
    }
}
