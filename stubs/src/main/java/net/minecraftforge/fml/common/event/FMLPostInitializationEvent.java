// Stand-in for Forge 1.12.2's FMLPostInitializationEvent: only what AquaGTS and the stand-in server use.
package net.minecraftforge.fml.common.event;

/**
 * Third lifecycle event, once every mod is initialised.
 */
public class FMLPostInitializationEvent {
}
