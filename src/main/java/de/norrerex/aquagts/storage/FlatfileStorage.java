/*
 * Flatfile storage keeps listings in the "gts" config. Its tick task ticks every GTS and
 * auction-house listing, drops those that ask to be removed, and saves the config only when
 * something changed.
 */
package de.norrerex.aquagts.storage;

import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.listings.Listings;

import java.util.Iterator;
import java.util.concurrent.Callable;

public class FlatfileStorage implements IStorage {
    @Override
    public String getName() {
        return "flatfile";
    }

    @Override
    public void initialize() {
    }

    @Override
    public Listings getListings() {
        return AquaConfig.get("gts", Listings.class);
    }

    @Override
    public Callable<Boolean> tickTask() {
        return () -> {
            boolean dirty = false;
            Listings listings = this.getListings();
            Iterator<Listing> iterator = listings.getGTSMap().values().iterator();
            while (iterator.hasNext()) {
                Listing gts = iterator.next();
                // A listing whose tick reports a change marks the data for saving.
                if (gts.tick()) dirty = true;
                if (gts.shouldRemove()) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the map values.
                    iterator.remove();
                    dirty = true;
                }
            }
            iterator = listings.getAHMap().values().iterator();
            while (iterator.hasNext()) {
                Listing ah = iterator.next();
                if (ah.tick()) dirty = true;
                if (ah.shouldRemove()) {
                    iterator.remove();
                    dirty = true;
                }
            }
            if (dirty) AquaConfig.save("gts", Listings.class);
            // The task's result is the maintenance flag from the settings.
            return Config.settings().isMaintenance();
        };
    }
}
