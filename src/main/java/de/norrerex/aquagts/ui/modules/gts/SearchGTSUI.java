/*
 * Shows a menu page where a player builds a GTS search filter and can then open the listings that
 * match it. All filter state lives in one SearchQuery object. Every toggle changes that object and
 * then calls reopen, which builds a new page around the same query, so the buttons are always
 * drawn from the current values. Fields that need typed or picked input open a keyboard page with
 * this page and a numeric id. The keyboard hands its result back through open, which uses the id
 * to choose the field to write. The Pokémon and item filters use separate UI definitions and
 * separate sets of buttons.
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
import de.norrerex.aquagts.enums.ListingType;
import de.norrerex.aquagts.enums.State;
import de.norrerex.aquagts.file.Settings;
import de.norrerex.aquagts.file.UI;
import de.norrerex.aquagts.file.UIDef;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.MathHelper;
import de.norrerex.aquagts.helper.PokemonHelper;
import de.norrerex.aquagts.listings.SearchQuery;
import de.norrerex.aquagts.storage.Storage;
import de.norrerex.aquagts.ui.IPassthrough;
import de.norrerex.aquagts.ui.entry.EnchantmentKeyboard;
import de.norrerex.aquagts.ui.entry.IVKeyboard;
import de.norrerex.aquagts.ui.entry.ItemKeyboard;
import de.norrerex.aquagts.ui.entry.NumberKeyboard;
import de.norrerex.aquagts.ui.entry.SpeciesKeyboard;
import de.norrerex.aquagts.ui.entry.TextKeyboard;

import java.util.Set;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

public class SearchGTSUI implements IPage, IPassthrough {
    /**
     * Page that the Back button returns to; it is passed unchanged to every reopened copy so the
     * way back survives repeated toggles.
     */
    private final GTSUI parent;
    private final UIDef ui;
    /**
     * Shared between this page and every copy made by reopen, which is how filter choices persist
     * across rebuilds.
     */
    private final SearchQuery search;

    public SearchGTSUI(GTSUI parent) {
        // Starts with a new, default SearchQuery.
        this(parent, new SearchQuery());
    }

    public SearchGTSUI(GTSUI parent, SearchQuery search) {
        this.parent = parent;
        this.search = search;
        // The layout is picked once, here, from the listing type. Switching type therefore only
        // takes effect on a new instance, which the type button's reopen provides.
        this.ui = UI.getUI(this.search.type == ListingType.POKEMON ? "searchpokemon" : "searchitem");
    }

    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        // Rows come from the chosen UI definition, so the Pokémon and item layouts can differ in
        // size.
        return PageOptions.builder().setTitleAlignment(PageOptions.TextAlignment.CENTER).setRows(this.ui.getRows()).setInventoryHidden(true).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        Settings settings = Config.settings();
        //Listing Type
        buttons.add(this.ui.getButton(0).setClickAction(clickData -> {
            // Moves to the next listing type, and reopen then loads the matching layout.
            this.search.type = this.search.type.next();
            this.reopen(clickData.player);
        }).build());
        //Ordering
        buttons.add(this.ui.getButton(1, this.search.ordering.getDisplayName()).setClickAction(clickData -> {
            // Advances the sort order; the new order's display name is shown on the next build.
            this.search.ordering = this.search.ordering.next();
            this.reopen(clickData.player);
        }).build());
        //Filter Price Min
        buttons.add(this.ui.getButton(2, this.search.minPrice).setClickAction(clickData -> clickData.openPage(new NumberKeyboard(this, 0, "minPrice"))).build());
        //Filter Price Max
        buttons.add(this.ui.getButton(3, this.search.maxPrice).setClickAction(clickData -> clickData.openPage(new NumberKeyboard(this, 1, "maxPrice"))).build());
        //Back
        buttons.add(this.ui.getButton(4).setClickAction(clickData -> AquaUI.openUI(clickData.player, this.parent)).build());
        //View Listings
        buttons.add(this.ui.getButton(5).setClickAction(clickData -> AquaUI.openUI(clickData.player, new GTSUI(this.search.getListings(false), true, false, Storage.getStorage().getListings().getListingCount(State.GTS)))).build());
        // Pokémon searches get one set of filter buttons; every other type gets the item filter
        // buttons.
        if (this.search.type == ListingType.POKEMON) {
            //Species
            Button.Builder speciesButton = this.ui.getButton(6).setClickAction(clickData -> clickData.openPage(new SpeciesKeyboard(this, 2)));
            // With no species chosen the button keeps the item from the UI definition; once one is
            // chosen it shows that species' photo and name.
            if (this.search.pokemon.species != null) {
                Pokemon pokemon = Pixelmon.pokemonFactory.create(this.search.pokemon.species);
                // Forces the non-shiny sprite so the icon does not depend on what the factory
                // produced.
                pokemon.setShiny(false);
                ItemStack stack = ItemPixelmonSprite.getPhoto(pokemon);
                speciesButton.setItem(stack).setName(this.search.pokemon.species.getLocalizedName()).setNameColour(TextFormatting.YELLOW);
            }
            buttons.add(speciesButton.build());
            //Form
            boolean noForm = this.search.pokemon.form == null;
            // Ordinal 7 is the "no form" look and ordinal 8 shows the form name; the click toggles
            // the form and redraws.
            buttons.add(this.ui.getButton(noForm ? 7 : 8, noForm ? "" : this.search.pokemon.form.getLocalizedName()).setClickAction(clickData -> {this.search.pokemon.toggleForm(); this.reopen(clickData.player);}).build());
            //Texture
            boolean noTexture = this.search.pokemon.texture.isEmpty();
            // An empty texture string means no texture filter. The icon then comes from ordinal
            // 9's data; otherwise the configured custom texture item and name are used.
            buttons.add(this.ui.getButton(noTexture ? 9 : 10, noTexture ? "" : settings.getCustomTextureName(this.search.pokemon.texture)).setClickAction(clickData -> {this.search.pokemon.toggleTexture(); this.reopen(clickData.player);}).setItem(noTexture ? this.ui.getDataForOrdinal(9).getItem() : settings.getCustomTextureItem(this.search.pokemon.texture)).build());
            //IVs
            buttons.add(this.ui.getButton(11, this.search.pokemon.ivs.getDisplay()).setClickAction(clickData -> clickData.openPage(new IVKeyboard(this, 3, this.search.pokemon.ivs))).build());
            //Ability
            buttons.add(this.ui.getButton(this.search.pokemon.ability.uiSlot, this.search.pokemon.ability.getFor(this.search.pokemon.species, this.search.pokemon.form)).setClickAction(clickData -> {this.search.pokemon.toggleAbility(); this.reopen(clickData.player);}).build());
            //Shiny
            buttons.add(this.ui.getButton(this.search.pokemon.shiny.uiSlot).setClickAction(clickData -> {this.search.pokemon.toggleShiny(); this.reopen(clickData.player);}).build());
            //Nature
            boolean noNature = this.search.pokemon.nature == null;
            // Ordinal 18 is "any nature" and 19 shows the chosen nature. When a nature is set, its
            // mint item replaces the default icon below.
            Button.Builder natureButton = this.ui.getButton(noNature ? 18 : 19, noNature ? "" : this.search.pokemon.nature.getLocalizedName()).setClickAction(clickData -> {this.search.pokemon.toggleNature(); this.reopen(clickData.player);});
            if (!noNature) {
                natureButton.setItem(PokemonHelper.getMint(this.search.pokemon.nature));
            }
            buttons.add(natureButton.build());
            //Min Level
            buttons.add(this.ui.getButton(20, this.search.pokemon.minLevel).setClickAction(clickData -> {this.search.pokemon.incrementMinLevel(); this.reopen(clickData.player);}).build());
            //Gender
            boolean noGender = this.search.pokemon.gender == null;
            // Ordinal 21 means no gender filter and 22 shows the chosen gender.
            buttons.add(this.ui.getButton(noGender ? 21 : 22, noGender ? "" : this.search.pokemon.gender.getLocalizedName()).setClickAction(clickData -> {this.search.pokemon.toggleGender(); this.reopen(clickData.player);}).build());
            //Growth
            boolean noGrowth = this.search.pokemon.growth == null;
            // Ordinal 23 means no growth filter and 24 shows the chosen growth.
            buttons.add(this.ui.getButton(noGrowth ? 23 : 24, noGrowth ? "" : this.search.pokemon.growth.getLocalizedName()).setClickAction(clickData -> {this.search.pokemon.toggleGrowth(); this.reopen(clickData.player);}).build());
        } else {
            //Item ID
            Button.Builder itemButton = this.ui.getButton(6).setClickAction(clickData -> clickData.openPage(new ItemKeyboard(this, 4)));
            // Without a chosen item the button keeps its configured look; with one it shows a
            // stack of that item, named in yellow.
            if (this.search.item.item != null) {
                ItemStack stack = new ItemStack(this.search.item.item);
                itemButton.setItem(stack).setName(stack.func_82833_r()).setNameColour(TextFormatting.YELLOW);
            }
            buttons.add(itemButton.build());
            //Name
            buttons.add(this.ui.getButton(this.search.item.name.isEmpty() ? 7 : 8, this.search.item.name).setClickAction(clickData -> {
                // A single button sets or clears the name. When empty it opens a text keyboard
                // that calls back with id 5; otherwise a click resets the name to "".
                if (this.search.item.name.isEmpty()) {
                    AquaUI.openUI(clickData.player, new TextKeyboard(this, 5, "name"));
                } else {
                    this.search.item.name = "";
                    this.reopen(clickData.player);
                }
            }).build());
            //Quantity
            buttons.add(this.ui.getButton(this.search.item.quantity == -1 ? 9 : 10, this.search.item.quantity).setClickAction(clickData -> {
                // A quantity of -1 means no quantity filter. Clicking opens a number keyboard (id
                // 6) or, if a quantity is set, clears it back to -1.
                if (this.search.item.quantity == -1) {
                    AquaUI.openUI(clickData.player, new NumberKeyboard(this, 6, "quantity"));
                } else {
                    this.search.item.quantity = -1;
                    this.reopen(clickData.player);
                }
            }).build());
            //Damage or Metadata
            if (this.search.item.item != null && this.search.item.item instanceof ItemTool) {
                // Tools filter on damage through ordinals 11/12 and keyboard id 8. Other items use
                // ordinals 13/14 and id 7 for metadata. Both paths store into the same damage
                // field, with -1 meaning unset.
                buttons.add(this.ui.getButton(this.search.item.damage == -1 ? 11 : 12, this.search.item.damage).setClickAction(clickData -> {
                    if (this.search.item.damage == -1) {
                        AquaUI.openUI(clickData.player, new NumberKeyboard(this, 8, "damage"));
                    } else {
                        this.search.item.damage = -1;
                        this.reopen(clickData.player);
                    }
                }).build());
            } else {
                buttons.add(this.ui.getButton(this.search.item.damage == -1 ? 13 : 14, this.search.item.damage).setClickAction(clickData -> {
                    if (this.search.item.damage == -1) {
                        AquaUI.openUI(clickData.player, new NumberKeyboard(this, 7, "metadata"));
                    } else {
                        this.search.item.damage = -1;
                        this.reopen(clickData.player);
                    }
                }).build());
            }
            //Enchantment
            boolean noEnchantment = this.search.item.enchantment == null;
            // noEnchantment is captured when the page is built. Every change reopens the page, so
            // the captured value matches the query whenever the button can be clicked.
            buttons.add(this.ui.getButton(noEnchantment ? 15 : 16, noEnchantment ? "" : I18n.func_74838_a(this.search.item.enchantment.func_77320_a())).setClickAction(clickData -> {
                if (noEnchantment) {
                    AquaUI.openUI(clickData.player, new EnchantmentKeyboard(this, 9));
                } else {
                    this.search.item.enchantment = null;
                    this.reopen(clickData.player);
                }
            }).build());
        }
    }

    @Override
    public String getDisplayName(EntityPlayerMP player) {
        return this.ui.getTitle();
    }

    private void reopen(EntityPlayerMP player) {
        // Builds a new page object instead of changing this one, keeping the same parent and query
        // so that the constructor and addButtons run again on current state.
        AquaUI.openUI(player, new SearchGTSUI(this.parent, this.search));
    }

    @Override
    public void open(EntityPlayerMP player, int id, Object passthrough) {
        // The id is the one given to the keyboard that produced the passthrough value. Its runtime
        // type must match the cast in its case. Ids not listed here, such as 3 from the IV
        // keyboard, change no field and only reopen.
        switch (id) {
            // Empty input counts as 0. The result is capped at the current maximum, so with
            // maxPrice 500, typing "800" sets minPrice to 500. Integer.parseInt throws for text
            // that is not a valid int.
            case 0: String minText = (String)passthrough; if (minText.isEmpty()) minText = "0"; this.search.minPrice = Math.min(this.search.maxPrice, Integer.parseInt(minText)); break;
            // Empty input counts as 0, and the result is raised to at least the current minimum,
            // so with minPrice 100 an empty entry sets maxPrice to 100.
            case 1: String maxText = (String)passthrough; if (maxText.isEmpty()) maxText = "0"; this.search.maxPrice = Math.max(this.search.minPrice, Integer.parseInt(maxText)); break;
            case 2: this.search.pokemon.setSpecies((EnumSpecies) passthrough); break;
            case 4: this.search.item.item = (Item) passthrough; break;
            case 5: this.search.item.name = (String) passthrough; break;
            // Empty input counts as 1. The value is clamped to 1–64, so "200" becomes 64 and "0"
            // becomes 1.
            case 6: String quantityText = (String)passthrough; if (quantityText.isEmpty()) quantityText = "1"; this.search.item.quantity = (int)MathHelper.clamp(Integer.parseInt(quantityText), 1L, 64L); break;
            // Metadata (7) and tool damage (8) share one field. Negative input is raised to 0, so
            // the -1 "unset" marker cannot be entered here.
            case 7: case 8: String damageText = (String)passthrough; if (damageText.isEmpty()) damageText = "0"; this.search.item.damage = Math.max(0, Integer.parseInt(damageText)); break;
            case 9: this.search.item.enchantment = (Enchantment) passthrough; break;
        }
        // Runs for every id, including unknown ones, so the player always returns to this search
        // page after a keyboard.
        this.reopen(player);
    }
}
