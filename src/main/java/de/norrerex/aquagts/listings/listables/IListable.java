/*
 * Common contract for things a listing can carry: their NBT, a display stack, and how they fill a
 * UI button for a given state.
 */
package de.norrerex.aquagts.listings.listables;

import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.listings.Listing;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public interface IListable {
	NBTTagCompound getNBT();
	ItemStack getDisplay();

	void applyToButton(State state, Listing listing, boolean untradeable, Button.Builder builder);
}
