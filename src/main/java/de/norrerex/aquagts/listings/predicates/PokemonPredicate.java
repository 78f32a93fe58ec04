/*
 * Filters Pokémon by species, form, custom texture, IVs, ability, shininess, gender, nature,
 * growth and minimum level. test checks these in a fixed order and returns false at the first
 * mismatch; IVs, ability and shininess decide through their own matches methods. Toggle methods
 * step each criterion through its choices. getItem turns the criteria into a picture item and
 * getDisplay into a comma-separated summary.
 */
package de.norrerex.aquagts.listings.predicates;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.config.PixelmonItemsPokeballs;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.enums.forms.IEnumForm;
import com.pixelmonmod.pixelmon.items.ItemPixelmonSprite;

import de.norrerex.aquagts.enums.Ability;
import de.norrerex.aquagts.enums.Shiny;
import de.norrerex.aquagts.helper.Config;
import de.norrerex.aquagts.helper.IVs;

import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

public class PokemonPredicate implements Predicate<Pokemon> {
    public EnumSpecies species = null;
    public IEnumForm form = null;
    public String texture = "";
    /**
     * IVs, ability and shiny are never null by default, so test always calls their matches methods
     * instead of skipping them.
     */
    public IVs ivs = new IVs();
    public Ability ability = Ability.ANY;
    public Shiny shiny = Shiny.ANY;
    public EnumNature nature = null;
    public Gender gender = null;
    public EnumGrowth growth = null;
    public int minLevel = 1;

    private PokemonPredicate() {
    }

    public static PokemonPredicate of(EnumSpecies species) {
        PokemonPredicate predicate = new PokemonPredicate();
        predicate.species = species;
        return predicate;
    }

    public static PokemonPredicate empty() {
        return new PokemonPredicate();
    }

    public PokemonPredicate species(EnumSpecies species) {
        // The change goes through setSpecies, so the form and ability chosen for the previous
        // species are dropped.
        this.setSpecies(species);
        return this;
    }

    public PokemonPredicate form(IEnumForm form) {
        this.form = form;
        return this;
    }

    public PokemonPredicate texture(String texture) {
        this.texture = texture;
        return this;
    }

    public PokemonPredicate ivs(IVs ivs) {
        this.ivs = ivs;
        return this;
    }

    public PokemonPredicate ability(Ability ability) {
        this.ability = ability;
        return this;
    }

    public PokemonPredicate shiny(Shiny shiny) {
        this.shiny = shiny;
        return this;
    }

    public PokemonPredicate nature(EnumNature nature) {
        this.nature = nature;
        return this;
    }

    public PokemonPredicate gender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public PokemonPredicate growth(EnumGrowth growth) {
        this.growth = growth;
        return this;
    }

    public PokemonPredicate minLevel(int minLevel) {
        this.minLevel = minLevel;
        return this;
    }

    @Override
    public boolean test(Pokemon pokemon) {
        if (this.species != null) {
            if (this.species != pokemon.getSpecies()) return false;
        }

        if (this.form != null) {
            if (this.form != pokemon.getFormEnum()) return false;
        }

        if (!this.texture.isEmpty()) {
            if (!this.texture.equalsIgnoreCase(pokemon.getCustomTexture())) return false;
        }

        if (!this.ivs.matches(pokemon)) return false;

        if (!this.ability.matches(pokemon)) return false;

        if (!this.shiny.matches(pokemon)) return false;

        if (this.gender != null) {
            if (this.gender != pokemon.getGender()) return false;
        }

        if (this.nature != null) {
            if (this.nature != pokemon.getNature()) return false;
        }

        if (this.growth != null) {
            if (this.growth != pokemon.getGrowth()) return false;
        }

        // The bound is inclusive: minLevel 30 accepts a level-30 Pokémon.
        return this.minLevel <= pokemon.getLevel();
    }

    public void setSpecies(EnumSpecies species) {
        this.species = species;
        // Form is matched by identity and ability is stepped relative to species and form, so
        // values left over from another species are cleared.
        this.form = null;
        this.ability = Ability.ANY;
    }

    public void toggleForm() {
        if (this.species != null) {
            // Cycles null, first form, following forms, then back to null. With forms [A, B, C],
            // from B the index is 2 and C is chosen; from C the index is 3, which is not below 3,
            // so form becomes null. A form not in the list gives index 0 and also falls back to
            // null. With a null species nothing changes.
            List<IEnumForm> forms = this.species.getPossibleForms(false);
            int index = forms.indexOf(this.form) + 1;
            if (this.form == null) {
                if (!forms.isEmpty()) {
                    this.form = forms.get(0);
                }
            } else {
                if (index < forms.size() && index > 0) {
                    this.form = forms.get(index);
                } else {
                    this.form = null;
                }
            }
        }
    }

