// Stand-in for Pixelmon 8's Gender: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import com.pixelmonmod.pixelmon.util.ITranslatable;

public enum Gender implements ITranslatable {
    Male, Female, None;

    @Override
    public String getLocalizedName() {
        return this == None ? "Genderless" : this.name();
    }

    /** Accepts "male", "m", "female", "f", "none", "genderless" in any case; null when unknown. */
    public static Gender fromString(String text) {
        if (text == null) return null;
        String t = text.trim().toLowerCase();
        if (t.equals("male") || t.equals("m")) return Male;
        if (t.equals("female") || t.equals("f")) return Female;
        if (t.equals("none") || t.equals("genderless") || t.equals("n")) return None;
        return null;
    }
}
