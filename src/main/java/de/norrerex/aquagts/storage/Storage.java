/*
 * Singleton registry of storage backends by name. initializeStorage picks the backend named in the
 * settings and must run before startTask, which schedules that backend's tick task at the
 * configured rate.
 */
package de.norrerex.aquagts.storage;

import de.norrerex.aquagts.AquaGTS;
import de.norrerex.aquagts.async.ThreadPool;
import de.norrerex.aquagts.helper.Config;

import java.util.HashMap;

import org.apache.commons.lang3.NotImplementedException;

public class Storage {

    /**
     * Created before the static block runs, so storageImpls already exists when the flatfile
     * backend is registered.
     */
    private static final Storage INSTANCE = new Storage();

    private Storage() {
    }

    public static Storage getRegistry() {
        return INSTANCE;
    }

    private final HashMap<String, IStorage> storageImpls = new HashMap<>();

    private IStorage storage;

    static {
        Storage.getRegistry().registerStorageImpl(new FlatfileStorage());
    }

    public void registerStorageImpl(IStorage storage) {
        // A second backend with the same name replaces the first.
        this.storageImpls.put(storage.getName(), storage);
    }

    public void initializeStorage() {
        String storage = Config.settings().getStorage();
        this.storage = this.storageImpls.get(storage);
        if (this.storage == null) {
            AquaGTS.log.error("Failed to find storage impl " + storage + "! Initialization cannot continue.");
            // An unknown name stops startup here, so storage is never left null after this method
            // returns.
            throw new NotImplementedException(storage + " storage is not implemented in GTS.");
        }
        this.storage.initialize();
    }

    public void startTask() {
        ThreadPool.repeatUntilComplete(this.storage.tickTask(), Config.settings().getTickRate());
    }

    public static IStorage getStorage() {
        // Null until initializeStorage succeeds.
        return Storage.getRegistry().storage;
    }
}
