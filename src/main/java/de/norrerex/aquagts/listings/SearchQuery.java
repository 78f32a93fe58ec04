/*
 * Holds one player's search settings and turns them into a removal predicate. That predicate is
 * run over the stored GTS or auction listings in the chosen order. A listing survives only when
 * its price lies within minPrice..maxPrice inclusive and its type matches the query. Its Pokémon
 * or item must also pass the matching predicate.
 */
package de.norrerex.aquagts.listings;

import de.norrerex.aquagts.enums.ListingType;
import de.norrerex.aquagts.enums.Ordering;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.listings.predicates.ItemPredicate;
import de.norrerex.aquagts.listings.predicates.PokemonPredicate;
import de.norrerex.aquagts.storage.Storage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.function.Predicate;

public class SearchQuery {
	public ListingType type = ListingType.POKEMON;
	public Ordering ordering = Ordering.NEWEST;
	public int minPrice = 1;
	public int maxPrice = Config.settings().getDefaultMaxPrice();
	public PokemonPredicate pokemon = PokemonPredicate.empty();
	public ItemPredicate item = ItemPredicate.empty();

	/**
	 * The lambda returns true for listings to discard, matching the removeIf contract in Listings.
	 */
	public ArrayList<Listing> getListings(boolean auction) {
		Comparator<Listing> comparator = this.ordering.getComparator();
		Predicate<Listing> predicate = listing -> {
			if (auction) {
				// For auctions the price checked is current bid plus minimum bid. Example: bid
				// 100, minimum 10 gives 110, kept only if minPrice ≤ 110 ≤ maxPrice.
				int price = listing.getAuction().getCurrentBid() + listing.getAuction().getMinimumBid();
				if (price < this.minPrice) {
					return true;
				}
				if (price > maxPrice) {
					return true;
				}
			} else {
				if (listing.getRequest().getPrice() < this.minPrice) {
					return true;
				}
				if (listing.getRequest().getPrice() > this.maxPrice) {
					return true;
				}
			}
			// A listing of the other type is dropped, so one query never mixes Pokémon and items.
			if (this.type == ListingType.POKEMON && listing.getType() == ListingType.POKEMON) { return !this.pokemon.test(listing.getPokemon().getStaticPokemon()); } else if (this.type == ListingType.ITEM && listing.getType() == ListingType.ITEM) { return !this.item.test(listing.getItem().getStaticItem()); }
			return true;
		};
		if (auction) {
			return Storage.getStorage().getListings().getAHListings(comparator, predicate);
		}
		return Storage.getStorage().getListings().getGTSListings(comparator, predicate);
	}
}
