// Stand-in for Minecraft 1.12.2's SPacketWindowProperty: only what AquaGTS and the stand-in server use.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

/**
 * Sets a numeric property of a client's window.
 */
public class SPacketWindowProperty implements Packet {
    private final int windowId;
    private final int property;
    private final int value;

    public SPacketWindowProperty(int windowId, int property, int value) {
        this.windowId = windowId;
        this.property = property;
        this.value = value;
    }
}
