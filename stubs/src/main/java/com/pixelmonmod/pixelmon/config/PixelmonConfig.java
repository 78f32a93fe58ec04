// Stand-in for Pixelmon 8's PixelmonConfig: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.config;

public class PixelmonConfig {
    public static int maxLevel = 100;
}
