// Stand-in for Minecraft 1.12.2's SPacketOpenWindow: only what AquaGTS and the stand-in server use.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

/**
 * Tells a client to open a window of a kind, with a title and a number of slots.
 */
public class SPacketOpenWindow implements Packet {
    private final int windowId;
    private final ITextComponent windowTitle;
    private final int slotCount;

    public SPacketOpenWindow(int windowId, String inventoryType, ITextComponent windowTitle, int slotCount) {
        this.windowId = windowId;
        this.windowTitle = windowTitle;
        this.slotCount = slotCount;
    }

    public int getWindowId() {
        return windowId;
    }

    public ITextComponent getWindowTitle() {
        return windowTitle;
    }

    public int getSlotCount() {
        return slotCount;
    }
}
