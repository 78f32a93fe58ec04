/*
 * Lets callers reach a container's AquaUIInventory and redraw it, fully or partially.
 */
package de.norrerex.aquagts.atlantis.ui.internal;

import net.minecraft.entity.player.EntityPlayerMP;

public interface IAquaContainer {
    AquaUIInventory getAquaUIInventory();
    void updateDisplay(EntityPlayerMP player, boolean fullUpdate);
}
