// Stand-in for Minecraft 1.12.2's ItemBlock: only what AquaGTS and the other stand-ins call.
package net.minecraft.item;

import net.minecraft.block.Block;

/**
 * The item of a block; it shares the block's id, translation key ("tile.…") and name.
 */
public class ItemBlock extends Item {
    private final Block block;

    public ItemBlock(Block block, int maxStackSize) {
        super(block.getRegistryName().toString(), block.getTranslationKey(), block.func_149732_F(), maxStackSize);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /** Coloured blocks put the colour of the stack's metadata first, e.g. "Blue Stained Glass Pane". */
    @Override
    public String getItemStackDisplayName(ItemStack stack) {
        if (!block.isColoured()) return getDefaultName();
        return EnumDyeColor.byMetadata(stack.func_77960_j()).getEnglishName() + " " + getDefaultName();
    }
}
