/*
 * Keeps one mod's configuration or data set in memory and mirrors it to disk as JSON through Gson:
 * a path with a dot is a single file, otherwise a directory of per-object files. Whether the
 * directory branches of read and write run depends on the object held in the container, not on the
 * path. In data mode, read clears three caches (by UUID, by player name, by file name) and refills
 * them from the files, either on a pool thread or inline, and write schedules one staggered save
 * per cached object. processCount counts those in-flight loads and saves. runTask queues callbacks
 * while it is above zero and drains them from a polling pool task once it drops to zero. Most
 * cache and disk actions first call isServerAlive and do nothing while the server is stopping.
 */
package de.norrerex.aquagts.atlantis.file.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.norrerex.aquagts.async.ThreadPool;
import de.norrerex.aquagts.atlantis.Logger;
import de.norrerex.aquagts.atlantis.file.api.typeadapters.InterfaceAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class Config {
    /**
     * Shared by every instance; InterfaceAdapter is registered for fields declared as
     * IConfiguration, IData or IPlayerData.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().registerTypeAdapter(IConfiguration.class, new InterfaceAdapter<IConfiguration>()).registerTypeAdapter(IData.class, new InterfaceAdapter<IData>()).registerTypeAdapter(IPlayerData.class, new InterfaceAdapter<IPlayerData>()).create();
    
    /**
     * Concrete type each file is deserialized into; put and write(specific) accept only objects of
     * exactly this class, and subclasses are rejected.
     */
    private final Class<? extends IConfiguration> clazz;
    /**
     * owner is the mod id and appears with the class name in every log line.
     */
    private final String owner, key;
    /**
     * Either the single configuration file or the data directory, depending on the constructor's
     * path.
     */
    private final File file;
    
    /**
     * Holds the current object; its runtime type decides between data mode and
     * single-configuration mode.
     */
    private final ConfigurationContainer container = new ConfigurationContainer();
    // A directory read fills these on a pool thread while the server thread uses them.
    private final ConcurrentHashMap<UUID, IData> uuidDataMap = new ConcurrentHashMap<>();
    /**
     * Filled only for IPlayerData entries, keyed by getName().
     */
    private final Map<String, IPlayerData> nameDataMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Keyed by getFilename() plus ".json", the same names the files have on disk; cleanFolder
     * deletes any file missing from it.
     */
    private final ConcurrentHashMap<String, IData> filenameDataMap = new ConcurrentHashMap<>();

    private final boolean lang;
    private final HashMap<String, String> langMap = new HashMap<>();
    
    /**
     * Pending directory loads plus scheduled per-object saves; each is incremented before its work
     * starts and decremented when it ends.
     */
    private final AtomicInteger processCount = new AtomicInteger(0);
    /**
     * Callbacks waiting for processCount to reach zero; only touched while holding this object's
     * monitor.
     */
    private final ArrayList<Consumer<Collection<? extends IData>>> scheduledTasks = new ArrayList<>();

    /**
     * A file that cannot be created is only logged, and the object is still built. In the
     * directory branch mkdir creates only the last level, so the mod directory must already exist.
     */
    public Config(String modID, String key, String path, IConfiguration configuration, Class<? extends IConfiguration> clazz) {
        this.owner = modID;
        this.key = key;
        if (path.contains(".")) {
            this.file = new File(AquaConfig.getDir(modID), path);
            try {
                this.file.createNewFile();
            } catch (Exception e) {
                Logger.error("Failed to create " + this.owner + ":" + clazz.getSimpleName() + ".");
                e.printStackTrace();
            }
        } else {
            this.file = new File(AquaConfig.getDir(modID) + File.separator + path);
            this.file.mkdir();
        }
        this.container.set(configuration);
        this.clazz = clazz;
        this.lang = clazz.isAnnotationPresent(Lang.class);
    }
    
    public boolean isData() {
        return this.container.isData();
    }

    public boolean isPlayerData() {
        return this.container.isPlayerData();
    }

    public boolean isBusy() {
        return this.processCount.get() > 0;
    }

    /**
     * Runs the task at once when idle. When busy, only the first queued task starts a polling job;
     * later ones just append, because that job will drain the whole list. Being synchronized makes
     * the check-and-append atomic against the drain, which locks the same monitor.
     */
    public synchronized void runTask(Runnable task) {
        // Wrapped so plain runnables share one queue with collection consumers; the argument is
        // ignored.
        Consumer<Collection<? extends IData>> consumer = all -> task.run();
        if (this.isBusy()) {
            if (this.scheduledTasks.isEmpty()) {
                this.scheduledTasks.add(consumer);
                ThreadPool.repeatUntilComplete(() -> {
                    if (this.isBusy()) {
                        return false;
                    }
                    // Fetched outside the lock; it is a live view of the UUID cache, not a
                    // snapshot.
                    Collection<? extends IData> all = this.getAll();
                    synchronized (this) {
                        for (Consumer<Collection<? extends IData>> scheduledTask : this.scheduledTasks) {
                            scheduledTask.accept(all);
                        }
                        // Emptying the list under the lock means the next busy call starts a fresh
                        // poller.
                        this.scheduledTasks.clear();
                    }
                    return true;
                }, AquaAPIData.getScheduledTaskDelay());
            } else {
                this.scheduledTasks.add(consumer);
            }
        } else {
            task.run();
        }
    }

    /**
     * Same queueing as the Runnable overload; when idle the consumer gets the live values view
     * immediately.
     */
    public synchronized void runTask(Consumer<Collection<? extends IData>> task) {
        if (this.isBusy()) {
            if (this.scheduledTasks.isEmpty()) {
                this.scheduledTasks.add(task);
                ThreadPool.repeatUntilComplete(() -> {
                    if (this.isBusy()) {
                        return false;
                    }
                    Collection<? extends IData> all = this.getAll();
                    synchronized (this) {
                        for (Consumer<Collection<? extends IData>> scheduledTask : this.scheduledTasks) {
                            scheduledTask.accept(all);
                        }
                        this.scheduledTasks.clear();
                    }
                    return true;
                }, AquaAPIData.getScheduledTaskDelay());
            } else {
                this.scheduledTasks.add(task);
            }
        } else {
            task.accept(this.getAll());
        }
    }

    /**
     * Only read calls this, just before a directory reload.
     */
    private void clearAll() {
        this.uuidDataMap.clear();
        this.nameDataMap.clear();
        this.filenameDataMap.clear();
    }

    public IConfiguration get() {
        return this.container.get();
    }
    
    /**
     * On a cache miss only player-data sets fall back to disk, reading <uuid>.json and caching it;
     * otherwise the result is null.
     */
    public IData get(UUID uuid) {
        IData data = this.uuidDataMap.get(uuid);
        if (data == null && this.container.isPlayerData()) {
            data = this.readPlayerData(uuid);
        }
        return data;
    }

    /**
     * Unchecked cast to whatever T the caller picks; the view changes as entries are put or
     * removed.
     */
    public <T extends IData> Collection<T> getAll() {
        return (Collection<T>) this.uuidDataMap.values();
    }

    /**
     * Cache lookup only, with no disk fallback, so players not yet loaded give null.
     */
    public IPlayerData get(String name) {
        return this.nameDataMap.get(name);
    }

    /**
     * With force false an existing UUID entry is kept, so during read the first file seen for a
     * UUID wins. The name and file-name maps change only when the UUID entry is written.
     */
    private void putInternal(IData data, boolean force) {
        if (!this.isServerAlive()) {
            return;
        }
        UUID uuid = AquaConfig.copyUUID(data.getUUID());
        if (force || !this.uuidDataMap.containsKey(uuid)) {
            this.uuidDataMap.put(uuid, data);
            this.filenameDataMap.put(data.getFilename() + ".json", data);
            if (data instanceof IPlayerData) {
                IPlayerData playerData = (IPlayerData) data;
                this.nameDataMap.put(playerData.getName(), playerData);
            }
        }
    }

    /**
     * Replaces any cached entry for the same UUID but writes nothing to disk.
     */
    public boolean put(IData data) {
        if (data.getClass().equals(this.clazz)) {
            this.putInternal(data, true);
            return true;
        }
        return false;
    }

    /**
     * Returns the entry removed from the UUID cache, or null when there was none or the server is
     * stopping; the other two maps are cleared either way.
     */
    private IData removeInternal(IData data) {
        if (!this.isServerAlive()) {
            return null;
        }
        IData removed = this.uuidDataMap.remove(data.getUUID());
        this.filenameDataMap.remove(data.getFilename() + ".json");
        if (data instanceof IPlayerData) {
            IPlayerData playerData = (IPlayerData) data;
            this.nameDataMap.remove(playerData.getName());
        }
        return removed;
    }

    /**
     * Goes through get, so an uncached player file is loaded first and then deleted. The file is
     * deleted only when the UUID cache really held an entry.
     */
    public boolean remove(UUID uuid) {
        IData data = this.get(uuid);
        if (data != null) {
            IData removed = this.removeInternal(data);
            if (removed != null) {
                this.deleteFile(new File(this.file, data.getFilename() + ".json"));
                return true;
            }
        }
        return false;
    }

    public void read() {
        this.read(false);
    }

    /**
     * In data mode the result means a load was started; in configuration mode it means the
     * container was replaced.
     */
    public boolean read(boolean skipNull) {
        if (!this.isServerAlive()) {
            return false;
        }
        if (this.container.isData()) {
            // listFiles gives null when the path is not a directory or cannot be listed, and both
            // that and an empty directory return false with the caches left untouched.
            File[] files = this.file.listFiles();
            if (files != null) {
                if (files.length == 0) {
                    return false;
                }
                // Snapshot taken before clearAll(). After loading, any file whose object is not
                // among the previously known names, or has no file under its own getFilename(), is
                // rewritten under that name. On a first load the snapshot is empty, so only the
                // latter are rewritten.
                HashSet<String> filenames = new HashSet<>(this.filenameDataMap.keySet());
                // Counted before the caches are cleared, so runTask waits from here on.
                this.processCount.incrementAndGet();
                // While an async load runs, get and getAll see a partly filled cache; runTask
                // waits because the counter is already raised.
                this.clearAll();
                Runnable runnable = () -> {
                    for (File objectFile : files) {
                        if (objectFile != null) {
                            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(objectFile), StandardCharsets.UTF_8))) {
                                IData in = (IData) gson.fromJson(br, this.clazz);
                                this.putInternal(in, false);
                                // && binds tighter than ||. Example: old.json holds an object
                                // whose getFilename() is "abc"; abc.json does not exist, so the
                                // object is written there, and old.json, absent from
                                // filenameDataMap unless another object maps to it, is later
                                // deleted by cleanFolder.
                                if (!filenames.isEmpty() && !filenames.contains(in.getFilename() + ".json") || !new File(this.file, in.getFilename() + ".json").exists()) {
                                    this.write(in);
                                }
                            } catch (Exception e) {
                                Logger.error("Failed to read " + this.owner + ":" + this.clazz.getSimpleName() + " for file " + objectFile.getName() + ".");
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs after the loop because it relies on filenameDataMap listing every
                    // loaded file.
                    this.cleanFolder(this.file);
                    Logger.info("Successfully read " + this.owner + ":" + this.clazz.getSimpleName() + ".");
                    this.processCount.decrementAndGet();
                };
                // In sync mode processCount is back to zero before read returns; in async mode it
                // is not.
                if (AquaAPIData.isAsync()) {
                    ThreadPool.submit(runnable);
                } else {
                    runnable.run();
                }
                return true;
            }
            return false;
        } else {
            boolean loaded = false;
            try {
                // Creates an empty file on first use; Gson returns null for empty input.
                this.file.createNewFile();
                try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(this.file), StandardCharsets.UTF_8))) {
                    IConfiguration configuration = gson.fromJson(br, this.clazz);
                    // Example: an empty file with skipNull true keeps the current object and
                    // returns false; with skipNull false the container is set to null and true is
                    // returned.
                    if (configuration != null || !skipNull) {
                        this.container.set(configuration);
                        loaded = true;
                    }
                }
                Logger.info("Successfully read " + this.owner + ":" + this.clazz.getSimpleName() + ".");
            } catch (Exception e) {
                Logger.error("Failed to read " + this.owner + ":" + this.clazz.getSimpleName() + ".");
                e.printStackTrace();
            }
            return loaded;
        }
    }

    /**
     * Looks for <uuid>.json, the name IPlayerData.getFilename gives. It caches without overwriting
     * but returns the freshly read object even when the cache already held another. Gives null
     * when the set is not player data or the file is missing or unreadable.
     */
    public IPlayerData readPlayerData(UUID uuid) {
        if (!this.isServerAlive()) {
            return null;
        }
        if (this.container.isPlayerData()) {
            File file = new File(this.file, uuid.toString() + ".json");
            if (file.exists()) {
                try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                    IPlayerData in = (IPlayerData) gson.fromJson(br, this.clazz);
                    this.putInternal(in, false);
                    return in;
                } catch (Exception e) {
                    Logger.error("Failed to read " + this.owner + ":" + this.clazz.getSimpleName() + " for file " + file.getName() + ".");
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    public boolean isLang() {
        return this.lang;
    }

    /**
     * Reads only fields declared on the object's runtime class, not inherited ones. Each String
     * value is stored by field name with & turned into the § formatting character. A field whose
     * value is null or cannot be read is logged and skipped.
     */
    public void remapLang() {
        if (this.lang) {
            this.langMap.clear();
            for (Field field : this.container.get().getClass().getDeclaredFields()) {
                if (field.getType() == String.class) {
                    try {
                        this.langMap.put(field.getName(), ((String) field.get(this.container.get())).replace("&", "\u00a7"));
                    } catch (Exception e) {
                        Logger.error("Failed to map lang on " + this.owner + ":" + this.clazz.getSimpleName() + ".");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replaces %i with args[i-1], counting down so %10 is handled before %1. Example: "%1 has %2"
     * with ("Bob", 5) becomes "Bob has 5". With ten args, counting up would turn %10 into the
     * first arg followed by 0.
     */
    public String format(String key, Object... args) {
        String string = this.langMap.get(key);
        for (int i = args.length; i > 0; i--) {
            string = string.replace("%" + i, String.valueOf(args[i - 1]));
        }
        return string;
    }
    
    public void write() {
        this.write(null);
    }

    /**
     * A null argument saves the whole set. In data mode the saves are only scheduled, so the
     * success log comes before any file is written. A non-null argument of another class is
     * silently ignored; a matching one is written at once on the calling thread.
     */
    public void write(IData specific) {
        if (!this.isServerAlive()) {
            return;
        }
        if (specific == null) {
            if (this.container.isData()) {
                long delay = AquaAPIData.getDataSaveDelay();
                for (IData out : this.uuidDataMap.values()) {
                    if (out != null) {
                        // Raised before scheduling, so runTask sees the set as busy at once.
                        this.processCount.incrementAndGet();
                        ThreadPool.schedule(() -> {
                            this.writeObject(this.file, out, out.getFilename());
                            this.processCount.decrementAndGet();
                        }, delay);
                        // Staggers the saves: with a delay of 50 and three objects they run at 50,
                        // 100 and 150.
                        delay += AquaAPIData.getDataSaveDelay();
                    }
                }
                Logger.info("Successfully saved " + this.owner + ":" + this.clazz.getSimpleName() + ".");
            } else {
                try {
                    // The single-configuration save runs synchronously on the calling thread.
                    this.file.createNewFile();
                    String json = gson.toJson(this.container.get());
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.file), StandardCharsets.UTF_8));
                    writer.write(json);
                    writer.close();
                    Logger.info("Successfully saved " + this.owner + ":" + this.clazz.getSimpleName() + ".");
                } catch (Exception e) {
                    Logger.error("Failed to save " + this.owner + ":" + this.clazz.getSimpleName() + ".");
                    e.printStackTrace();
                }
            }
        } else {
            if (specific.getClass().equals(this.clazz)) {
                this.writeObject(this.file, specific, specific.getFilename());
            }
        }
    }

    /**
     * Overwrites name plus ".json" inside the given directory; errors are logged, not thrown.
     */
    private void writeObject(File file, Object object, String name) {
        if (!this.isServerAlive()) {
            return;
        }
        try {
            File output = new File(file, name + ".json");
            output.createNewFile();
            String json = gson.toJson(object);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(output), StandardCharsets.UTF_8));
            writer.write(json);
            writer.close();
        } catch (Exception e) {
            Logger.error("Failed to save instance of " + this.owner + ":" + this.clazz.getSimpleName() + " for file " + name + ".");
            e.printStackTrace();
        }
    }

    /**
     * Deletes every regular file whose name is not a key of filenameDataMap; subdirectories are
     * left alone. Deletions are staggered like saves and are not counted in processCount, so
     * runTask callbacks can run before they finish.
     */
    private void cleanFolder(File file) {
        if (!this.isServerAlive()) {
            return;
        }
        long delay = AquaAPIData.getDataSaveDelay();
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && !this.filenameDataMap.containsKey(f.getName())) {
                    ThreadPool.schedule(() -> {
                        if (f.delete()) {
                            Logger.debug("Deleted instance of " + this.owner + ":" + this.clazz.getSimpleName() + " " + f.getName().replace(".json", "") + ".");
                        } else {
                            Logger.error("Failed to delete instance of " + this.owner + ":" + this.clazz.getSimpleName() + " " + f.getName().replace(".json", "") + ".");
                        }
                    }, delay);
                    delay += AquaAPIData.getDataSaveDelay();
                }
            }
        }
    }

    /**
     * Deletes on a pool thread and does nothing unless the path is a regular file; not counted in
     * processCount.
     */
    private void deleteFile(File file) {
        if (!this.isServerAlive()) {
            return;
        }
        if (file.isFile()) {
            ThreadPool.submit(() -> {
                if (file.delete()) {
                    Logger.debug("Deleted instance of " + this.owner + ":" + this.clazz.getSimpleName() + " " + file.getName().replace(".json", "") + ".");
                } else {
                    Logger.error("Failed to delete instance of " + this.owner + ":" + this.clazz.getSimpleName() + " " + file.getName().replace(".json", "") + ".");
                }
            });
        }
    }
    
    public boolean isServerAlive() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // No server instance counts as alive; otherwise func_71278_l() must be true and
        // func_71241_aa() false. A warning is logged on every false result.
        boolean alive = server == null || server.func_71278_l() && !server.func_71241_aa();
        if (!alive) {
            Logger.warn("Attempted to perform action while server is shutting down, preventing - " + this.owner + ":" + this.clazz.getSimpleName());
        }
        return alive;
    }
}
