/*
 * Shows a menu page for choosing which Pokémon a player will accept in exchange for a listing. It
 * edits the PokemonPredicate stored on a Request. The constructor makes sure that predicate exists
 * before any button reads it. Each toggle changes the predicate and rebuilds the page through
 * reopen. The species keyboard reports back through open with id 0. The layout follows the Pokémon
 * search page with every filter ordinal shifted down by three. Back discards the predicate, and
 * Confirm returns to the parent with it kept.
 */
package de.norrerex.aquagts.ui.modules.gts;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.items.ItemPixelmonSprite;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
import de.norrerex.aquagts.atlantis.ui.api.ClickData;
import de.norrerex.aquagts.atlantis.ui.api.IPage;
import de.norrerex.aquagts.atlantis.ui.api.PageOptions;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.PokemonHelper;
import de.norrerex.aquagts.listings.Request;
import de.norrerex.aquagts.listings.predicates.PokemonPredicate;
import de.norrerex.aquagts.ui.IPassthrough;
import de.norrerex.aquagts.ui.entry.IVKeyboard;
import de.norrerex.aquagts.ui.entry.SpeciesKeyboard;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

public class TradeUI implements IPage, IPassthrough {
    /**
     * The layout is fixed, since this page only ever edits a Pokémon predicate.
     */
    private final UIDef ui = UI.getUI("newtrade");
    private final IPage parent;
    /**
     * Shared with the parent and with every reopened copy, so the predicate it holds is the state
     * that persists between builds.
     */
    private final Request request;

    public TradeUI(IPage parent, Request request) {
        this.parent = parent;
        this.request = request;
        // addButtons calls getTrade() without null checks. This guarantees a predicate exists, and
        // it also puts a new empty one back after Back has cleared it and the page is built again.
        if (this.request.getTrade() == null) this.request.setTrade(PokemonPredicate.empty());
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setTitleAlignment(PageOptions.TextAlignment.CENTER).setRows(this.ui.getRows()).setInventoryHidden(true).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        Settings settings = Config.settings();
        //Back
        buttons.add(this.ui.getButton(0).setClickAction(clickData -> {this.request.setTrade(null); AquaUI.openUI(clickData.player, this.parent);}).build());
        //Confirm
        boolean invalid = this.request.getTrade().species == null;
        // With no species chosen, ordinal 1 is shown and clicking does nothing. Once a species is
        // set, ordinal 2 returns to the parent and leaves the predicate on the request.
        buttons.add(this.ui.getButton(invalid ? 1 : 2).setClickAction(clickData -> {if (!invalid) AquaUI.openUI(clickData.player, this.parent);}).build());
        //Species
        Button.Builder speciesButton = this.ui.getButton(3).setClickAction(clickData -> clickData.openPage(new SpeciesKeyboard(this, 0)));
        // Shows the species' non-shiny photo and yellow name once chosen; otherwise the button
        // keeps its configured item.
        if (this.request.getTrade().species != null) {
            Pokemon pokemon = Pixelmon.pokemonFactory.create(this.request.getTrade().species);
            pokemon.setShiny(false);
            ItemStack stack = ItemPixelmonSprite.getPhoto(pokemon);
            speciesButton.setItem(stack).setName(this.request.getTrade().species.getLocalizedName()).setNameColour(TextFormatting.YELLOW);
        }
        buttons.add(speciesButton.build());
        //Form
        boolean noForm = this.request.getTrade().form == null;
        // Ordinal 4 means no form filter and 5 shows the chosen form's name.
        buttons.add(this.ui.getButton(noForm ? 4 : 5, noForm ? "" : this.request.getTrade().form.getLocalizedName()).setClickAction(clickData -> {this.request.getTrade().toggleForm(); this.reopen(clickData.player);}).build());
        //Texture
        boolean noTexture = this.request.getTrade().texture.isEmpty();
        // An empty texture string means none. The icon then comes from ordinal 6's data, and
        // otherwise from the configured custom texture item.
        buttons.add(this.ui.getButton(noTexture ? 6 : 7, noTexture ? "" : settings.getCustomTextureName(this.request.getTrade().texture)).setClickAction(clickData -> {this.request.getTrade().toggleTexture(); this.reopen(clickData.player);}).setItem(noTexture ? this.ui.getDataForOrdinal(6).getItem() : settings.getCustomTextureItem(this.request.getTrade().texture)).build());
        //IVs
        buttons.add(this.ui.getButton(8, this.request.getTrade().ivs.getDisplay()).setClickAction(clickData -> clickData.openPage(new IVKeyboard(this, 1, this.request.getTrade().ivs))).build());
        //Ability
        buttons.add(this.ui.getButton(this.request.getTrade().ability.uiSlot - 3, this.request.getTrade().ability.getFor(this.request.getTrade().species, this.request.getTrade().form)).setClickAction(clickData -> {this.request.getTrade().toggleAbility(); this.reopen(clickData.player);}).build());
        //Shiny
        buttons.add(this.ui.getButton(this.request.getTrade().shiny.uiSlot - 3).setClickAction(clickData -> {this.request.getTrade().toggleShiny(); this.reopen(clickData.player);}).build());
        //Nature
        boolean noNature = this.request.getTrade().nature == null;
        // Ordinal 15 means no nature and 16 shows the chosen nature, with its mint as the icon.
        Button.Builder natureButton = this.ui.getButton(noNature ? 15 : 16, noNature ? "" : this.request.getTrade().nature.getLocalizedName()).setClickAction(clickData -> {this.request.getTrade().toggleNature(); this.reopen(clickData.player);});
        if (!noNature) {
            natureButton.setItem(PokemonHelper.getMint(this.request.getTrade().nature));
        }
        buttons.add(natureButton.build());
        //Min Level
        buttons.add(this.ui.getButton(17, this.request.getTrade().minLevel).setClickAction(clickData -> {this.request.getTrade().incrementMinLevel(); this.reopen(clickData.player);}).build());
        //Gender
        boolean noGender = this.request.getTrade().gender == null;
        // Ordinal 18 means no gender filter and 19 shows the chosen gender.
        buttons.add(this.ui.getButton(noGender ? 18 : 19, noGender ? "" : this.request.getTrade().gender.getLocalizedName()).setClickAction(clickData -> {this.request.getTrade().toggleGender(); this.reopen(clickData.player);}).build());
        //Growth
        boolean noGrowth = this.request.getTrade().growth == null;
        // Ordinal 20 means no growth filter and 21 shows the chosen growth.
        buttons.add(this.ui.getButton(noGrowth ? 20 : 21, noGrowth ? "" : this.request.getTrade().growth.getLocalizedName()).setClickAction(clickData -> {this.request.getTrade().toggleGrowth(); this.reopen(clickData.player);}).build());
    }

    @Override
    public String getDisplayName(EntityPlayerMP player) {
        return this.ui.getTitle();
    }

    private void reopen(EntityPlayerMP player) {
        // Rebuilds with the same parent and request, so the constructor's null check and
        // addButtons run again on the current predicate.
        AquaUI.openUI(player, new TradeUI(this.parent, this.request));
    }

    @Override
    public void open(EntityPlayerMP player, int id, Object passthrough) {
        // Only the species keyboard (id 0) writes a value here. The IV keyboard's id 1 falls
        // through to a plain reopen.
        switch (id) {
            case 0: {this.request.getTrade().setSpecies((EnumSpecies) passthrough); break;}
        }
        this.reopen(player);
    }
}
