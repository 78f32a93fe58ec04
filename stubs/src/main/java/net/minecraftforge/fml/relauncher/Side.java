// Stand-in for Forge 1.12.2's Side: only what AquaGTS and the stand-in server use.
package net.minecraftforge.fml.relauncher;

/**
 * Which side of the game code runs on.
 */
public enum Side {
    CLIENT,
    SERVER;
}
