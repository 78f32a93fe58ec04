// Stand-in for Minecraft 1.12.2's SPacketCloseWindow: only what AquaGTS and the stand-in server use.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

/**
 * Tells a client to close a window.
 */
public class SPacketCloseWindow implements Packet {
    private final int windowId;

    public SPacketCloseWindow(int windowId) {
        this.windowId = windowId;
    }
}
