/*
 * Contract for something that can be listed: it exposes NBT data and a display item stack, and
 * fills a UI button builder from a state and listing.
 */
package de.norrerex.aquagts.listings.listables;

import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.listings.Listing;
import de.norrerex.atlantis.ui.api.Button;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

public interface Listable {
    CompoundNBT getNBT();
    ItemStack getDisplay();
    void applyToButton(State state, Listing listing, boolean untradeable, Button.Builder builder);
}
