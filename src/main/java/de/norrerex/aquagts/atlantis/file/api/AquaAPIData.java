/*
 * Holds the static runtime values of the Atlantis layer and performs its one-time setup.
 * register() prepares the "atlantis" config directory under the working directory and registers
 * the UI definitions. It reads every config and then copies the Atlantis values out of the "gts"
 * Settings into static fields. With those values it sizes the thread pool, builds a lookup from
 * page class to UIDef and initialises the font helper. Before register() runs, the getters return
 * the initial values declared here.
 */
package de.norrerex.aquagts.atlantis.file.api;

import de.norrerex.aquagts.async.ThreadPool;
import de.norrerex.aquagts.atlantis.Atlantis;
import de.norrerex.aquagts.atlantis.Logger;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.UIDef;
import de.norrerex.aquagts.atlantis.ui.internal.FontHelper;
import de.norrerex.aquagts.file.Settings;

import java.io.File;
import java.util.HashMap;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class AquaAPIData {

    /**
     * This flag is set only after every step has finished. If a step throws, a later call runs the
     * whole setup again.
     */
    private static boolean registered = false;

    private static boolean async = true;
    private static int threadPoolSize = 10;
    private static long dataSaveDelay = 50;
    private static long scheduledTaskDelay = 500;
    private static long doubleClickDelay = 500;
    private static boolean hideLoadMessages = false;
    protected static boolean isAsync() {
        return async;
    }

    public static int getThreadPoolSize() {
        return threadPoolSize;
    }

    public static long getDoubleClickDelay() {
        return doubleClickDelay;
    }

    public static long getScheduledTaskDelay() {
        return scheduledTaskDelay;
    }

    public static long getDataSaveDelay() {
        return dataSaveDelay;
    }

    public static boolean isHideLoadMessages() {
        return hideLoadMessages;
    }

    /**
     * The event is not used, and the call does the same as the no-argument form.
     */
    public static void register(FMLPreInitializationEvent event) {
        register();
    }

    public static void register() {
        if (registered) return;
        AquaConfig.preRegistrationInternal(new File("."));
        AquaConfig.register(Atlantis.ID, "ui", UIDef.class, new UIDef());
        AquaConfig.postRegistrationInternal();
        // The "gts" configuration must already have been registered. The Atlantis setup above only
        // registers UIDef.
        Settings settings = de.norrerex.aquagts.atlantis.Settings.getSettings();
        threadPoolSize = settings.getAtlantisThreadPoolSize();
        dataSaveDelay = settings.getAtlantisDataSaveDelay();
        scheduledTaskDelay = settings.getAtlantisScheduledTaskDelay();
        doubleClickDelay = settings.getAtlantisDoubleClickDelay();
        hideLoadMessages = settings.isAtlantisHideLoadMessages();
        // The pool is sized after the settings are copied, so it uses the configured value and not
        // the default of 10.
        ThreadPool.setSize(threadPoolSize);
        mapUIDefs();
        // A font failure is logged and swallowed so that registration still completes and the flag
        // is set.
        try {
            FontHelper.init();
        } catch (Exception e) {
            Logger.error("Failed to init FontHelper!");
            e.printStackTrace();
        }

        registered = true;
    }

    /**
     * Each key is an exact page class, and it is filled once by mapUIDefs during register().
     */
    private static final HashMap<Class<? extends IPage>, UIDef> mappedUIDefs = new HashMap<>();

    /**
     * getAll may block until the UIDef data is no longer busy. Definitions without a class are
     * skipped, and when two share a class the one met later overwrites the earlier.
     */
    private static void mapUIDefs() {
        for (UIDef def : AquaConfig.getAll(Atlantis.ID, UIDef.class)) {
            if (def.getClassDef() != null) {
                mappedUIDefs.put(def.getClassDef(), def);
            }
        }
    }
    /**
     * The lookup uses the exact runtime class, so a subclass of a mapped page is not found. An
     * unmapped page, or a call before register(), returns null.
     */
    public static UIDef getUIDef(IPage page) {
        return mappedUIDefs.get(page.getClass());
    }
}
