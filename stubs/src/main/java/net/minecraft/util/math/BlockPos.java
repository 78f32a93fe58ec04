// Stand-in for Minecraft 1.12.2's BlockPos: AquaGTS only names it as a parameter type.
package net.minecraft.util.math;

public class BlockPos {
}
