// Stand-in for Pixelmon 8's Pokémon factory (Pixelmon.pokemonFactory): only what AquaGTS calls.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.AttackBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.IVStore;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;

public class PokemonFactory {
    /**
     * A fresh, wild-like level 1 Pokémon: not shiny, random nature, gender (by the species' ratio),
     * growth, IVs and regular ability slot, a "Tackle" plus a move of its first type.
     */
    public Pokemon create(EnumSpecies species) {
        Random random = RandomHelper.rand;
        Pokemon pokemon = new Pokemon(species);
        pokemon.nature = EnumNature.values()[random.nextInt(EnumNature.values().length)];
        if (species.malePercent < 0) {
            pokemon.gender = Gender.None;
        } else {
            pokemon.gender = random.nextDouble() * 100 < species.malePercent ? Gender.Male : Gender.Female;
        }
        pokemon.growth = EnumGrowth.getRandomGrowth(random);
        pokemon.ivs = IVStore.createRandom(random);
        BaseStats stats = pokemon.getBaseStats();
        pokemon.abilitySlot = stats.getAbilitiesArray()[1] != null && random.nextBoolean() ? 1 : 0;
        pokemon.addAttack("Tackle");
        String typeMove = AttackBase.firstMoveOf(stats.getType1());
        if (!typeMove.equals("Tackle")) pokemon.addAttack(typeMove);
        return pokemon;
    }

    /** The Pokémon that Pokemon.writeToNBT wrote; null for a null compound. */
    public Pokemon create(NBTTagCompound nbt) {
        if (nbt == null) return null;
        EnumSpecies species = EnumSpecies.getFromNameAnyCase(nbt.getString("Species"));
        if (species == null) throw new IllegalArgumentException("Unknown species in Pokémon NBT: " + nbt.getString("Species"));
        return new Pokemon(species).readFromNBT(nbt);
    }
}
