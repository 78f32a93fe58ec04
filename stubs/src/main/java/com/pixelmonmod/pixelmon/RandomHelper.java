// Stand-in for Pixelmon 8's RandomHelper: only what AquaGTS calls.
package com.pixelmonmod.pixelmon;

import java.util.Random;

public class RandomHelper {
    public static final Random rand = new Random();
}
