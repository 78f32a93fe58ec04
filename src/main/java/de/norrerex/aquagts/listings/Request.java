/*
 * Describes what a listing asks in return: a money price, or a Pokémon that must pass a predicate
 * when the request is a trade. matches picks the check from whether a trade predicate is set, so a
 * set trade makes the price irrelevant to matching.
 */
package de.norrerex.aquagts.listings;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import de.norrerex.aquagts.helper.EconomyHelper;
import de.norrerex.aquagts.listings.listables.PokemonWrapper;
import de.norrerex.aquagts.listings.predicates.PokemonPredicate;

import net.minecraft.entity.player.EntityPlayerMP;

public class Request {
	private int price = 0;
	private PokemonPredicate trade = null;
	private PokemonWrapper result = null;

	/**
	 * For a trade, only the offered Pokémon is tested and the player is ignored. Otherwise the
	 * Pokémon is ignored, and only whether the player's balance covers price matters.
	 */
	public boolean matches(EntityPlayerMP player, Pokemon pokemon) {
		return (this.isTrade() ? this.trade.test(pokemon) : EconomyHelper.hasBalance(player.func_110124_au(), this.price));
	}

	public boolean isTrade() {
		return this.trade != null;
	}

	public int getPrice() { return this.price; }
	public PokemonPredicate getTrade() { return this.trade; }
	public PokemonWrapper getResult() { return this.result; }

	public void setPrice(int price) { this.price = price; }
	public void setTrade(PokemonPredicate trade) { this.trade = trade; }
	public void setResult(PokemonWrapper result) { this.result = result; }
}
