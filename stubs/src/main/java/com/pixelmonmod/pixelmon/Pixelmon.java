// Stand-in for Pixelmon 8's Pixelmon mod class: only the static holders AquaGTS calls.
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.economy.BankAccountManager;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.storage.StorageManager;

public class Pixelmon {
    public static final BankAccountManager moneyManager = new BankAccountManager();
    public static final PokemonFactory pokemonFactory = new PokemonFactory();
    public static final StorageManager storageManager = new StorageManager();
}
