/*
 * Filter choices for a Pokémon's ability: each constant pairs a GUI slot with an index into the
 * species' abilities array, or -1 for no restriction. next walks the constants in declaration
 * order and skips slots that the species or form leaves null. check moves a choice forward when
 * the given Pokémon lacks that slot. getFor turns the choice into a display name, and matches
 * compares it with the Pokémon's own ability slot.
 */
package de.norrerex.aquagts.enums;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.enums.forms.IEnumForm;
import com.pixelmonmod.pixelmon.util.ITranslatable;

import de.norrerex.aquagts.helper.Config;

public enum Ability {
    ANY(12, -1),
    REGULAR_1(13,0),
    REGULAR_2(13,1),
    HIDDEN(14,2);
    public final int uiSlot;
    private final int abilitySlot;

    Ability(int uiSlot, int abilitySlot) {
        this.uiSlot=uiSlot;
        this.abilitySlot=abilitySlot;
    }

    public Ability next(EnumSpecies species, IEnumForm form) {
        if (species != null) {
            BaseStats stats = form == null ? species.getBaseStats() : species.getBaseStats(form);
            // After HIDDEN this wraps to ANY. The recursion below always ends because ANY has slot
            // -1 and is never skipped, so at most three steps reach it.
            Ability ability = Ability.values()[(ordinal() + 1 == Ability.values().length ? 0 : ordinal() + 1)];
            if (ability.abilitySlot != -1 && stats.getAbilitiesArray()[ability.abilitySlot] == null) {
                return ability.next(species, form);
            } else {
                return ability;
            }
        } else {
            // With no species known, only ANY and HIDDEN alternate: ANY gives HIDDEN, and every
            // other constant gives ANY.
            return this == Ability.ANY ? Ability.HIDDEN : Ability.ANY;
        }
    }

    public Ability check(Pokemon pokemon) {
        // Keeps this when there is no Pokémon, when the filter is ANY, or when the slot is filled.
        // Otherwise it advances with next: for example, REGULAR_2 on a species with one regular
        // ability becomes HIDDEN if that slot is set, else ANY.
        return pokemon == null || this.abilitySlot == -1 || pokemon.getBaseStats().getAbilitiesArray()[this.abilitySlot] != null ? this:this.next(pokemon.getSpecies(), pokemon.getFormEnum());
    }

    public String getFor(EnumSpecies species, IEnumForm form) {
        if (this == Ability.ANY) return Config.format("any");
        if (species == null) return "?";
        BaseStats stats = form == null?species.getBaseStats():species.getBaseStats(form);
        // abilitySlot is 0 to 2 here because ANY returned above; a name AbilityBase cannot resolve
        // is shown as "?".
        String ability = stats.getAbilitiesArray()[this.abilitySlot];
        return AbilityBase.getAbility(ability).map(ITranslatable::getLocalizedName).orElse("?");
    }

    public boolean matches(Pokemon pokemon) {
        int slot = pokemon.getAbilitySlot();
        // -1 (ANY) accepts every slot.
        return this.abilitySlot==-1||this.abilitySlot==slot;
    }
}
