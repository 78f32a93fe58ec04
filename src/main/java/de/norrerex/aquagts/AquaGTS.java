/*
 * Bootstraps the mod through Forge's lifecycle. preInit registers every JSON config file with
 * AquaConfig, applies the loaded settings through the static init(), and creates the event and
 * webhook listeners. The FML init handler prepares storage and moves listings held in old list
 * fields into UUID-keyed maps. serverLoad registers the commands, fills Lists and starts the
 * storage task. Most config-dependent work is handed to AquaConfig.whenNotBusy under MODID rather
 * than run directly.
 */
package de.norrerex.aquagts;

import de.norrerex.aquagts.async.ThreadPool;
import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.command.AHOverload;
import de.norrerex.aquagts.command.AuctionCallback;
import de.norrerex.aquagts.command.Command;
import de.norrerex.aquagts.command.GTSOverload;
import de.norrerex.aquagts.command.STSOverload;
import de.norrerex.aquagts.discord.WebhookListener;
import de.norrerex.aquagts.event.Events;
import de.norrerex.aquagts.file.LongMessages;
import de.norrerex.aquagts.file.Messages;
import de.norrerex.aquagts.file.Player;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.Webhooks;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.Lists;
import de.norrerex.aquagts.helper.TimeHelper;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.aquagts.listings.Listings;
import de.norrerex.aquagts.pricing.CascadingPricing;
import de.norrerex.aquagts.roles.Roles;
import de.norrerex.aquagts.spec.IsHASpec;
import de.norrerex.aquagts.storage.Storage;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * acceptableRemoteVersions "*" lets clients join whatever version of this mod they have, including
 * none, and "after:pixelmon" makes Forge load this mod after Pixelmon.
 */
@Mod(name = "AquaGTS", version = AquaGTS.MODVERSION, acceptableRemoteVersions = "*", updateJSON = AquaGTS.UPDATE, modid = AquaGTS.MODID, dependencies = "after:pixelmon")
public class AquaGTS {

    public static final String MODVERSION = "1.12.2-7.0.6-universal", MODID = "gts", MODNAME = "AquaGTS";
    /**
     * Forge injects the mod instance here; it stays null until the mod is constructed.
     */
    @Mod.Instance(MODID)
    public static AquaGTS instance;
    public static Logger log = LogManager.getLogger(MODNAME);
    static final String UPDATE = "https://ogn.pixelmonmod.com/update/sm-gt/update.json";
    /**
     * A private bus that is separate from Forge's global event bus, so listeners must register on
     * this one.
     */
    public static EventBus EVENT_BUS = new EventBus();

    /**
     * These three are only assigned in preInit or serverLoad, and they are null before those
     * handlers run.
     */
    public static Events events;
    public static WebhookListener webhookListener;
    public static Command command;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        log.info("AquaGTS starting initialization.");

        addMetadata(event);

        // preRegistration must come before the register calls and postRegistration after them, so
        // that all nine files are known before loading finishes.
        AquaConfig.preRegistration(event, MODID);

        AquaConfig.register(MODID, "config.json", Settings.class, new Settings());
        AquaConfig.register(MODID, "lang.json", Messages.class, new Messages());
        AquaConfig.register(MODID, "players", Player.class, new Player());
        AquaConfig.register(MODID, "pricing.json", CascadingPricing.class, new CascadingPricing());
        AquaConfig.register(MODID, "ui.json", UI.class, new UI());
        AquaConfig.register(MODID, "listings.json", Listings.class, new Listings());
        AquaConfig.register(MODID, "text.json", LongMessages.class, new LongMessages());
        AquaConfig.register(MODID, "roles.json", Roles.class, new Roles());
        AquaConfig.register(MODID, "webhooks.json", Webhooks.class, new Webhooks());

        AquaConfig.postRegistration(MODID);

        // This calls the static init() and not the FML init handler. It has to run after
        // postRegistration because it reads Config.settings().
        init();

        AquaUI.register();

        IsHASpec.register();

        // The listeners are created last, after configs, UI and specs are registered.
        events = new Events();
        webhookListener = new WebhookListener();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Storage is initialised first because the migration below reads Storage.getStorage().
        Storage.getRegistry().initializeStorage();

        // Move listings from the old list fields into the maps and save once if anything moved
        AquaConfig.whenNotBusy(MODID, () -> {
            boolean save = false;
            // A non-null but empty list still sets save, so it is written once as null. If two
            // listings share a UUID, the later one in the list replaces the earlier one in the
            // map.
            if (Storage.getStorage().getListings().getGts() != null) {
                for (Listing listing : Storage.getStorage().getListings().getGts()) {
                    Storage.getStorage().getListings().getGTSMap().put(listing.getUUID(), listing);
                }
                // Nulling the list means the next start skips this branch, so the migration runs
                // at most once per list.
                Storage.getStorage().getListings().setGts(null);
                save = true;
            }
            if (Storage.getStorage().getListings().getAh() != null) {
                for (Listing listing : Storage.getStorage().getListings().getAh()) {
                    Storage.getStorage().getListings().getAHMap().put(listing.getUUID(), listing);
                }
                Storage.getStorage().getListings().setAh(null);
                save = true;
            }
            if (save) {
                Storage.getStorage().getListings().save();
            }
        });
    }

    @Mod.EventHandler
    public void serverLoad(FMLServerStartingEvent event) {
        // Keeps the created Command in the static field while it is being registered.
        event.registerServerCommand(command = new Command());
        event.registerServerCommand(new AuctionCallback());

        Settings settings = Config.settings();
        // The overload flags are read only here, at server start, so changing them later has no
        // effect on which commands this method registers.
        if (settings.isUseGTSOverloadCommand()) event.registerServerCommand(new GTSOverload());
        if (settings.isUseAHOverloadCommand()) event.registerServerCommand(new AHOverload());
        if (settings.isUseSTSOverloadCommand()) event.registerServerCommand(new STSOverload());

        Lists.populate();

        Storage.getRegistry().startTask();
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        log.info("AquaGTS initialized successfully.");
    }

    private void addMetadata(FMLPreInitializationEvent event) {
        ModMetadata m = event.getModMetadata();
        m.autogenerated = false;
        m.modId = MODID;
        m.version = MODVERSION;
        m.name = MODNAME;
        m.url = "modhost.example";
        m.description = "";
        m.credits = "Example Author";
    }

    /**
     * Reapplies settings in a fixed order: thread pool size first, then settings and roles, then
     * UI.update last.
     */
    public static void init() {
        AquaConfig.whenNotBusy(MODID, () -> {
            ThreadPool.setSize(Config.settings().getWorkerThreads());
            Config.settings().init();
            Roles.init();
            // All three TimeHelper fields are reset together, so none of them keeps a value from
            // before this call.
            TimeHelper.timeFormat = null;
            TimeHelper.dateFormat = null;
            TimeHelper.timezone = null;
            UI.update();
        });
    }
}
