// Stand-in for Minecraft 1.12.2's SPacketSetSlot: only what AquaGTS and the stand-in server use.
package net.minecraft.network.play.server;

import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;

/**
 * Sets one slot of a client's window; window -1 and slot -1 mean the stack on the cursor.
 */
public class SPacketSetSlot implements Packet {
    private final int windowId;
    private final int slot;
    private final ItemStack item;

    public SPacketSetSlot(int windowId, int slot, ItemStack item) {
        this.windowId = windowId;
        this.slot = slot;
        this.item = item == null ? ItemStack.field_190927_a : item.func_77946_l();
    }

    public int getWindowId() {
        return windowId;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getStack() {
        return item;
    }
}
