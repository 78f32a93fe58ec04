// Stand-in for Minecraft 1.12.2's WorldServer: only what AquaGTS and the stand-in server use.
package net.minecraft.world;

/**
 * A world, reduced to its clock.
 */
public class WorldServer {
    private volatile long totalTime;

    /**
     * Total game time in ticks.
     */
    public long func_82737_E() {
        return totalTime;
    }

    /**
     * Advances the clock by one tick.
     */
    public void tick() {
        totalTime++;
    }
}
