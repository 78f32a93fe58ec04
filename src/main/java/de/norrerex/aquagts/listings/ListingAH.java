/*
 * Listing subclass for the auction house, mapped by the AtlantisConfig annotation to the "ah" path
 * of the aquagts config with storage from Settings.getStorage. It adds one step over Listing:
 * rebuilding its auction from the current pricing bounds.
 */
package de.norrerex.aquagts.listings;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.pricing.CascadingPricing;
import de.norrerex.atlantis.file.auto.AtlantisConfig;

import java.util.UUID;

import net.minecraft.item.ItemStack;

@AtlantisConfig(
        modID = "aquagts",
        path = "ah",
        forceLoad = true,
        storageProviderClass = Settings.class,
        storageProviderMethod = "getStorage"
)
public class ListingAH extends Listing {

    public ListingAH(UUID uuid, ItemStack stack) {
        super(uuid, stack);
    }

    public ListingAH(UUID uuid, Pokemon pokemon) {
        super(uuid, pokemon);
    }

    public ListingAH() {
        super();
    }

    /**
     * Rebuilds the auction with the current bid kept and min and max bids taken from the pricing,
     * truncated to int. With no pricing, the auction is left unchanged.
     */
    public void fixAuction() {
        CascadingPricing pricing = getPricing();
        if (pricing != null) setAuction(new Auction(this, getAuction().getCurrentBid(), pricing.getMinAHBid().intValue(), pricing.getMaxAHBid().intValue()));
    }
}
