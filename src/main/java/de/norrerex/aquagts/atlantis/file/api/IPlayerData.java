/*
 * Player data names its file after its UUID, which readPlayerData relies on when it opens
 * <uuid>.json.
 */
package de.norrerex.aquagts.atlantis.file.api;

import net.minecraft.entity.player.EntityPlayerMP;

public interface IPlayerData extends IData {
    String getName();

    void setName(String name);

    EntityPlayerMP getPlayerEntity();

    @Override
    default String getFilename() {
        return this.getUUID().toString();
    }
}
