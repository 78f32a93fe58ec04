// Stand-in for Minecraft 1.12.2's CPacketCloseWindow: only what AquaGTS and the stand-in server use.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;

/**
 * Sent by a client that closed a window. The window id must stay the first declared field: the
 * project writes it by reflection.
 */
public class CPacketCloseWindow implements Packet {
    private int windowId;

    public CPacketCloseWindow() {
    }

    public CPacketCloseWindow(int windowId) {
        this.windowId = windowId;
    }
}
