/*
 * Runs one shared periodic task over every GTS listing and every auction listing. Each pass ticks
 * each listing. Listings that report they should be removed are deleted from the stored config,
 * and that listing type is saved afterwards. While maintenance mode is on, each listing also gets
 * one tick period of extra time. startTask hands the task to the plugin's thread pool at the
 * configured tick rate.
 */
package de.norrerex.aquagts.storage;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.listings.ListingAH;
import de.norrerex.aquagts.listings.ListingGTS;
import de.norrerex.aquagts.listings.Listings;

import java.util.concurrent.Callable;

public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();

    private StorageManager(){}

    public static StorageManager get() {return INSTANCE;}

    public void startTask() {
        AquaGTS.THREAD_POOL.repeatUntilComplete(tickTask(), Config.settings().getTickRate());
    }

    public Callable<Boolean> tickTask() {
        return () -> {
            Settings settings = Config.settings();
            boolean maintenance = settings.isMaintenance();
            for (Listing gts : Listings.getGTSListings()) {
                gts.tick();
                // The save runs after the removal completes, even if the removal failed, because
                // the callback ignores the error.
                if (gts.shouldRemove()) AquaGTS.CONFIG.remove(ListingGTS.class, gts.getUUID()).whenCompleteAsync((data, err) -> AquaGTS.CONFIG.save(ListingGTS.class));
                if (maintenance) gts.addTime(settings.getTickRate());
            }
            for (Listing ah : Listings.getAHListings()) {
                ah.tick();
                if (ah.shouldRemove()) AquaGTS.CONFIG.remove(ListingAH.class, ah.getUUID()).whenCompleteAsync((data, err) -> AquaGTS.CONFIG.save(ListingAH.class));
                if (maintenance) ah.addTime(settings.getTickRate());
            }
            // Maintenance is read again here, so a change made during the pass is reflected in the
            // result.
            return Config.settings().isMaintenance();
        };
    }
}
