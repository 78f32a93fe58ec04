// Stand-in for Pixelmon 8's NoItem: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.items.heldItems;

public class NoItem extends ItemHeld {
    public static final NoItem noItem = new NoItem();

    private NoItem() {
        super("");
    }

    @Override
    public String getLocalizedName() {
        return "None";
    }
}
