/*
 * A mutable configuration bean with defaults that AquaConfig fills from the stored config file,
 * exposed through plain getters and setters. The static getSettings does not return this class. It
 * fetches the configuration registered under the "gts" mod ID as the other Settings type.
 * AquaAPIData reads its Atlantis values from that object.
 */
package de.norrerex.aquagts.atlantis;

import de.norrerex.aquagts.atlantis.file.api.AquaConfig;
import de.norrerex.aquagts.atlantis.file.api.IConfiguration;

public class Settings implements IConfiguration {

    /**
     * The initial values below are the defaults kept when the stored config leaves a field out.
     */
    private boolean async = true;
    private int threadPoolSize = 10;
    private long dataSaveDelay = 30;
    private long scheduledTaskDelay = 500;
    private long doubleClickDelay = 500;
    private boolean hideLoadMessages = true;
    /**
     * 1209600000 ms is 14 days (14 × 24 × 3600 × 1000).
     */
    private long skinRefetchGapMillis = 1209600000;
    private boolean backwardsCompatible = true;

    public boolean isAsync() {
        return async;
    }
    public void setAsync(boolean async) {
        this.async = async;
    }

    public int threadPoolSize() {
        return threadPoolSize;
    }
    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public long getDataSaveDelay() {
        return dataSaveDelay;
    }
    public void setDataSaveDelay(long dataSaveDelay) {
        this.dataSaveDelay = dataSaveDelay;
    }

    public long getScheduledTaskDelay() {
        return scheduledTaskDelay;
    }
    public void setScheduledTaskDelay(long scheduledTaskDelay) {
        this.scheduledTaskDelay = scheduledTaskDelay;
    }

    public long getDoubleClickDelay() {
        return doubleClickDelay;
    }
    public void setDoubleClickDelay(long doubleClickDelay) {
        this.doubleClickDelay = doubleClickDelay;
    }

    public long getSkinRefetchGapMillis() {
        return skinRefetchGapMillis;
    }
    public void setSkinRefetchGapMillis(long skinRefetchGapMillis) {
        this.skinRefetchGapMillis = skinRefetchGapMillis;
    }

    public boolean isHideLoadMessages() {
        return hideLoadMessages;
    }
    public void setHideLoadMessages(boolean hideLoadMessages) {
        this.hideLoadMessages = hideLoadMessages;
    }

    public void setBackwardsCompatible(boolean backwardsCompatible) {
        this.backwardsCompatible = backwardsCompatible;
    }

    public boolean isBackwardsCompatible() {
        return backwardsCompatible;
    }

    /**
     * The lookup requires that the "gts" instance was pre-registered and that the other Settings
     * class is registered under it. Otherwise AquaConfig fails with a NullPointerException.
     */
    public static de.norrerex.aquagts.file.Settings getSettings() {
        return AquaConfig.get("gts", de.norrerex.aquagts.file.Settings.class);
    }
}
