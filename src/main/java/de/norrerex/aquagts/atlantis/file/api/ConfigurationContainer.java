/*
 * Holds the current configuration in a volatile field so a reload on one thread is visible to
 * others; both kind checks give false while it is null.
 */
package de.norrerex.aquagts.atlantis.file.api;

public class ConfigurationContainer {
    private volatile IConfiguration configuration;

    public void set(IConfiguration configuration) {
        this.configuration = configuration;
    }

    public IConfiguration get() {
        return this.configuration;
    }

    public boolean isData() {
        return this.configuration instanceof IData;
    }

    public boolean isPlayerData() {
        return this.configuration instanceof IPlayerData;
    }
}
