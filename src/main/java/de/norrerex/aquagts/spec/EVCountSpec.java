/*
 * Adds an "evcount" key to Pokémon specifications that matches when a Pokémon's summed EVs reach
 * at least the given number. Applying it never changes the Pokémon, so it only filters. register()
 * must run once before the key can be parsed.
 */
package de.norrerex.aquagts.spec;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.pokemon.requirement.AbstractIntegerPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Set;

public class EVCountSpec extends AbstractIntegerPokemonRequirement {
    private static final Set<String> KEYS = Sets.newHashSet("evcount");
    private static final int         DEFAULT_VALUE = 510;

    public EVCountSpec() {super(KEYS, DEFAULT_VALUE);}
    public EVCountSpec(int value) {super(KEYS, DEFAULT_VALUE, value);}

    @Override
    public Requirement<Pokemon,PixelmonEntity,Integer> createInstance(Integer value) {return new EVCountSpec(value);}

    @Override
    public boolean isDataMatch(Pokemon pokemon) {return pokemon.getEVs().getTotal() >= this.value;}
    @Override
    public void applyData(Pokemon pokemon) {}

    public static void register() {
        PokemonSpecificationProxy.register(new EVCountSpec());
    }
}
