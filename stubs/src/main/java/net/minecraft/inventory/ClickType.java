// Stand-in for Minecraft 1.12.2's ClickType: only what AquaGTS and the stand-in server use.
package net.minecraft.inventory;

/**
 * The kinds of click a client sends for a container slot.
 */
public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
