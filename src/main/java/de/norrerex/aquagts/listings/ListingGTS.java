/*
 * Listing subclass for the GTS, mapped like ListingAH but to the "gts" config path with storage
 * from Settings.getStorage. It has no auction handling of its own.
 */
package de.norrerex.aquagts.listings;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import de.norrerex.aquagts.file.Settings;
import de.norrerex.atlantis.file.auto.AtlantisConfig;

import java.util.UUID;

import net.minecraft.item.ItemStack;

@AtlantisConfig(
        modID = "aquagts",
        path = "gts",
        forceLoad = true,
        storageProviderClass = Settings.class,
        storageProviderMethod = "getStorage"
)
public class ListingGTS extends Listing {

    /**
     * The item and Pokemon constructors pass their arguments straight to Listing, which decides
     * how each is held.
     */
    public ListingGTS(UUID uuid, ItemStack stack) {
        super(uuid, stack);
    }

    public ListingGTS(UUID uuid, Pokemon pokemon) {
        super(uuid, pokemon);
    }

    public ListingGTS() {
        super();
    }
}
