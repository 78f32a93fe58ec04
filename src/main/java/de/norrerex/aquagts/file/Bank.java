/*
 * Per-player holding area for items and Pokémon waiting to be collected. The add methods only
 * append to the lists and leave saving to the caller. The remove methods that take an owner hand
 * the entry to the remover's inventory or party and call owner.save() only after the lists change.
 * Entries are found with equals and List.remove drops the first match, so duplicates leave one at
 * a time.
 */
package de.norrerex.aquagts.file;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.listings.listables.ItemWrapper;
import de.norrerex.aquagts.listings.listables.PokemonWrapper;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public class Bank {
    private ArrayList<ItemWrapper> items = new ArrayList<>();
    private ArrayList<PokemonWrapper> pokemon = new ArrayList<>();

    public Bank() {}

    public void addToPouch(Player player, ItemWrapper item) {
        AquaGTS.log.debug("Bank: " + player.getName() + ", added item " + item.getValue());
        items.add(item);
    }

    public boolean removeFromBank(Player owner, EntityPlayerMP remover, ItemWrapper item) {
        if (items.contains(item)) {
            AquaGTS.log.debug("Bank: " + owner.getName() + ", " + remover.func_70005_c_() + " attempting to remove item");
            ItemStack stack = item.getItem();
            // The count is read before the insert attempt because the insert shrinks the stack in
            // place; comparing against it shows whether part of the stack was taken.
            int count = stack.func_190916_E();
            // The entry leaves the bank only once the remover's inventory has taken the stack. The
            // inventory takes what fits and shrinks the stack by it: then the rest stays in the
            // bank and false is returned.
            if (remover.func_191521_c(stack)) {
                AquaGTS.log.debug("Bank: " + owner.getName() + ", " + remover.func_70005_c_() + " removed item " + item.getValue());
                items.remove(item);
                owner.save();
                return true;
            } else if (stack.func_190916_E() < count) {
                // Stores a wrapper around the shrunken stack: if 40 of 64 fit, the entry becomes
                // 24 and the method still returns false.
                items.set(items.indexOf(item), new ItemWrapper(stack));
                owner.save();
            }
        }
        return false;
    }

    public void addToBank(Player player, PokemonWrapper pw) {
        AquaGTS.log.debug("Bank: " + player.getName() + ", added Pokémon " + pw.toString());
        pokemon.add(pw);
    }

    public boolean removeFromBank(Player owner, EntityPlayerMP remover, PokemonWrapper pw) {
        if (this.pokemon.contains(pw)) {
            AquaGTS.log.debug("Bank: " + owner.getName() + ", " + remover.func_70005_c_() + " attempting to remove Pokémon");
            PlayerPartyStorage pps = Pixelmon.storageManager.getParty(remover);
            Pokemon pokemon = pw.getPokemon();
            if (pokemon != null) {
                // If the party refuses the Pokémon, it stays in the bank and nothing is saved.
                if (pps.add(pokemon)) {
                    AquaGTS.log.debug("Bank: " + owner.getName() + ", " + remover.func_70005_c_() + " removed Pokémon " + pokemon.toString());
                    this.pokemon.remove(pw);
                    owner.save();
                    return true;
                }
            } else {
                AquaGTS.log.debug("Bank: " + owner.getName() + ", " + remover.func_70005_c_() + " null Pokémon!");
            }
        }
        return false;
    }

    /**
     * Removes without delivering anything or saving; returns false when the wrapper is absent.
     */
    public boolean removeFromBank(PokemonWrapper pw) {
        return pokemon.remove(pw);
    }

    /**
     * True only when both lists are empty.
     */
    public boolean isEmpty() {
        return items.isEmpty() && pokemon.isEmpty();
    }

    /**
     * Getters return the live lists, so changes made by callers affect the bank directly.
     */
    public ArrayList<ItemWrapper> getItems() {
        return items;
    }

    public ArrayList<PokemonWrapper> getPokemon() {
        return pokemon;
    }

    /**
     * Setters replace the list reference without copying.
     */
    public void setItems(ArrayList<ItemWrapper> items) {
        this.items = items;
    }

    public void setPokemon(ArrayList<PokemonWrapper> pokemon) {
        this.pokemon = pokemon;
    }

}
