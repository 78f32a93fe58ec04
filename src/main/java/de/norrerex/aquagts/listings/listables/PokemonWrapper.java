/*
 * Stores a Pokémon as its NBT written out as a string, with the parsed tag, a rebuilt Pokémon and
 * a sprite stack kept as transient caches. getNBT parses lazily and feeds the Pixelmon factory.
 * getStaticPokemon caches one built instance, which the display photo and button rendering reuse.
 * Equality and hashing use only the serialized string.
 */
package de.norrerex.aquagts.listings.listables;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.items.ItemPixelmonSprite;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.TextHelper;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.pricing.CascadingPricing;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;

public class PokemonWrapper implements IListable {
	private String value;

	private transient NBTTagCompound nbt = null;
	private transient Pokemon pokemon = null;
	private transient ItemStack display = null;

	public PokemonWrapper(Pokemon in) { this(in, false); }
	/**
	 * With direct the given Pokémon becomes the cached instance, so getStaticPokemon returns it
	 * without rebuilding.
	 */
	public PokemonWrapper(Pokemon in, boolean direct) {
		if (direct) { this.pokemon = in; }
		this.value = in.writeToNBT(new NBTTagCompound()).toString();
	}

	public NBTTagCompound getNBT() {
		// A parse failure is logged and leaves nbt null, so later calls retry and the factory
		// receives null.
		if (this.nbt == null) { try { this.nbt = JsonToNBT.func_180713_a(this.value); } catch (NBTException e) { AquaGTS.log.error("Failed to read NBT of PokemonWrapper! value = " + this.value); }}
		return this.nbt;
	}

	/**
	 * Builds a new Pokémon from the NBT on every call, unlike getStaticPokemon, which builds once
	 * and reuses.
	 */
	public Pokemon getPokemon() {
		return Pixelmon.pokemonFactory.create(this.getNBT());
	}

	public Pokemon getStaticPokemon() {
		if (this.pokemon == null) { this.pokemon = this.getPokemon(); }
		return this.pokemon;
	}

	/**
	 * The photo stack is built once from the cached Pokémon. Callers receive it passed through
	 * func_77946_l rather than the cached field.
	 */
	public ItemStack getDisplay() {
		if (this.display == null) { this.display = ItemPixelmonSprite.getPhoto(this.getStaticPokemon()); }
		return this.display.func_77946_l();
	}

	@Override
	public void applyToButton(State state, Listing listing, boolean untradeable, Button.Builder builder) {
		CascadingPricing pricing = CascadingPricing.getPricing(this.getStaticPokemon());
		builder.setItem(this.getDisplay());
		// Eggs get only the configured "egg" name and no lore, so none of the listing lines are
		// shown for them.
		if (this.getStaticPokemon().isEgg()) {
			builder.setName(Config.format("egg"));
		} else {
			// false selects the Pokémon variant of the state's lines, where ItemWrapper passes
			// true.
			String[] lines = untradeable ? Config.longMessages().getUntradeablePokemonDisplay() : state.getLines(false);
			boolean first = true;
			for (String line : lines) {
				if (first) {
					first = false;
					builder.setName(TextHelper.formatLine(line, listing, pricing));
				} else {
					builder.addLoreLine(TextHelper.formatLine(line, listing, pricing));
				}
			}
		}
	}

	@Override
	public int hashCode() {
		return this.value.hashCode();
	}

	/**
	 * Equal only when the serialized strings are identical, so a change to any stored field makes
	 * two wrappers differ.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PokemonWrapper) {
			PokemonWrapper other = (PokemonWrapper) obj;
			return other.getValue().equals(this.value);
		}
		return false;
	}

	public String getValue() { return this.value; }

	public void setValue(String value) { this.value = value; }
	public void setNbt(NBTTagCompound nbt) { this.nbt = nbt; }
	public void setPokemon(Pokemon pokemon) { this.pokemon = pokemon; }
	public void setDisplay(ItemStack display) { this.display = display; }

	/**
	 * No-argument form leaves value null until setValue is called.
	 */
	public PokemonWrapper() {}
}
