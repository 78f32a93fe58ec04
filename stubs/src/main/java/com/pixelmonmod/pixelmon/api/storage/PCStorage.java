// Stand-in for Pixelmon 8's PCStorage: only what AquaGTS calls. A few boxes of 30 slots.
package com.pixelmonmod.pixelmon.api.storage;

import java.util.UUID;

public class PCStorage extends PokemonStorage {
    public static final int BOX_SIZE = 30;

    private final int boxes;

    public PCStorage(UUID uuid, int boxes) {
        super(uuid, boxes * BOX_SIZE);
        this.boxes = boxes;
    }

    @Override
    protected int indexOf(StoragePosition position) {
        if (position.box < 0 || position.box >= this.boxes || position.order < 0 || position.order >= BOX_SIZE) return -1;
        return position.box * BOX_SIZE + position.order;
    }

    @Override
    protected StoragePosition positionOf(int index) {
        return new StoragePosition(index / BOX_SIZE, index % BOX_SIZE);
    }

    @Override
    public String toString() {
        return "PCStorage{" + this.uuid + "}";
    }
}
