// Stand-in for Minecraft 1.12.2's Packet: only what AquaGTS and the stand-in server use.
package net.minecraft.network;

/**
 * A message between the server and a client.
 */
public interface Packet {
}
