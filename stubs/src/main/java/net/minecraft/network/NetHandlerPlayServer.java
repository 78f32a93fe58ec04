// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer: only what AquaGTS and the stand-in server use.
package net.minecraft.network;

import java.util.ArrayList;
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
 * A player's connection. There is no client: what the packets sent show on the client is
 * tracked: the open window (title and slot count) and the content of its slots (the window's own
 * slots followed by the 36 player inventory slots).
 */
public class NetHandlerPlayServer {
    public final EntityPlayerMP player;
    /**
     * The window the client has open, or null when none is open.
     */
    private SPacketOpenWindow openWindow;
    private final List<ItemStack> windowSlots = new ArrayList<>();

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.player = player;
    }

    /**
     * Sends a packet to the client.
     */
    public synchronized void func_147359_a(Packet packet) {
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
            if (openWindow != null && setSlot.getWindowId() == openWindow.getWindowId()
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
}
