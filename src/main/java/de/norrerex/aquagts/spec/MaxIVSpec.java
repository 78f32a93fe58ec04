/*
 * Adds "maxivs" and "checkmaxivs" keys to Pokémon specifications, both built on a count of the IVs
 * that are at 31. As a check, a Pokémon matches when that count reaches the given number. As an
 * applied spec, it raises that many randomly chosen stats to 31. register() gives the proxy a
 * template instance, and createInstance then builds one spec per parsed value.
 */
package de.norrerex.aquagts.spec;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

public class MaxIVSpec extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("checkmaxivs", "maxivs");
    private static final int         DEFAULT_VALUE = 0;

    public MaxIVSpec() {super(KEYS, DEFAULT_VALUE);}
    public MaxIVSpec(int value) {super(KEYS, DEFAULT_VALUE, value);}

    @Override
    public Requirement<Pokemon, PixelmonEntity,Integer> createInstance(Integer value) {return new MaxIVSpec(value);}

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        int count = 0;
        // Each IV of 31 or higher counts once, so a value of 0 matches every Pokémon.
        for (int iv : pokemon.getIVs().getArray()) {if (iv >= 31) count++;}
        return count >= this.value;
    }

    @Override
    public void applyData(Pokemon pokemon) {
        if (this.value >= 6) pokemon.getIVs().maximizeIVs();
        else if (this.value > 0) {
            // Stats are drawn from this list without replacement, so a value of 3 sets three
            // distinct stats to 31 and leaves the rest as they were.
            List<BattleStatsType> stats = Lists.newArrayList(BattleStatsType.HP, BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED);
            for (int i = 0; i < this.value; i++) pokemon.getIVs().setStat(RandomHelper.removeRandomElementFromList(stats), 31);
        }
    }

    public static void register() {
        PokemonSpecificationProxy.register(new MaxIVSpec());
    }
}
