// Stand-in for Minecraft 1.12.2's Item: only what AquaGTS and the other stand-ins call.
package net.minecraft.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

/**
 * An item type. All items live in one registry (filled by DefaultItems), in registration order,
 * keyed by their id ("minecraft:apple"). Items are singletons compared by identity.
 */
public class Item {
    private static final Map<ResourceLocation, Item> REGISTRY = new LinkedHashMap<>();

    /** Every registered item, air included. */
    public static final Iterable<Item> field_150901_e = Collections.unmodifiableCollection(REGISTRY.values());

    static {
        DefaultItems.registerAll();
    }

    private final ResourceLocation registryName;
    private final String translationKey;
    private final String name;
    private final int maxStackSize;

    /** An item with translation key "item.<path>". */
    public Item(String id, String name, int maxStackSize) {
        this(id, "item." + new ResourceLocation(id).func_110623_a(), name, maxStackSize);
    }

    protected Item(String id, String translationKey, String name, int maxStackSize) {
        this.registryName = new ResourceLocation(id);
        this.translationKey = translationKey;
        this.name = name;
        this.maxStackSize = maxStackSize;
    }

    /** Adds an item to the registry; an id can be registered once. */
    public static Item register(Item item) {
        if (REGISTRY.containsKey(item.registryName)) throw new IllegalStateException("Duplicate item " + item.registryName);
        REGISTRY.put(item.registryName, item);
        return item;
    }

    /** The item with that id ("apple" or "minecraft:apple"); null when unknown. */
    public static Item func_111206_d(String id) {
        return id == null ? null : REGISTRY.get(new ResourceLocation(id));
    }

    /** The ItemBlock of a block; air when the block has none. */
    public static Item func_150898_a(Block block) {
        for (Item item : REGISTRY.values()) {
            if (item instanceof ItemBlock && ((ItemBlock) item).getBlock() == block) return item;
        }
        return REGISTRY.get(new ResourceLocation("air"));
    }

    /** The translation key, e.g. "item.apple" or "tile.stone"; I18n knows it with ".name" appended. */
    public String func_77658_a() {
        return translationKey;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    /** Max stack size: 64, 16, or 1 for tools and other unstackables. */
    public int getItemStackLimit() {
        return maxStackSize;
    }

    /** The English name, e.g. "Apple". */
    public String getDefaultName() {
        return name;
    }

    /** The English name of a stack of this item without a custom name. */
    public String getItemStackDisplayName(ItemStack stack) {
        return name;
    }

    @Override
    public String toString() {
        return registryName.toString();
    }
}
