// Stand-in for Pixelmon 8's held item type (what Pokemon.getHeldItemAsItemHeld() returns): only
// what AquaGTS calls. Known by an id such as "leftovers"; NoItem.noItem stands for "no item".
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.util.ITranslatable;
import com.pixelmonmod.pixelmon.util.Names;

public class ItemHeld implements ITranslatable {
    private final String id;

    protected ItemHeld(String id) {
        this.id = id;
    }

    /** The held item with this id; NoItem.noItem for null or blank. */
    public static ItemHeld of(String id) {
        if (id == null || id.trim().isEmpty()) return NoItem.noItem;
        return new ItemHeld(id.trim().toLowerCase());
    }

    public String getId() {
        return this.id;
    }

    @Override
    public String getLocalizedName() {
        return Names.words(this.id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemHeld && ((ItemHeld) o).id.equals(this.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
