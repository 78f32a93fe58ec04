// Stand-in for Minecraft 1.12.2's SPacketWindowItems: what the stand-in server needs to show a
// client's window.
package net.minecraft.network.play.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;

/**
 * Sets every slot of a client's window.
 */
public class SPacketWindowItems implements Packet {
    private final int windowId;
    private final List<ItemStack> items = new ArrayList<>();

    public SPacketWindowItems(int windowId, List<ItemStack> stacks) {
        this.windowId = windowId;
        for (ItemStack stack : stacks) {
            this.items.add(stack == null ? ItemStack.field_190927_a : stack.func_77946_l());
        }
    }

    public int getWindowId() {
        return windowId;
    }

    public List<ItemStack> getItems() {
        return items;
    }
}
