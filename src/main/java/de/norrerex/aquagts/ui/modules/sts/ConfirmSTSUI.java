/*
 * Builds the confirmation page for selling one listing to the server. It shows a price button
 * wired to the supplied confirm callback, a back button that reopens the parent page, and the
 * caller's preview button placed at the slot configured for ordinal 3. A non-positive price swaps
 * in a different fixed button. If the listed Pokémon is the last non-egg member of its owner's
 * party, the price button is made inert.
 */
package de.norrerex.aquagts.ui.modules.sts;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.enums.ListingType;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.listings.Listing;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;

public class ConfirmSTSUI implements IPage {
    /**
     * Layout and button templates come from the "confirmsts" UI definition, and the ordinals 0 to
     * 3 below select entries from it.
     */
    private final UIDef ui = UI.getUI("confirmsts");
    private final IPage parent;
    private final Button.Builder builder;
    private final Consumer<ClickData> confirm;
    private final Listing listing;
    private final int price;

    public ConfirmSTSUI(IPage parent, Button.Builder builder, int price, Consumer<ClickData> confirm, Listing listing) {
        this.parent = parent;
        this.builder = builder;
        this.confirm = confirm;
        this.price = price;
        this.listing = listing;
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder()
                .setInventoryHidden(true)
                .setRows(ui.getRows())
                .setTitleAlignment(PageOptions.TextAlignment.CENTER)
                .build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        // A zero or negative price falls through to button 1, which gets no click action here.
        if (price > 0) {
            Button.Builder sts = ui.getButton(0, price).setClickAction(confirm);
            if (listing.getType() == ListingType.POKEMON) {
                PokemonStorage ps = listing.getPokemon().getStaticPokemon().getStorage();
                // Only party-stored Pokémon reach the last-Pokémon guard; a Pokémon whose storage
                // is not a party storage keeps the normal confirm action.
                if (ps instanceof PlayerPartyStorage) {
                    PlayerPartyStorage pps = (PlayerPartyStorage) ps;
                    int count = 0;
                    for (Pokemon pokemon : pps.getAll()) {
                        if (pokemon != null && !pokemon.isEgg()) count++;
                    }
                    // Null slots and eggs are not counted. For example, one Pokémon plus two eggs
                    // gives a count of 1, so the click becomes a no-op and the name and item are
                    // replaced.
                    if (count <= 1) {
                        sts.setClickAction(clickData -> {})
                                .setName(Config.format("lastPokemonSell"))
                                .setItem(Blocks.field_180401_cv);
                    }
                }
            }
            buttons.add(sts.build());
        } else buttons.add(ui.getButton(1).build());
        buttons.add(ui.getButton(2).setClickAction((clickData) -> clickData.openPage(parent)).build());
        // The caller's builder is reused and only its index is changed, so the listing preview
        // appears at the index defined for ordinal 3.
        buttons.add(this.builder.setIndex(ui.getDataForOrdinal(3).getIndex()).build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP player) {
        return ui.getTitle();
    }
}
