// Stand-in for Pixelmon 8's PokemonSpec: only what AquaGTS calls, plus create(). Parses spec text
// such as "Pikachu lvl:20 shiny !untradeable form:heat ha": a species name (any case), key:value
// parts (lvl/level, form, nature, gender, growth, ability, abilityslot, nick/nickname, shiny, egg),
// keys of the registered extraSpecTypes, and any other bare word (or word:true/false) as a spec
// flag. "!x" negates a boolean part. Parts with unreadable values are left out.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.enums.forms.IEnumForm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PokemonSpec {
    public static final List<ISpecType> extraSpecTypes = new ArrayList<>();

    public EnumSpecies species;
    public Integer level;
    public String form;
    public Boolean shiny;
    public Boolean egg;
    public EnumNature nature;
    public Gender gender;
    public EnumGrowth growth;
    public String ability;
    public Integer abilitySlot;
    public String nickname;
    /** Flag name (lower case) → whether the Pokémon must have it. */
    public final Map<String, Boolean> specFlags = new LinkedHashMap<>();
    public final List<SpecValue<?>> extraSpecs = new ArrayList<>();
    private final String text;

    public PokemonSpec(String... args) {
        StringBuilder text = new StringBuilder();
        for (String arg : args) {
            if (arg == null || arg.trim().isEmpty()) continue;
            if (text.length() > 0) text.append(' ');
            text.append(arg.trim());
            parse(arg.trim());
        }
        this.text = text.toString();
    }

    public static PokemonSpec from(String... args) {
        return new PokemonSpec(args);
    }

    private void parse(String token) {
        boolean negated = token.startsWith("!");
        if (negated) token = token.substring(1);
        int colon = token.indexOf(':');
        String key = (colon < 0 ? token : token.substring(0, colon)).toLowerCase();
        String value = colon < 0 ? null : token.substring(colon + 1);
        if (colon < 0 && !negated && EnumSpecies.getFromNameAnyCase(token) != null) {
            this.species = EnumSpecies.getFromNameAnyCase(token);
            return;
        }
        switch (key) {
            case "species": this.species = EnumSpecies.getFromNameAnyCase(value); return;
            case "lvl":
            case "level": this.level = toInt(value); return;
            case "form":
            case "f": this.form = value; return;
            case "nature": this.nature = EnumNature.fromString(value); return;
            case "gender": this.gender = Gender.fromString(value); return;
            case "growth": this.growth = EnumGrowth.fromString(value); return;
            case "ability":
            case "ab": this.ability = value == null ? null : value.replace(" ", ""); return;
            case "abilityslot": this.abilitySlot = toInt(value); return;
            case "nick":
            case "nickname": this.nickname = value; return;
            case "shiny":
            case "s": this.shiny = toBoolean(value, negated); return;
            case "egg": this.egg = toBoolean(value, negated); return;
            default:
        }
        for (ISpecType type : extraSpecTypes) {
            for (String k : type.getKeys()) {
                if (k.equalsIgnoreCase(key)) {
                    SpecValue<?> parsed = type.parse(negated ? "false" : value);
                    if (parsed != null) this.extraSpecs.add(parsed);
                    return;
                }
            }
        }
        if (value == null || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
            this.specFlags.put(key, toBoolean(value, negated));
        }
    }

    private static Integer toInt(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean toBoolean(String value, boolean negated) {
        boolean b = value == null || Boolean.parseBoolean(value.trim());
        return negated != b;
    }

    private IEnumForm formFor(EnumSpecies species) {
        return this.form == null ? null : species.getFormFromName(this.form);
    }

    /** True when the Pokémon fits every part given. */
    public boolean matches(Pokemon pokemon) {
        if (pokemon == null) return false;
        if (this.species != null && pokemon.getSpecies() != this.species) return false;
        if (this.level != null && pokemon.getLevel() != this.level) return false;
        if (this.form != null && formFor(pokemon.getSpecies()) != pokemon.getFormEnum()) return false;
        if (this.shiny != null && pokemon.isShiny() != this.shiny) return false;
        if (this.egg != null && pokemon.isEgg() != this.egg) return false;
        if (this.nature != null && pokemon.getNature() != this.nature) return false;
        if (this.gender != null && pokemon.getGender() != this.gender) return false;
        if (this.growth != null && pokemon.getGrowth() != this.growth) return false;
        if (this.ability != null && (pokemon.getAbility() == null || !pokemon.getAbility().getName().equalsIgnoreCase(this.ability))) return false;
        if (this.abilitySlot != null && pokemon.getAbilitySlot() != this.abilitySlot) return false;
        if (this.nickname != null && !this.nickname.equals(pokemon.getNickname())) return false;
        for (Map.Entry<String, Boolean> flag : this.specFlags.entrySet()) {
            if (pokemon.hasSpecFlag(flag.getKey()) != flag.getValue()) return false;
        }
        for (SpecValue<?> extra : this.extraSpecs) {
            if (!extra.matches(pokemon)) return false;
        }
        return true;
    }

    /** Sets every part given on the Pokémon. */
    public void apply(Pokemon pokemon) {
        if (this.species != null) pokemon.setSpecies(this.species);
        if (this.level != null) pokemon.setLevel(this.level);
        IEnumForm form = formFor(pokemon.getSpecies());
        if (form != null) pokemon.setForm(form);
        if (this.shiny != null) pokemon.setShiny(this.shiny);
        if (this.egg != null) pokemon.setEgg(this.egg);
        if (this.nature != null) pokemon.setNature(this.nature);
        if (this.gender != null) pokemon.setGender(this.gender);
        if (this.growth != null) pokemon.setGrowth(this.growth);
        if (this.ability != null) {
            String[] abilities = pokemon.getBaseStats().getAbilitiesArray();
            for (int i = 0; i < abilities.length; i++) {
                if (this.ability.equalsIgnoreCase(abilities[i])) pokemon.setAbilitySlot(i);
            }
        }
        if (this.abilitySlot != null) pokemon.setAbilitySlot(this.abilitySlot);
        if (this.nickname != null) pokemon.setNickname(this.nickname);
        for (Map.Entry<String, Boolean> flag : this.specFlags.entrySet()) {
            if (flag.getValue()) {
                pokemon.addSpecFlag(flag.getKey());
            } else {
                pokemon.removeSpecFlag(flag.getKey());
            }
        }
        for (SpecValue<?> extra : this.extraSpecs) extra.apply(pokemon);
    }

    /** A fresh Pokémon of the spec's species with every part applied; the spec needs a species. */
    public Pokemon create() {
        if (this.species == null) throw new IllegalStateException("Spec without a species: " + this.text);
        Pokemon pokemon = Pixelmon.pokemonFactory.create(this.species);
        apply(pokemon);
        return pokemon;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
