// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer: only what AquaGTS and the stand-in server use.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.client.CPacketCloseWindow;
import net.minecraft.network.play.server.SPacketCloseWindow;
import net.minecraft.network.play.server.SPacketOpenWindow;
import net.minecraft.network.play.server.SPacketSetSlot;
import net.minecraft.network.play.server.SPacketWindowItems;

/**
 * A player's connection. There is no client: the packets sent are kept, and what they show on
 * the client is tracked: the open window (title and slot count), the content of its slots (the
 * window's own slots followed by the 36 player inventory slots) and the stack on the cursor.
 */
public class NetHandlerPlayServer {
    private static final int KEPT_PACKETS = 1000;

    public final EntityPlayerMP player;
    /**
     * The most recent packets sent, oldest first.
     */
    private final Deque<Packet> sentPackets = new ArrayDeque<>();
    /**
     * The window the client has open, or null when none is open.
     */
    private SPacketOpenWindow openWindow;
    private final List<ItemStack> windowSlots = new ArrayList<>();
    private ItemStack cursor = ItemStack.field_190927_a;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.player = player;
    }

    /**
     * Sends a packet to the client.
     */
    public synchronized void func_147359_a(Packet packet) {
        sentPackets.addLast(packet);
        if (sentPackets.size() > KEPT_PACKETS) {
            sentPackets.removeFirst();
        }
        if (packet instanceof SPacketOpenWindow) {
            openWindow = (SPacketOpenWindow) packet;
            windowSlots.clear();
            for (int i = 0; i < openWindow.getSlotCount() + InventoryPlayer.SIZE; i++) {
                windowSlots.add(ItemStack.field_190927_a);
            }
        } else if (packet instanceof SPacketCloseWindow) {
            clientClosedWindow();
        } else if (packet instanceof SPacketWindowItems) {
            SPacketWindowItems items = (SPacketWindowItems) packet;
            if (openWindow != null && items.getWindowId() == openWindow.getWindowId()) {
                for (int i = 0; i < items.getItems().size() && i < windowSlots.size(); i++) {
                    windowSlots.set(i, items.getItems().get(i));
                }
            }
        } else if (packet instanceof SPacketSetSlot) {
            SPacketSetSlot setSlot = (SPacketSetSlot) packet;
            if (setSlot.getWindowId() == -1 && setSlot.getSlot() == -1) {
                cursor = setSlot.getStack();
            } else if (openWindow != null && setSlot.getWindowId() == openWindow.getWindowId()
                    && setSlot.getSlot() >= 0 && setSlot.getSlot() < windowSlots.size()) {
                windowSlots.set(setSlot.getSlot(), setSlot.getStack());
            }
        }
    }

    /**
     * Handles a client's close-window packet: the player's open container is closed.
     */
    public void func_147356_a(CPacketCloseWindow packet) {
        player.func_71128_l();
    }

    /**
     * The client's window is gone (closed by the server or by the client itself).
     */
    public synchronized void clientClosedWindow() {
        openWindow = null;
        windowSlots.clear();
    }

    public synchronized SPacketOpenWindow getOpenWindow() {
        return openWindow;
    }

    /**
     * What the client shows in its open window, slot by slot (empty when no window is open).
     */
    public synchronized List<ItemStack> getWindowSlots() {
        return new ArrayList<>(windowSlots);
    }

    public synchronized ItemStack getCursorStack() {
        return cursor;
    }

    public synchronized List<Packet> getSentPackets() {
        return new ArrayList<>(sentPackets);
    }
}
