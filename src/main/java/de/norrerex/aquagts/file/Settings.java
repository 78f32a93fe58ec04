/*
 * Holds the market's configurable values, with defaults coming from field initializers and the
 * constructor, and exposes each one through a getter and a setter. Setters only assign, and
 * getters hand back the live collections and arrays, so callers' changes show up here.
 * customTextureList is a sorted copy of the customTextures keys that only init() rebuilds, so
 * init() must run after customTextures is loaded or replaced. toggleMaintenance starts the storage
 * registry's task whenever it switches maintenance off.
 */
package de.norrerex.aquagts.file;

import de.norrerex.aquagts.atlantis.file.api.IConfiguration;
import de.norrerex.aquagts.helper.TextHelper;
import de.norrerex.aquagts.storage.Storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import net.minecraft.util.Tuple;

import org.apache.commons.lang3.StringUtils;

public class Settings implements IConfiguration {

    /**
     * Read by isMaintenance; it changes through toggleMaintenance, which also restarts the storage
     * task, or through setMaintenance, which does not.
     */
    private boolean maintenance = false;

    private String storage = "flatfile";
    private int workerThreads = 10;
    private int tickRate = 50;
    private boolean useRealTime = true;
    private boolean useGTS = true;
    private boolean useAH = true;
    private boolean useSTS = true;
    /**
     * Read by Player.shouldShowAnim: this flag gates the animation entirely.
     */
    private boolean useOpenAnim = true;
    /**
     * When on, each player sees the animation only on their first shouldShowAnim call, tracked per
     * player by the shownAnim flag.
     */
    private boolean onlyShowAnimOnce = true;
    private int nearlyDoneAHSeconds = 60;
    private int nearlyDoneAHBonus = 10;
    private int notNearlyDoneAHBonus = 2;
    private String nullItem = "pixelmon:hard_stone";

    private String dateFormat = "dd/MM/yy HH:mm";
    /**
     * printf-style pattern taking four integers, the last three zero-padded to two digits. With 1,
     * 2, 3, 4 it yields "1:02:03:04".
     */
    private String timeFormat = "%d:%02d:%02d:%02d";
    private String timezone = "UTC+0";

    private String currencySymbol = "$";

    private int chatBidGradations = 20;

    private String untradeableSpec = "untradeable";
    /**
     * Default price ceiling, which fits in an int because it stays below 2147483647.
     */
    private int defaultMaxPrice = 999999999;

    private String commandName = "gts";
    /**
     * No extra aliases by default; a loaded list replaces this one wholesale through
     * setCommandAliases.
     */
    private ArrayList<String> commandAliases = new ArrayList<>();

    private boolean useGTSOverloadCommand = true;
    private String gtsOverloadCommandName = "sell";
    /**
     * Wrapping Arrays.asList in an ArrayList gives a resizable list, since the asList view itself
     * cannot grow. The two alias lists below are built the same way.
     */
    private ArrayList<String> gtsOverloadCommandAliases = new ArrayList<>(Arrays.asList("list"));

    private boolean useAHOverloadCommand = true;
    private String ahOverloadCommandName = "auction";
    private ArrayList<String> ahOverloadCommandAliases = new ArrayList<>(Arrays.asList("auc", "pauc"));

    private boolean useSTSOverloadCommand = true;
    private String stsOverloadCommandName = "sts";
    private ArrayList<String> stsOverloadCommandAliases = new ArrayList<>(Arrays.asList("selltoserver"));

    /**
     * A HashSet for membership checks, holding "none" and "normal" by default.
     */
    private HashSet<String> ignoreForms = new HashSet<>(Arrays.asList("none", "normal"));
    /**
     * Maps a key to a label, with three default entries put in by the constructor.
     */
    private HashMap<String, String> itemNBTKeysToFind = new HashMap<>();
    /**
     * Maps each texture key to a Tuple whose first element is a display name using & codes,
     * formatted by getCustomTextureName, and whose second is the string returned by
     * getCustomTextureItem.
     */
    private HashMap<String, Tuple<String, String>> customTextures = new HashMap<>();

