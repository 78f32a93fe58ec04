/*
 * Runs the auction-house search form, where each button edits one field of a SearchQuery that the
 * page keeps for its lifetime. Toggle buttons change a field and then call reopen, which builds a
 * fresh SearchAHUI over the same parent and query so every button is redrawn from the new state.
 * Entry buttons open keyboard pages built with this page and a numeric id, and each id matches a
 * case in open(player, id, passthrough), which writes the parsed value into the query and reopens.
 * The search button runs the query into a new AHUI, and the back button returns to the parent
 * page.
 */
package de.norrerex.aquagts.ui.modules.ah;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.items.ItemPixelmonSprite;

import de.norrerex.aquagts.atlantis.ui.api.AquaUI;
import de.norrerex.aquagts.atlantis.ui.api.Button;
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

public class SearchAHUI implements IPage, IPassthrough {
    private final AHUI parent;
    private final UIDef ui;
    private final SearchQuery search;

    public SearchAHUI (AHUI parent) {
        // Starts from a new, empty query.
        this(parent, new SearchQuery());
    }

    public SearchAHUI(AHUI parent, SearchQuery search) {
        this.parent = parent;
        this.search = search;
        // The layout is chosen once, here, from the query type, so a type change only shows up
        // when reopen constructs a new page that resolves the other layout.
        this.ui = UI.getUI(this.search.type == ListingType.POKEMON ? "searchpokemon" : "searchitem");
    }
    @Override
    public PageOptions getPageOptions(EntityPlayerMP player) {
        return PageOptions.builder().setTitleAlignment(PageOptions.TextAlignment.CENTER).setRows(this.ui.getRows()).setInventoryHidden(true).build();
    }

