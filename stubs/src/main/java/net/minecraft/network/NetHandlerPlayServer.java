// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer: only what AquaGTS and the stand-in server use.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.CPacketCloseWindow;
import net.minecraft.network.play.server.SPacketCloseWindow;
import net.minecraft.network.play.server.SPacketOpenWindow;

/**
 * A player's connection. There is no client: packets sent are kept, and the window they leave
 * open on the client side is tracked.
 */
public class NetHandlerPlayServer {
    public final EntityPlayerMP player;
    private static final int KEPT_PACKETS = 1000;
    /**
     * The most recent packets sent, oldest first.
     */
    private final Deque<Packet> sentPackets = new ArrayDeque<>();
    /**
     * The last window the client was told to open, or null when none is open.
     */
    private SPacketOpenWindow openWindow;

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
        } else if (packet instanceof SPacketCloseWindow) {
            openWindow = null;
        }
    }

    /**
     * Handles a client's close-window packet: the player's open container is closed.
     */
    public void func_147356_a(CPacketCloseWindow packet) {
        player.func_71128_l();
    }

    /**
     * The client closed its window by itself (no packet from the server).
     */
    public synchronized void clientClosedWindow() {
        openWindow = null;
    }

    public synchronized SPacketOpenWindow getOpenWindow() {
        return openWindow;
    }

    public synchronized List<Packet> getSentPackets() {
        return new ArrayList<>(sentPackets);
    }
}
