/*
 * A configuration stored one object per file; Config keys it by UUID and adds ".json" to
 * getFilename.
 */
package de.norrerex.aquagts.atlantis.file.api;

import java.util.UUID;

public interface IData extends IConfiguration {
    UUID getUUID();

    void setUUID(UUID uuid);

    String getFilename();
}