    /**
     * 54 indices, 0 through 53; ahSlots and stsSlots below hold the same default range.
     */
    private int[] gtsSlots = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53};
    private int[] ahSlots = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53};
    private int[] stsSlots = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53};
    /**
     * Five indices, 11 through 15; bankPokemonSlots holds 20 through 24.
     */
    private int[] bankItemSlots = {11, 12, 13, 14, 15};
    private int[] bankPokemonSlots = {20, 21, 22, 23, 24};

    /**
     * 18 indices, 27 through 44, shared as the default by the two arrays below.
     */
    private int[] tradeOfferSlots = {27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44};
    private int[] gtsNewSlots = {27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44};
    private int[] ahNewSlots = {27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44};

    private int atlantisThreadPoolSize = 5;
    private long atlantisDataSaveDelay = 50L;
    private long atlantisScheduledTaskDelay = 500L;
    private long atlantisDoubleClickDelay = 500L;
    private boolean atlantisHideLoadMessages = true;

    // Sorted keys of customTextures, rebuilt in init()
    private final transient ArrayList<String> customTextureList = new ArrayList<>();

    /**
     * Defaults for the two maps are put here. setItemNBTKeysToFind and setCustomTextures replace
     * the maps rather than merging into them, so a loaded map drops these entries unless it
     * repeats them.
     */
    public Settings() {
        itemNBTKeysToFind.put("ACKeyID", "Crate Key");
        itemNBTKeysToFind.put("IsAuraItem", "Aura Item");
        itemNBTKeysToFind.put("IsApplicator", "Aura Applicator");

        customTextures.put("shadow", new Tuple<>("&5Shadow", "obsidian"));
        customTextures.put("galaxy", new Tuple<>("&bGalaxy", "glowstone"));
    }

    /**
     * Clears first so repeated calls do not duplicate keys, then sorts in natural String order,
     * where uppercase comes before lowercase. With the defaults, the list is ["galaxy", "shadow"].
     */
    public void init() {
        customTextureList.clear();
        customTextureList.addAll(customTextures.keySet());
        Collections.sort(customTextureList);
    }

    /**
     * Flips the flag and returns the new value. Only the switch back to false calls
     * Storage.getRegistry().startTask(), and switching it on stops nothing here.
     */
    public boolean toggleMaintenance() {
        maintenance = !maintenance;
        if(!maintenance) Storage.getRegistry().startTask();
        return maintenance;
    }

    /**
     * A null or empty key gives "". A key missing from the map falls back to the capitalized key,
     * so "ice" gives "Ice". For a known key, the tuple's first element goes through
     * TextHelper.format, so with the defaults "shadow" gives the formatted "&5Shadow".
     */
    public String getCustomTextureName(String key) {
        if(key == null || key.isEmpty()) return "";
        Tuple<String, String> tuple = customTextures.get(key);
        return tuple == null ? StringUtils.capitalize(key) : TextHelper.format(tuple.func_76341_a());
    }

    /**
     * The key must exist in customTextures: get returns null otherwise and calling func_76340_b on
     * it throws.
     */
    public String getCustomTextureItem(String key) {
        return customTextures.get(key).func_76340_b();
    }

    /**
     * Steps through the sorted list and needs a non-null key. With the defaults, the sequence runs
     * "" → "galaxy" → "shadow" → "" → "galaxy". An unknown key gives indexOf -1, so index becomes
     * 0, fails the index > 0 test and returns "". An empty key with an empty list returns the key
     * itself, which is "".
     */
    public String getNextCustomTexture(String key) {
        if(key.isEmpty()) {
            if(customTextureList.isEmpty()) return key;
            return customTextureList.get(0);
        }
        int index = customTextureList.indexOf(key) + 1;
        if(index < customTextureList.size() && index > 0) return customTextureList.get(index);
        return "";
    }

    public boolean isMaintenance() {
        return maintenance;
    }

    public String getStorage() {
        return storage;
    }

    public int getWorkerThreads() {
        return workerThreads;
    }

    public int getTickRate() {
        return tickRate;
    }

    public boolean isUseRealTime() {
        return useRealTime;
    }

    public boolean isUseGTS() {
        return useGTS;
    }

    public boolean isUseAH() {
        return useAH;
    }

    public boolean isUseSTS() {
        return useSTS;
    }

    public boolean isUseOpenAnim() {
        return useOpenAnim;
    }

    public boolean isOnlyShowAnimOnce() {
        return onlyShowAnimOnce;
    }

    public int getNearlyDoneAHSeconds() {
        return nearlyDoneAHSeconds;
    }

    public int getNearlyDoneAHBonus() {
        return nearlyDoneAHBonus;
    }

    public int getNotNearlyDoneAHBonus() {
        return notNearlyDoneAHBonus;
    }

    public String getNullItem() {
        return nullItem;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getChatBidGradations() {
        return chatBidGradations;
    }

    public String getUntradeableSpec() {
        return untradeableSpec;
    }

    public int getDefaultMaxPrice() {
        return defaultMaxPrice;
    }

    public String getCommandName() {
        return commandName;
    }

    public ArrayList<String> getCommandAliases() {
        return commandAliases;
    }

    public boolean isUseGTSOverloadCommand() {
        return useGTSOverloadCommand;
    }

    public String getGtsOverloadCommandName() {
        return gtsOverloadCommandName;
    }

    public ArrayList<String> getGtsOverloadCommandAliases() {
        return gtsOverloadCommandAliases;
    }

    public boolean isUseAHOverloadCommand() {
        return useAHOverloadCommand;
    }

    public String getAhOverloadCommandName() {
        return ahOverloadCommandName;
    }

    public ArrayList<String> getAhOverloadCommandAliases() {
        return ahOverloadCommandAliases;
    }

    public boolean isUseSTSOverloadCommand() {
        return useSTSOverloadCommand;
    }

    public String getStsOverloadCommandName() {
        return stsOverloadCommandName;
    }

    public ArrayList<String> getStsOverloadCommandAliases() {
        return stsOverloadCommandAliases;
    }

    public HashSet<String> getIgnoreForms() {
        return ignoreForms;
    }

    public HashMap<String, String> getItemNBTKeysToFind() {
        return itemNBTKeysToFind;
    }

    public HashMap<String, Tuple<String, String>> getCustomTextures() {
        return customTextures;
    }

    /**
     * Returns the array itself, not a copy, so writes into it change the configured slots.
     */
    public int[] getGtsSlots() {
        return gtsSlots;
    }

    public int[] getAhSlots() {
        return ahSlots;
    }

    public int[] getStsSlots() {
        return stsSlots;
    }

    public int[] getBankItemSlots() {
        return bankItemSlots;
    }

    public int[] getBankPokemonSlots() {
        return bankPokemonSlots;
    }

    public int[] getTradeOfferSlots() {
        return tradeOfferSlots;
    }

    public int[] getGtsNewSlots() {
        return gtsNewSlots;
    }

    public int[] getAhNewSlots() {
        return ahNewSlots;
    }

    public int getAtlantisThreadPoolSize() {
        return atlantisThreadPoolSize;
    }

    public long getAtlantisDataSaveDelay() {
        return atlantisDataSaveDelay;
    }

    public long getAtlantisScheduledTaskDelay() {
        return atlantisScheduledTaskDelay;
    }

    public long getAtlantisDoubleClickDelay() {
        return atlantisDoubleClickDelay;
    }

    public boolean isAtlantisHideLoadMessages() {
        return atlantisHideLoadMessages;
    }

    /**
     * This is the live list, and any edits made through it last only until the next init()
     * rebuilds it.
     */
    public ArrayList<String> getCustomTextureList() {
        return customTextureList;
    }

    /**
     * Unlike toggleMaintenance, this never starts the storage registry task.
     */
    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setWorkerThreads(int workerThreads) {
        this.workerThreads = workerThreads;
    }

    public void setTickRate(int tickRate) {
        this.tickRate = tickRate;
    }

    public void setUseRealTime(boolean useRealTime) {
        this.useRealTime = useRealTime;
    }

    public void setUseGTS(boolean useGTS) {
        this.useGTS = useGTS;
    }

    public void setUseAH(boolean useAH) {
        this.useAH = useAH;
    }

    public void setUseSTS(boolean useSTS) {
        this.useSTS = useSTS;
    }

    public void setUseOpenAnim(boolean useOpenAnim) {
        this.useOpenAnim = useOpenAnim;
    }

    public void setOnlyShowAnimOnce(boolean onlyShowAnimOnce) {
        this.onlyShowAnimOnce = onlyShowAnimOnce;
    }

    public void setNearlyDoneAHSeconds(int nearlyDoneAHSeconds) {
        this.nearlyDoneAHSeconds = nearlyDoneAHSeconds;
    }

    public void setNearlyDoneAHBonus(int nearlyDoneAHBonus) {
        this.nearlyDoneAHBonus = nearlyDoneAHBonus;
    }

    public void setNotNearlyDoneAHBonus(int notNearlyDoneAHBonus) {
        this.notNearlyDoneAHBonus = notNearlyDoneAHBonus;
    }

    public void setNullItem(String nullItem) {
        this.nullItem = nullItem;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setChatBidGradations(int chatBidGradations) {
        this.chatBidGradations = chatBidGradations;
    }

    public void setUntradeableSpec(String untradeableSpec) {
        this.untradeableSpec = untradeableSpec;
    }

    public void setDefaultMaxPrice(int defaultMaxPrice) {
        this.defaultMaxPrice = defaultMaxPrice;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public void setCommandAliases(ArrayList<String> commandAliases) {
        this.commandAliases = commandAliases;
    }

    public void setUseGTSOverloadCommand(boolean useGTSOverloadCommand) {
        this.useGTSOverloadCommand = useGTSOverloadCommand;
    }

    public void setGtsOverloadCommandName(String gtsOverloadCommandName) {
        this.gtsOverloadCommandName = gtsOverloadCommandName;
    }

    public void setGtsOverloadCommandAliases(ArrayList<String> gtsOverloadCommandAliases) {
        this.gtsOverloadCommandAliases = gtsOverloadCommandAliases;
    }

    public void setUseAHOverloadCommand(boolean useAHOverloadCommand) {
        this.useAHOverloadCommand = useAHOverloadCommand;
    }

    public void setAhOverloadCommandName(String ahOverloadCommandName) {
        this.ahOverloadCommandName = ahOverloadCommandName;
    }

    public void setAhOverloadCommandAliases(ArrayList<String> ahOverloadCommandAliases) {
        this.ahOverloadCommandAliases = ahOverloadCommandAliases;
    }

    public void setUseSTSOverloadCommand(boolean useSTSOverloadCommand) {
        this.useSTSOverloadCommand = useSTSOverloadCommand;
    }

    public void setStsOverloadCommandName(String stsOverloadCommandName) {
        this.stsOverloadCommandName = stsOverloadCommandName;
    }

    public void setStsOverloadCommandAliases(ArrayList<String> stsOverloadCommandAliases) {
        this.stsOverloadCommandAliases = stsOverloadCommandAliases;
    }

    public void setIgnoreForms(HashSet<String> ignoreForms) {
        this.ignoreForms = ignoreForms;
    }

    public void setItemNBTKeysToFind(HashMap<String, String> itemNBTKeysToFind) {
        this.itemNBTKeysToFind = itemNBTKeysToFind;
    }

    /**
     * customTextureList is not updated here; call init() afterwards, or getNextCustomTexture keeps
     * cycling the old keys.
     */
    public void setCustomTextures(HashMap<String, Tuple<String, String>> customTextures) {
        this.customTextures = customTextures;
    }

    public void setGtsSlots(int[] gtsSlots) {
        this.gtsSlots = gtsSlots;
    }

    public void setAhSlots(int[] ahSlots) {
        this.ahSlots = ahSlots;
    }

    public void setStsSlots(int[] stsSlots) {
        this.stsSlots = stsSlots;
    }

    public void setBankItemSlots(int[] bankItemSlots) {
        this.bankItemSlots = bankItemSlots;
    }

    public void setBankPokemonSlots(int[] bankPokemonSlots) {
        this.bankPokemonSlots = bankPokemonSlots;
    }

    public void setTradeOfferSlots(int[] tradeOfferSlots) {
        this.tradeOfferSlots = tradeOfferSlots;
    }

    public void setGtsNewSlots(int[] gtsNewSlots) {
        this.gtsNewSlots = gtsNewSlots;
    }

    public void setAhNewSlots(int[] ahNewSlots) {
        this.ahNewSlots = ahNewSlots;
    }

    public void setAtlantisThreadPoolSize(int atlantisThreadPoolSize) {
        this.atlantisThreadPoolSize = atlantisThreadPoolSize;
    }

    public void setAtlantisDataSaveDelay(long atlantisDataSaveDelay) {
        this.atlantisDataSaveDelay = atlantisDataSaveDelay;
    }

    public void setAtlantisScheduledTaskDelay(long atlantisScheduledTaskDelay) {
        this.atlantisScheduledTaskDelay = atlantisScheduledTaskDelay;
    }

    public void setAtlantisDoubleClickDelay(long atlantisDoubleClickDelay) {
        this.atlantisDoubleClickDelay = atlantisDoubleClickDelay;
    }

    public void setAtlantisHideLoadMessages(boolean atlantisHideLoadMessages) {
        this.atlantisHideLoadMessages = atlantisHideLoadMessages;
    }
}
