/*
 * Keeps the live GTS and auction-house listings in two maps keyed by each listing's UUID, and
 * saves the whole object through AquaConfig under "gts" after every new listing. Readers get fresh
 * list copies, sorted first and then filtered. The two create methods stamp the listing, clear its
 * cached object and post a cancellable Pre event. Only if that event isn't vetoed is the listing
 * stored and a Post event fired.
 */
package de.norrerex.aquagts.listings;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.api.AHEvent;
import de.norrerex.aquagts.api.GTSEvent;
import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.atlantis.file.api.IConfiguration;
import de.norrerex.aquagts.enums.Ordering;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.helper.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.entity.player.EntityPlayerMP;

public class Listings implements IConfiguration {
	@Deprecated private ArrayList<Listing> gts = null;
	@Deprecated private ArrayList<Listing> ah = null;

	private HashMap<UUID, Listing> gtsMap = new HashMap<>();
	private HashMap<UUID, Listing> ahMap = new HashMap<>();

	public HashMap<UUID, Listing> getGTSMap() { return this.gtsMap; }
	public HashMap<UUID, Listing> getAHMap() { return this.ahMap; }

	public Listing getGTSListing(UUID uuid) {
		return this.gtsMap.get(uuid);
	}
	public Listing getAHListing(UUID uuid) {
		return this.ahMap.get(uuid);
	}

	/**
	 * Default view: newest-first ordering, nothing removed.
	 */
	public ArrayList<Listing> getGTSListings() { return this.getGTSListings(Ordering.NEWEST.getComparator(), null); }
	/**
	 * Works on a copy of the map's values, so sorting or pruning never touches the map. The filter
	 * removes matches, so it must return true for listings to drop; null sort or filter skips that
	 * step.
	 */
	public ArrayList<Listing> getGTSListings(Comparator<Listing> sort, Predicate<Listing> filter) {
		ArrayList<Listing> listings = new ArrayList<>(this.gtsMap.values());
		if (sort != null) { listings.sort(sort); }
		if (filter != null) { listings.removeIf(filter); }
		return listings;
	}
	/**
	 * Counts the player's own GTS listings by removing every listing whose owner differs from the
	 * player's id.
	 */
	public int countGTSListings(EntityPlayerMP player) {
		return this.getGTSListings(null, listing -> !listing.getOwner().equals(player.func_110124_au())).size();
	}

	public ArrayList<Listing> getAHListings() { return this.getAHListings(Ordering.NEWEST.getComparator(), null); }
	public ArrayList<Listing> getAHListings(Comparator<Listing> sort, Predicate<Listing> filter) {
		ArrayList<Listing> listings = new ArrayList<>(this.ahMap.values());
		if (sort != null) { listings.sort(sort); }
		if (filter != null) { listings.removeIf(filter); }
		return listings;
	}
	/**
	 * Same owner-only count as countGTSListings, over the auction map.
	 */
	public int countAHListings(EntityPlayerMP player) {
		return this.getAHListings(null, listing -> !listing.getOwner().equals(player.func_110124_au())).size();
	}

	/**
	 * Returns whether the listing went live. A true result from posting Pre vetoes it, and then
	 * nothing is added, yet save still runs.
	 */
	public boolean createGTSListing(UUID owner, Listing listing) {
		listing.fixTime();
		listing.setOwner(owner);
		listing.setState(State.GTS);
		// Drops the cached in-memory object so the listing holds only the wrapper's serialized
		// value, which is rebuilt on demand.
		if (listing.isItem()) { listing.getItem().setItem(null); } else { listing.getPokemon().setPokemon(null); }
		boolean listed = !AquaGTS.EVENT_BUS.post(new GTSEvent.List.Pre(Config.player(owner), listing));
		if (listed) {
			this.gtsMap.put(listing.getUUID(), listing);
			AquaGTS.EVENT_BUS.post(new GTSEvent.List.Post(Config.player(owner), listing));
		}
		this.save();
		return listed;
	}
	public boolean createAHListing(UUID owner, Listing listing) {
		listing.fixTime();
		// fixAuction runs before getAuction is first used, and the owner is then added as a
		// watcher of their own auction.
		listing.fixAuction();
		listing.getAuction().getWatchers().add(owner);
		listing.setOwner(owner);
		listing.setState(State.AUCTION);
		if (listing.isItem()) { listing.getItem().setItem(null); } else { listing.getPokemon().setPokemon(null); }
		boolean listed = !AquaGTS.EVENT_BUS.post(new AHEvent.List.Pre(Config.player(owner), listing));
		if (listed) {
			this.ahMap.put(listing.getUUID(), listing);
			AquaGTS.EVENT_BUS.post(new AHEvent.List.Post(Config.player(owner), listing));
		}
		this.save();
		return listed;
	}

	/**
	 * Any state other than GTS or AUCTION counts as zero.
	 */
	public int getListingCount(State state) {
		if (state == State.GTS) { return this.gtsMap.size(); } else if (state == State.AUCTION) { return this.ahMap.size(); }
		return 0;
	}

	public void save() {
		AquaConfig.save("gts", Listings.class);
	}

	@Deprecated public ArrayList<Listing> getGts() { return this.gts; }
	@Deprecated public ArrayList<Listing> getAh() { return this.ah; }
	@Deprecated public void setGts(ArrayList<Listing> gts) { this.gts = gts; }
	@Deprecated public void setAh(ArrayList<Listing> ah) { this.ah = ah; }

	/**
	 * Replaces the whole map, so earlier references from getGTSMap stop seeing changes.
	 */
	public void setGtsMap(HashMap<UUID, Listing> gts) { this.gtsMap = gts; }
	public void setAhMap(HashMap<UUID, Listing> ah) { this.ahMap = ah; }
}
