// Stand-in for Minecraft 1.12.2's Block: only what AquaGTS and the other stand-ins call.
package net.minecraft.block;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;

/**
 * A block type. Blocks reach players only as their ItemBlock, which the item registry holds.
 * A coloured block (wool, stained glass...) takes its colour from the stack's metadata.
 */
public class Block {
    /** The block of every item that is not an ItemBlock. */
    public static final Block AIR = new Block("air", "Air", false);

    private final ResourceLocation registryName;
    private final String translationKey;
    private final String name;
    private final boolean coloured;

    public Block(String id, String name, boolean coloured) {
        this.registryName = new ResourceLocation(id);
        this.translationKey = "tile." + registryName.func_110623_a();
        this.name = name;
        this.coloured = coloured;
    }

    /** The block an item places: the block of an ItemBlock, AIR for any other item or null. */
    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).getBlock() : AIR;
    }

    /** The block's English name, e.g. "Stone". */
    public String func_149732_F() {
        return name;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    /** e.g. "tile.stone"; I18n knows it with ".name" appended. */
    public String getTranslationKey() {
        return translationKey;
    }

    public boolean isColoured() {
        return coloured;
    }

    @Override
    public String toString() {
        return "Block{" + registryName + "}";
    }
}
