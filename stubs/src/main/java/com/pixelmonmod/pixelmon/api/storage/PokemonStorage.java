// Stand-in for Pixelmon 8's PokemonStorage: only what AquaGTS calls, plus add/hasSpace shared by
// the party and the PC. A storage belongs to one player; putting a Pokémon in makes that player
// its owner and records storage and position on the Pokémon (and takes it out of where it was).
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.UUID;

public abstract class PokemonStorage {
    /** One lock for all storages, so moves between two storages cannot deadlock. */
    protected static final Object LOCK = new Object();

    protected final UUID uuid;
    protected final Pokemon[] slots;

    protected PokemonStorage(UUID uuid, int size) {
        this.uuid = uuid;
        this.slots = new Pokemon[size];
    }

    /** Slot index of the position in this storage, or -1 when it is not one of its positions. */
    protected abstract int indexOf(StoragePosition position);

    protected abstract StoragePosition positionOf(int index);

    /** The Pokémon at the position, or null (also for positions outside this storage). */
    public Pokemon get(StoragePosition position) {
        synchronized (LOCK) {
            int i = position == null ? -1 : indexOf(position);
            return i < 0 ? null : this.slots[i];
        }
    }

    /** Puts the Pokémon (or null, to empty the slot) at the position. */
    public void set(StoragePosition position, Pokemon pokemon) {
        synchronized (LOCK) {
            int i = position == null ? -1 : indexOf(position);
            if (i < 0) throw new IllegalArgumentException("Position " + position + " is not in " + this);
            Pokemon old = this.slots[i];
            if (old == pokemon) return;
            if (old != null) old.setStorage(null, null);
            if (pokemon != null) {
                PokemonStorage from = pokemon.getStorage();
                if (from != null) {
                    int j = from.indexOf(pokemon.getPosition());
                    if (j >= 0 && from.slots[j] == pokemon) from.slots[j] = null;
                }
                pokemon.setStorage(this, position);
                pokemon.setOwnerPlayerUUID(this.uuid);
            }
            this.slots[i] = pokemon;
        }
    }

    /** Every slot in order, null where empty (a copy). */
    public Pokemon[] getAll() {
        synchronized (LOCK) {
            return this.slots.clone();
        }
    }

    public boolean hasSpace() {
        return getFirstEmptyPosition() != null;
    }

    public StoragePosition getFirstEmptyPosition() {
        synchronized (LOCK) {
            for (int i = 0; i < this.slots.length; i++) {
                if (this.slots[i] == null) return positionOf(i);
            }
            return null;
        }
    }

    /** Puts the Pokémon in the first free slot; false when full. */
    public boolean add(Pokemon pokemon) {
        synchronized (LOCK) {
            StoragePosition free = getFirstEmptyPosition();
            if (free == null || pokemon == null) return false;
            set(free, pokemon);
            return true;
        }
    }

    public int countPokemon() {
        int count = 0;
        for (Pokemon p : getAll()) {
            if (p != null) count++;
        }
        return count;
    }
}
