// Stand-in for Forge 1.12.2's MinecraftForge: only what AquaGTS and the stand-in server use.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

/**
 * Holds Forge's main event bus.
 */
public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
