// Stand-in for Pixelmon 8's StoragePosition: only what AquaGTS calls. A box (-1 for the party)
// and a slot in it.
package com.pixelmonmod.pixelmon.api.storage;

public class StoragePosition {
    public static final int PARTY_BOX = -1;

    public final int box;
    public final int order;

    public StoragePosition(int box, int order) {
        this.box = box;
        this.order = order;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StoragePosition && ((StoragePosition) o).box == this.box && ((StoragePosition) o).order == this.order;
    }

    @Override
    public int hashCode() {
        return this.box * 31 + this.order;
    }

    @Override
    public String toString() {
        return "StoragePosition{box=" + this.box + ", slot=" + this.order + "}";
    }
}
