// Stand-in for Pixelmon 8's TextJustification: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.enums;

public enum TextJustification {
    LEFT, CENTER, RIGHT
}