    public void toggleTexture() {
        // The settings' getNextCustomTexture decides which texture follows the current one.
        this.texture = Config.settings().getNextCustomTexture(this.texture);
    }

    public void toggleAbility() {
        this.ability = this.ability.next(this.species, this.form);
    }

    public void toggleShiny() {
        this.shiny = this.shiny.next();
    }

    public void toggleNature() {
        // Gender and growth use the same cycle: null goes to ordinal 0, each value goes to the
        // next ordinal, and the last value goes back to null, so N values give N + 1 states.
        int index = this.nature == null ? 0 : this.nature.ordinal() + 1;
        this.nature = index >= EnumNature.values().length ? null : EnumNature.values()[index];
    }

    public void incrementMinLevel() {
        // Steps 1, 10, 20, 30 and so on: the first step lands on 11 and is pulled back to 10. Once
        // the value passes PixelmonConfig.maxLevel it wraps to 1, so with a maximum of 100 the
        // sequence ends 90, 100, 1.
        this.minLevel += 10;
        if (this.minLevel == 11) this.minLevel = 10;
        if (this.minLevel > PixelmonConfig.maxLevel) this.minLevel = 1;
    }

    public void toggleGender() {
        int index = this.gender == null ? 0 : this.gender.ordinal() + 1;
        this.gender = index >= Gender.values().length ? null : Gender.values()[index];
    }

    public void toggleGrowth() {
        int index = this.growth == null ? 0 : this.growth.ordinal() + 1;
        this.growth = index >= EnumGrowth.values().length ? null : EnumGrowth.values()[index];
    }

    public void clear() {
        // Only species is cleared; the other criteria keep their values, and isEmpty looks at
        // species alone.
        this.species = null;
    }

    public boolean isEmpty() {
        return this.species == null;
    }

    public ItemStack getItem() {
        if (this.species == null) {
            return new ItemStack(PixelmonItemsPokeballs.pokeBall);
        }

        // A Pokémon is built only to take its photo. Only shininess, form, texture and gender are
        // applied, so IVs, ability, nature, growth and level do not show.
        Pokemon pokemon = Pixelmon.pokemonFactory.create(this.species);
        // Shiny.ANY and the non-shiny choice both give a non-shiny picture.
        pokemon.setShiny(this.shiny == Shiny.SHINY);
        if (this.form != null) pokemon.setForm(this.form);
        if (!this.texture.isEmpty()) pokemon.setCustomTexture(this.texture);
        if (this.gender != null) pokemon.setGender(this.gender);
        return ItemPixelmonSprite.getPhoto(pokemon);
    }

    public String getDisplay() {
        StringBuilder builder = new StringBuilder();
        // Species, or the "any" text, comes first, and each set criterion adds one part. The
        // minimum level is always added, so even an empty predicate gives two parts.
        builder.append(this.species == null ? Config.format("any") : this.species.getLocalizedName());

        if (this.form != null) {
            builder.append(", ").append(Config.format("pForm", this.form.getLocalizedName()));
        }
        if (!this.texture.isEmpty()) {
            builder.append(", ").append(Config.format("pTexture", TextFormatting.func_110646_a(Config.settings().getCustomTextureName(this.texture))));
        }
        if (!this.ivs.isDefault()) {
            builder.append(", ").append(Config.format("pIVs", this.ivs.getDisplay()));
        }
        if (this.ability != Ability.ANY) {
            builder.append(", ").append(Config.format("pAbility", this.ability.getFor(this.species, this.form)));
        }
        if (this.shiny != Shiny.ANY) {
            builder.append(", ").append(Config.format(this.shiny == Shiny.SHINY ? "pShiny" : "pNotShiny"));
        }
        if (this.gender != null) {
            // Locale.ROOT keeps the lowercasing independent of the default locale.
            builder.append(", ").append(Config.format("pGender", this.gender.getLocalizedName().toLowerCase(Locale.ROOT)));
        }
        if (this.nature != null) {
            builder.append(", ").append(Config.format("pNature", this.nature.getLocalizedName()));
        }
        if (this.growth != null) {
            builder.append(", ").append(Config.format("pGrowth", this.growth.getLocalizedName()));
        }
        builder.append(", ").append(Config.format("pMinLevel", this.minLevel));

        return builder.toString();
    }
}
