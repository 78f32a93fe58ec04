// Stand-in for Minecraft 1.12.2's Slot: only what AquaGTS and the stand-in server use.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/**
 * One slot of a container, showing one index of an inventory.
 */
public class Slot {
    public final IInventory inventory;
    private final int index;
    public final int xPos;
    public final int yPos;
    /**
     * The slot's number in its container, set when the container adds it.
     */
    public int field_75222_d;

    public Slot(IInventory inventory, int index, int xPos, int yPos) {
        this.inventory = inventory;
        this.index = index;
        this.xPos = xPos;
        this.yPos = yPos;
    }

    public ItemStack getStack() {
        return inventory.func_70301_a(index);
    }

    public void putStack(ItemStack stack) {
        inventory.func_70299_a(index, stack);
        inventory.func_70296_d();
    }
}