    @Override
    public void addButtons(EntityPlayerMP player, Set<Button> buttons) {
        Settings settings = Config.settings();

        // Cycles the listing type with next(); reopening is required because the final ui field
        // still holds the old layout.
        buttons.add(this.ui.getButton(0).setClickAction(clickData -> {
            this.search.type = this.search.type.next();
            this.reopen(clickData.player);
        }).build());
        buttons.add(this.ui.getButton(1, this.search.ordering.getDisplayName()).setClickAction(clickData -> {
            this.search.ordering = this.search.ordering.next();
            this.reopen(clickData.player);
        }).build());
        // Keyboard ids 0 and 1 land in the first two cases of open, which keep min and max from
        // crossing.
        buttons.add(this.ui.getButton(2, this.search.minPrice).setClickAction(clickData -> clickData.openPage(new NumberKeyboard(this, 0, "minPrice"))).build());
        buttons.add(this.ui.getButton(3, this.search.maxPrice).setClickAction(clickData -> clickData.openPage(new NumberKeyboard(this, 1, "maxPrice"))).build());

        // Returns to the same parent instance that was passed in, not a rebuilt one.
        buttons.add(this.ui.getButton(4).setClickAction(clickData -> AquaUI.openUI(clickData.player, this.parent)).build());
        // The current query runs now. Results open in a new AHUI that starts from the auction
        // count at this moment.
        buttons.add(this.ui.getButton(5).setClickAction(clickData -> AquaUI.openUI(clickData.player,new AHUI(this.search.getListings(true), true, false, false, Storage.getStorage().getListings().getListingCount(State.AUCTION)))).build());

        // Pokemon queries use slots 6 to 24 of the "searchpokemon" layout; every other type uses
        // the item layout in the else branch.
        if (this.search.type == ListingType.POKEMON) {
            Button.Builder speciesButton = this.ui.getButton(6).setClickAction(clickData -> clickData.openPage(new SpeciesKeyboard(this, 2)));
            if (this.search.pokemon.species != null) {
                // The species icon comes from a newly created Pokemon with shiny cleared, so the
                // normal sprite is shown whatever the shiny filter says.
                Pokemon pokemon = Pixelmon.pokemonFactory.create(this.search.pokemon.species);
                pokemon.setShiny(false);
                ItemStack stack = ItemPixelmonSprite.getPhoto(pokemon);
                speciesButton.setItem(stack).setName(this.search.pokemon.species.getLocalizedName()).setNameColour(TextFormatting.YELLOW);
            }
            buttons.add(speciesButton.build());
            // Form, texture, nature, gender and growth share one pattern: unset picks the lower
            // slot with empty text, set picks the next slot labelled with the value. For example,
            // a null form uses slot 7 with "", and a chosen form uses slot 8 with its localized
            // name.
            boolean noForm = this.search.pokemon.form == null;
            buttons.add(this.ui.getButton(noForm ? 7 : 8, noForm ? "" : this.search.pokemon.form.getLocalizedName()).setClickAction( clickData -> {
                this.search.pokemon.toggleForm();
                this.reopen(clickData.player);
            }).build());

            boolean noTexture = this.search.pokemon.texture.isEmpty();
            buttons.add(this.ui.getButton(noTexture ? 9 : 10, noTexture ? "" : settings.getCustomTextureName(this.search.pokemon.texture)).setClickAction(clickData -> {
                this.search.pokemon.toggleTexture();
                this.reopen(clickData.player);
            }).setItem(noTexture ? this.ui.getDataForOrdinal(9).getItem() : settings.getCustomTextureItem(this.search.pokemon.texture)).build());
            buttons.add(this.ui.getButton(11, this.search.pokemon.ivs.getDisplay()).setClickAction(clickData -> {
                clickData.openPage(new IVKeyboard(this, 3, this.search.pokemon.ivs));
            }).build());
            // The ability and shiny buttons take their slot from the current value's uiSlot, so
            // each option has its own button definition in the layout.
            buttons.add(this.ui.getButton(this.search.pokemon.ability.uiSlot, this.search.pokemon.ability.getFor(this.search.pokemon.species, this.search.pokemon.form)).setClickAction(clickData -> {
                this.search.pokemon.toggleAbility();
                this.reopen(clickData.player);
            }).build());
            buttons.add(this.ui.getButton(this.search.pokemon.shiny.uiSlot).setClickAction(clickData -> {
                this.search.pokemon.toggleShiny();
                this.reopen(clickData.player);
            }).build());

            boolean noNature = this.search.pokemon.nature == null;
            Button.Builder natureButton = this.ui.getButton(noNature ? 18 : 19, noNature ? "" : this.search.pokemon.nature.getLocalizedName()).setClickAction(clickData -> {
                this.search.pokemon.toggleNature();
                this.reopen(clickData.player);
            });
            if (!noNature) {
                // A set nature is shown as its matching mint item.
                natureButton.setItem(PokemonHelper.getMint(this.search.pokemon.nature));
            }
            buttons.add(natureButton.build());
            // Each click raises the minimum level through incrementMinLevel and redraws with the
            // new value.
            buttons.add(this.ui.getButton(20, this.search.pokemon.minLevel).setClickAction(clickData -> {
                this.search.pokemon.incrementMinLevel();
                this.reopen(clickData.player);
            }).build());

            boolean noGender = this.search.pokemon.gender == null;
            buttons.add(this.ui.getButton(noGender ? 21 : 22, noGender ? "" : this.search.pokemon.gender.getLocalizedName()).setClickAction(clickData -> {
                this.search.pokemon.toggleGender();
                this.reopen(clickData.player);
            }).build());

            boolean noGrowth = this.search.pokemon.growth == null;
            buttons.add(this.ui.getButton(noGrowth ? 23 : 24, noGrowth ? "" : this.search.pokemon.growth.getLocalizedName()).setClickAction(clickData -> {
                this.search.pokemon.toggleGrowth();
                this.reopen(clickData.player);
            }).build());

        } else {
            // Item picker id 4 stores the chosen Item through case 4 of open.
            Button.Builder itemButton = this.ui.getButton(6).setClickAction(clickData -> clickData.openPage(new ItemKeyboard(this, 4)));
            if (this.search.item.item != null) {
                ItemStack stack = new ItemStack(this.search.item.item);
                itemButton.setItem(stack).setName(stack.func_82833_r()).setNameColour(TextFormatting.YELLOW);
            }
            buttons.add(itemButton.build());

            // Name, quantity, damage and enchantment each act as two-state buttons: while unset
            // (empty name, -1, or null), a click opens a keyboard; once set, a click clears the
            // value back to unset.
            buttons.add(this.ui.getButton(this.search.item.name.isEmpty() ? 7 : 8, this.search.item.name).setClickAction(clickData -> {
                if (this.search.item.name.isEmpty()) {
                    AquaUI.openUI(clickData.player, new TextKeyboard(this, 5, "name"));
                } else {
                    this.search.item.name = "";
                    this.reopen(clickData.player);
                }
            }).build());
            buttons.add(this.ui.getButton(this.search.item.quantity == -1 ? 9 : 10, this.search.item.quantity).setClickAction(clickData -> {
                if (this.search.item.quantity == -1) {
                    AquaUI.openUI(clickData.player, new NumberKeyboard(this, 6, "quantity"));
                } else {
                    this.search.item.quantity = -1;
                    this.reopen(clickData.player);
                }
            }).build());
            // Tools get damage slots 11/12 and keyboard id 8, while other items get metadata slots
            // 13/14 and id 7. Both ids write search.item.damage through the same case in open.
            if (this.search.item.item != null && this.search.item.item instanceof ItemTool) {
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
            boolean noEnchantment = this.search.item.enchantment == null;
            // The label is the translated name of the enchantment.
            buttons.add(this.ui.getButton(noEnchantment ? 15 : 16, noEnchantment ? "" : I18n.func_74838_a(this.search.item.enchantment.func_77320_a())).setClickAction(clickData -> {
                // noEnchantment is captured when the button is built; this holds because every
                // change rebuilds the page.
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
    public String getDisplayName (EntityPlayerMP entityPlayerMP) {
        return this.ui.getTitle();
    }

    /**
     * Creates a new instance sharing both parent and query, so edits survive while the layout is
     * resolved again from the current type.
     */
    private void reopen(EntityPlayerMP player) {
        AquaUI.openUI(player, new SearchAHUI(this.parent, this.search));
    }

    @Override
    public void open(EntityPlayerMP player, int id, Object passthrough) {
        // Numeric entries arrive as strings, and an empty string falls back to a default. Id 3,
        // used by the IV keyboard, has no case, so only the reopen below runs for it.
        // Integer.parseInt throws NumberFormatException on non-digit or out-of-range text.
        switch (id) {
            case 0: {
                String text = (String) passthrough;
                if (text.isEmpty()) text = "0";
                // The minimum is capped at the current maximum: with max 500, an entry of "800"
                // stores 500.
                this.search.minPrice = Math.min(this.search.maxPrice, Integer.parseInt(text));
                break;
            }
            case 1: {
                String text = (String) passthrough;
                if (text.isEmpty()) text = "0";
                // The maximum is raised to at least the current minimum: with min 100, an entry of
                // "50" stores 100, and an empty entry becomes "0" and so also stores 100.
                this.search.maxPrice = Math.max(this.search.minPrice, Integer.parseInt(text));
                break;
            }
            case 2: this.search.pokemon.setSpecies((EnumSpecies) passthrough);
                break;
            case 4: this.search.item.item = (Item) passthrough;
                break;
            case 5: this.search.item.name = (String) passthrough;
                break;
            case 6: {
                String text = (String) passthrough;
                if (text.isEmpty()) text = "1";
                // Quantity is clamped to 1..64: "100" gives 64, "0" gives 1, and empty gives 1.
                this.search.item.quantity = (int) MathHelper.clamp(Integer.parseInt(text), 1L, 64L);
                break;
            }
            case 7:
            case 8: {
                String text = (String) passthrough;
                if (text.isEmpty()) text = "0";
                // Negative entries become 0, so a keyboard entry can never restore the -1 "unset"
                // value; only the clear click on the button does that.
                this.search.item.damage = Math.max(0, Integer.parseInt(text));
                break;
            }
            case 9: this.search.item.enchantment = (Enchantment) passthrough;
                break;
        }
        // Runs for every id, including ones with no case, so the form is always redrawn with the
        // updated query.
        this.reopen(player);
    }
}
