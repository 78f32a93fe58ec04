/*
 * Holds at most one of an item wrapper or a Pokémon wrapper, and forwards button, text and value
 * requests to whichever one is present. Every constructor and setter stores one side and nulls the
 * other, so both are never set at once. Clear and the no-argument constructor leave the holder
 * empty. The delegating methods check the Pokémon side before the item side. When nothing is held
 * they fall back to empty text or the literal string "null".
 */
package de.norrerex.aquagts.listings.listables;

import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.atlantis.util.text.Text;

public class ListableObject {
    private ItemWrapper item;
    private PokemonWrapper pokemon;
    public ListableObject() {
        this.item = null;
        this.pokemon = null;
    }
    public ListableObject(ItemWrapper item) {
        this.item = item;
        this.pokemon = null;
    }
    public ListableObject(PokemonWrapper pokemon) {
        this.item = null;
        this.pokemon = pokemon;
    }

    public void setItem(ItemWrapper item) {
        this.item = item;
        this.pokemon = null;
    }

    /**
     * Dispatches on the runtime type. A null argument, or one of neither type, matches no branch
     * and leaves the current contents unchanged.
     */
    public void set(Listable listable) {
        if(listable instanceof ItemWrapper) {
            setItem((ItemWrapper) listable);
        }
        if(listable instanceof PokemonWrapper) {
            setPokemon((PokemonWrapper) listable);
        }
    }

    public void setPokemon(PokemonWrapper pokemon) {
        this.pokemon = pokemon;
        this.item = null;
    }

    public ItemWrapper getItem() {
        return item;
    }

    public PokemonWrapper getPokemon() {
        return pokemon;
    }

    public boolean hasItem() {
        return item != null;
    }

    public boolean hasPokemon() {
        return pokemon != null;
    }

    public boolean isEmpty() {
        return !hasItem() && !hasPokemon();
    }

    public void clear() {
        item = null;
        pokemon = null;
    }

    public void applyToButton(State state, Listing listing, boolean untradeable, Button.Builder builder) {
        if(hasPokemon()) {
            pokemon.applyToButton(state, listing, untradeable, builder);
        } else if(hasItem()) {
            item.applyToButton(state, listing, untradeable, builder);
        }
    }

    public Text getText(State state, Listing listing, boolean untradeable) {
        if(hasPokemon()) {
            return pokemon.getText(state, listing, untradeable);
        } else if(hasItem()) {
            return item.getText(state, listing, untradeable);
        }
        return Text.empty();
    }

    public String getValue() {
        if(hasPokemon()) return pokemon.getValue();
        if(hasItem()) return item.getValue();
        // Returns the four-letter text "null" rather than a null reference, so callers always get
        // a string even when the holder is empty.
        return "null";
    }
}
