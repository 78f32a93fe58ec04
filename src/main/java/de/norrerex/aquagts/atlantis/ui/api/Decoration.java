/*
 * Builds a display button from an ItemStack, block or item placed at a slot index. Each public
 * constructor goes through Button(ItemStack, int), which turns stackOverride on, and then turns it
 * off again. As a result, getDisplay writes the empty name and the tooltip tag onto the stack
 * instead of returning the stack unchanged.
 */
package de.norrerex.aquagts.atlantis.ui.api;

import net.minecraft.block.Block;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Decoration extends Button {

    public Decoration(ItemStack item, int index){
        super(item, index);
        this.stackOverride = false;
    }

    public Decoration(Block block, EnumDyeColor color, int index) {
        // The colour's numeric value becomes the stack's metadata.
        super(new ItemStack(block, 1, color.func_176765_a()), index);
        this.stackOverride = false;
    }

    public Decoration(Block block, int metadata, int index) {
        super(new ItemStack(block, 1, metadata), index);
        this.stackOverride = false;
    }

    public Decoration(Block block, int index) {
        super(new ItemStack(block), index);
        this.stackOverride = false;
    }

    public Decoration(Item item, int meta, int index) {
        super(new ItemStack(item, 1, meta), index);
        this.stackOverride = false;
    }

    public Decoration(Item item, int index) {
        super(new ItemStack(item), index);
        this.stackOverride = false;
    }

    // Parses "<item> <index>" or "<item> <meta> <index>"
    private Decoration(String decoration) {
        super();
        // The protected base constructor marks the button empty; this clears that flag, while
        // flags stay null and stackOverride stays false.
        this.empty = false;
        String[] split = decoration.split(" ");
        // "minecraft:stone 4" gives stone at slot 4, and "minecraft:wool 14 4" gives metadata 14
        // at slot 4. Any other token count leaves item null, so getDisplay returns the empty
        // stack. A non-numeric number throws NumberFormatException.
        if (split.length == 2) {
            this.item = new ItemStack(Item.func_111206_d(split[0]));
            this.index = Integer.parseInt(split[1]);
        } else if (split.length == 3) {
            this.item = new ItemStack(Item.func_111206_d(split[0]), 1, Integer.parseInt(split[1]));
            this.index = Integer.parseInt(split[2]);
        }
    }

    /**
     * Creates a decoration from a space separated string
     */
    public static Decoration from(String decoration) {
        return new Decoration(decoration);
    }
}
