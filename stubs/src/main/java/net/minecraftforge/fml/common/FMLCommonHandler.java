// Stand-in for Forge 1.12.2's FMLCommonHandler: only what AquaGTS and the stand-in server use.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Gives access to the running server.
 */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private volatile MinecraftServer server;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /**
     * The running server, or null when none is set.
     */
    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }

    /**
     * The stand-in is always a dedicated server.
     */
    public Side getSide() {
        return Side.SERVER;
    }
}
