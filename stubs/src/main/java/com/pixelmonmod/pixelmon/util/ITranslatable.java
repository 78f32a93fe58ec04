// Stand-in for Pixelmon 8's ITranslatable: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.util;

public interface ITranslatable {
    String getLocalizedName();
}
