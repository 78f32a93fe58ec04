// Stand-in for Forge 1.12.2's FMLInitializationEvent: only what AquaGTS and the stand-in server use.
package net.minecraftforge.fml.common.event;

/**
 * Second lifecycle event.
 */
public class FMLInitializationEvent {
}
