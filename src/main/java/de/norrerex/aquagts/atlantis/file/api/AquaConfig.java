/*
 * Manages file-backed configuration and data per mod ID. Each mod ID owns one instance with a
 * directory and a map from canonical class name to Config. The lifecycle runs in this order. First
 * a preRegistration call creates the instance and directory. Next register adds each Config. Then
 * a postRegistration call reads them all and hands the write-back to the Config's task runner. The
 * remaining static methods look up a Config by the class's canonical name and delegate to it.
 * Saves go to the ThreadPool when AquaAPIData reports async mode and otherwise run on the caller.
 */
package de.norrerex.aquagts.atlantis.file.api;

import de.norrerex.aquagts.async.ThreadPool;
import de.norrerex.aquagts.atlantis.Atlantis;
import de.norrerex.aquagts.atlantis.Logger;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class AquaConfig {

    /**
     * Every static method assumes its mod ID was pre-registered. For an unknown ID the get returns
     * null and the call fails with a NullPointerException.
     */
    private static final HashMap<String, AquaConfig> instanceMap = new HashMap<>();

    private AquaConfig() {}

    /**
     * These tasks wait for all of this mod's configs to become idle. They are read and changed
     * only while the AquaConfig class lock is held.
     */
    private final ArrayList<Runnable> scheduledTasks = new ArrayList<>();


    /**
     * The directory is resolved one level above the given configuration directory. For example,
     * /srv/config gives /srv, then /srv/config, then /srv/config/<modID>. mkdir results are
     * ignored. Calling this again replaces the instance and drops the configs already registered.
     */
    public static void preRegistration(FMLPreInitializationEvent preInit, String modID) {
        File root = new File(preInit.getModConfigurationDirectory().getParent());
        File config = new File(root + File.separator + "config");
        config.mkdir();
        instanceMap.put(modID, new AquaConfig());
        instanceMap.get(modID).dir = new File(config + File.separator + modID);
        instanceMap.get(modID).dir.mkdir();
    }

    /**
     * A legacy "aquaapi" directory is moved to "atlantis" if present. Any move failure, such as an
     * existing target, is ignored, and the code still uses "atlantis".
     */
    protected static void preRegistrationInternal(File root) {
        File old = new File(root + File.separator + "aquaapi");
        File config = new File(root + File.separator + Atlantis.ID);
        if (old.exists() && old.isDirectory()) {
            try {
                Files.move(old.toPath(), config.toPath());
            } catch (Exception ignored) {}
        }
        config.mkdir();
        instanceMap.put(Atlantis.ID, new AquaConfig());
        instanceMap.get(Atlantis.ID).dir = config;
    }

    /**
     * When read(true) returns false, the defaults are written out. The class must be registered,
     * or configs.get returns null and read fails. The result is an unchecked cast.
     */
    public static <T extends IConfiguration> T getDuringRegistration(String modID, Class<? extends T> clazz) {
        Config config = instanceMap.get(modID).configs.get(clazz.getCanonicalName());
        if (!config.read(true)) {
            config.write();
        }
        config.remapLang();
        return (T) config.get();
    }

    /**
     * Player data is only read. Every other config gets its write-back and language remap handed
     * to runTask.
     */
    public static void postRegistration(String modID) {
        for (Config config : instanceMap.get(modID).configs.values()) {
            config.read(true);
            if (!config.isPlayerData()) {
                config.runTask(() -> {
                    config.write();
                    config.remapLang();
                });
            }
        }
    }

    /**
     * Performs the same pass as postRegistration, but only for the Atlantis instance.
     */
    protected static void postRegistrationInternal() {
        for (Config config : instanceMap.get(Atlantis.ID).configs.values()) {
            config.read(true);
            if (!config.isPlayerData()) {
                config.runTask(() -> {
                    config.write();
                    config.remapLang();
                });
            }
        }
    }

    static File getDir(String modID) {
        return instanceMap.get(modID).dir;
    }

    /**
     * Registering the same class again replaces the earlier Config. A failing Config constructor
     * is only logged, so the class stays unregistered and later lookups throw in getConfig.
     */
    public static void register(String modID, String path, Class<? extends IConfiguration> clazz, IConfiguration instance) {
        try {
            instanceMap.get(modID).configs.put(clazz.getCanonicalName(), new Config(modID, clazz.getCanonicalName(), path, instance, clazz));
        } catch (Exception x) {
            Logger.info("Failed to instantiate new " + modID + ":" + clazz.getSimpleName() + ".");
        }
    }

    public static <T extends IConfiguration> T get(String modID, Class<? extends T> clazz) {
        Config config = instanceMap.get(modID).getConfig(clazz.getCanonicalName());
        return (T) config.get();
    }

    /**
     * This spins on the calling thread without sleeping until the config is no longer busy, and it
     * never returns while the config stays busy. Because count starts at 2000, the first check is
     * immediate, and after that every 2000th pass checks again. The message is logged once.
     */
    public static <T extends IData> Collection<T> getAll(String modID, Class<? extends T> clazz) {
        String className = clazz.getCanonicalName();
        Config config = instanceMap.get(modID).getConfig(className);
        boolean first = true;
        // Busy-waits, checking the config every 2000 iterations
        int count = 2000;
        while (true) {
            if (count == 2000) {
                if (!config.isBusy()) return config.getAll();
                if (first) {
                    Logger.info(modID + ":" + className + " is busy, waiting due to backwards compatibility.");
                    first = false;
                }
                count = 0;
            }
            count++;
        }
    }

    public static boolean isBusy(String modID) {
        for (Config config : instanceMap.get(modID).configs.values()) if (config.isBusy()) return true;
        return false;
    }

    /**
     * The method is synchronized on the class. If nothing is busy, the task runs at once on the
     * caller. The first queued task starts one repeating job at the scheduled-task delay, and
     * later tasks only join the list, because that job is already polling. The job returns false
     * while any config is busy. Once it runs, it runs the queued tasks in the order they were
     * added and returns true.
     */
    public static synchronized void whenNotBusy(String modID, Runnable task) {
        if (isBusy(modID)) {
            AquaConfig self = instanceMap.get(modID);
            if (self.scheduledTasks.isEmpty()) {
                self.scheduledTasks.add(task);
                ThreadPool.repeatUntilComplete(() -> {
                    if (isBusy(modID)) return false;
                    // Holds the same lock as whenNotBusy, so no task joins the list between the
                    // run and the clear.
                    synchronized (AquaConfig.class) {
                        for (Runnable scheduledTask : self.scheduledTasks) {
                            scheduledTask.run();
                        }
                        self.scheduledTasks.clear();
                    }
                    return true;
                }, AquaAPIData.getScheduledTaskDelay());
            } else {
                self.scheduledTasks.add(task);
            }
        } else {
            task.run();
        }
    }

    public static boolean isBusy(String modID, Class<? extends IData> clazz) {
        Config config = instanceMap.get(modID).getConfig(clazz.getCanonicalName());
        return config.isBusy();
    }

    /**
     * The runTask call receives the consumer unchanged.
     */
    public static <T extends IData> void whenNotBusy(String modID, Class<? extends T> clazz, Consumer<Collection<? extends IData>> task) {
        Config config = instanceMap.get(modID).getConfig(clazz.getCanonicalName());
        config.runTask(task);
    }

    public static <T extends IData> void put(String modID, Class<? extends T> clazz, T instance) {
        Config config = instanceMap.get(modID).getConfig(clazz.getCanonicalName());
        config.put(instance);
    }

    /**
     * If the config is not a language config, the result is an empty string instead of a formatted
     * message.
     */
    public static String format(String modID, Class<? extends IConfiguration> clazz, String key, Object... args) {
        Config config = instanceMap.get(modID).getConfig(clazz.getCanonicalName());
        if (config.isLang()) return config.format(key, args);
        return "";
    }

    /**
     * A new UUID with the same bits is passed, not the caller's object.
     */
    public static <T extends IData> T get(String modID, Class<? extends T> clazz, UUID uuid) {
        Config config = instanceMap.get(modID).getConfig(clazz.getCanonicalName());
        return (T) config.get(copyUUID(uuid));
    }

    public static <T extends IData> boolean remove(String modID, Class<? extends T> clazz, UUID uuid) {
        Config config = instanceMap.get(modID).getConfig(clazz.getCanonicalName());
        return config.remove(copyUUID(uuid));
    }

    public static <T extends IPlayerData> T get(String modID, Class<? extends T> clazz, String name) {
        Config config = instanceMap.get(modID).getConfig(clazz.getCanonicalName());
        return (T) config.get(name);
    }

    /**
     * The read is always synchronous here, even in async mode, and the remap follows it.
     */
    public static <T extends IConfiguration> void load(String modID, Class<? extends T> clazz) {
        Config config = instanceMap.get(modID).getConfig(clazz.getCanonicalName());
        config.read();
        config.remapLang();
    }

    /**
     * The Config lookup sits inside the runnable. In async mode an unregistered class therefore
     * fails on a pool thread, not at the call site.
     */
    public static <T extends IConfiguration> void save(String modID, Class<? extends T> clazz) {
        Runnable runnable = () -> {
            Config config = instanceMap.get(modID).getConfig(clazz.getCanonicalName());
            config.write();
        };
        if (AquaAPIData.isAsync()) {
            ThreadPool.submit(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Only the given entry is written, found by its runtime class's canonical name.
     */
    public static <T extends IData> void save(String modID, T data) {
        Runnable runnable = () -> {
            // Registration keys by getCanonicalName(), so the lookup does too.
            Config config = instanceMap.get(modID).getConfig(data.getClass().getCanonicalName());
            config.write(data);
        };
        if (AquaAPIData.isAsync()) {
            ThreadPool.submit(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * A config is classed by its instance. A non-IData instance is configuration, IData that is
     * not IPlayerData is data, and IPlayerData is player data. For example, DATA sets only the
     * data flag, so only plain IData is read. ALL_DATA reads both data kinds. remapLang runs for
     * every config, whether it was read or not.
     */
    public static void loadAll(String modID, DataType type) {
        boolean configuration = type == DataType.ALL || type == DataType.CONFIGURATION;
        boolean data = type == DataType.ALL || type == DataType.ALL_DATA || type == DataType.DATA;
        boolean playerData = type == DataType.ALL || type == DataType.ALL_DATA || type == DataType.PLAYER_DATA;
        for (Config config : instanceMap.get(modID).configs.values()) {
            if (!(config.get() instanceof IData) && configuration) {
                config.read();
            } else if (!(config.get() instanceof IPlayerData) && config.get() instanceof IData && data) {
                config.read();
            } else if (config.get() instanceof IPlayerData && playerData) {
                config.read();
            }
            config.remapLang();
        }
    }

    /**
     * The classification matches loadAll, but without remapLang. The whole loop is submitted as
     * one task.
     */
    public static void saveAll(String modID, DataType type) {
        Runnable runnable = () -> {
            boolean configuration = type == DataType.ALL || type == DataType.CONFIGURATION;
            boolean data = type == DataType.ALL || type == DataType.ALL_DATA || type == DataType.DATA;
            boolean playerData = type == DataType.ALL || type == DataType.ALL_DATA || type == DataType.PLAYER_DATA;
            for (Config config : instanceMap.get(modID).configs.values()) {
                if (!(config.get() instanceof IData) && configuration) {
                    config.write();
                } else if (!(config.get() instanceof IPlayerData) && config.get() instanceof IData && data) {
                    config.write();
                } else if (config.get() instanceof IPlayerData && playerData) {
                    config.write();
                }
            }
        };
        if (AquaAPIData.isAsync()) {
            ThreadPool.submit(runnable);
        } else {
            runnable.run();
        }
    }

    private final HashMap<String, Config> configs = new HashMap<>();
    private File dir;

    /**
     * An unregistered key throws a NullPointerException here instead of returning null.
     */
    private Config getConfig(String key) {
        return Objects.requireNonNull(configs.get(key));
    }

    /**
     * The copy is built from the two 64-bit halves, so it equals the argument.
     */
    protected static UUID copyUUID(UUID uuid) {
        return new UUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }
}
