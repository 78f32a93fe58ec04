package de.norrerex.aquagts.ui;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Opens something for a player, given an id and caller-defined data.
 */
public interface IPassthrough {
    void open(EntityPlayerMP player, int id, Object data);
}
