// Stand-in for Pixelmon 8's PlayerPartyStorage: only what AquaGTS calls, plus keyPressed, which
// the stand-in server calls to deliver a typed key to the registered listener.
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class PlayerPartyStorage extends PokemonStorage {
    public static final int PARTY_SIZE = 6;

    private final PCStorage pc;
    private Object keyListener;
    private Method keyMethod;

    public PlayerPartyStorage(UUID uuid, PCStorage pc) {
        super(uuid, PARTY_SIZE);
        this.pc = pc;
    }

    @Override
    protected int indexOf(StoragePosition position) {
        return position.box == StoragePosition.PARTY_BOX && position.order >= 0 && position.order < PARTY_SIZE ? position.order : -1;
    }

    @Override
    protected StoragePosition positionOf(int index) {
        return new StoragePosition(StoragePosition.PARTY_BOX, index);
    }

    /** The Pokémon in party slot 0..5, or null; other slots throw like an array would. */
    public Pokemon get(int slot) {
        synchronized (LOCK) {
            return this.slots[slot];
        }
    }

    /** Party first, then the PC; false when both are full. */
    @Override
    public boolean add(Pokemon pokemon) {
        return super.add(pokemon) || (this.pc != null && this.pc.add(pokemon));
    }

    public PCStorage getPC() {
        return this.pc;
    }

    /** The page's method receives (int keyCode, char key) for every key typed until deregistered. */
    public void registerKeyListener(Object listener, Method method) {
        this.keyListener = listener;
        this.keyMethod = method;
    }

    public void deregisterKeyListener() {
        this.keyListener = null;
        this.keyMethod = null;
    }

    /** Delivers a typed key to the registered listener; nothing when none is registered. */
    public void keyPressed(int keyCode, char c) {
        Object listener = this.keyListener;
        Method method = this.keyMethod;
        if (listener == null || method == null) return;
        try {
            if (!method.isAccessible()) method.setAccessible(true);
            method.invoke(listener, keyCode, c);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Key listener failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "PlayerPartyStorage{" + this.uuid + "}";
    }
}
