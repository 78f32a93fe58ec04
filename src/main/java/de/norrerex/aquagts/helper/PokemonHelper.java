/*
 * Small Pokémon utilities that count how many of six stats have an IV of at least 31 and build a
 * single mint item for a nature.
 */
package de.norrerex.aquagts.helper;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.items.ItemMint;

import net.minecraft.item.ItemStack;

public class PokemonHelper {
    /**
     * The six stats are listed explicitly, so countMaxIVs checks exactly these and returns a value
     * from 0 to 6.
     */
    private static final StatsType[] STATS = new StatsType[] { StatsType.HP, StatsType.Attack, StatsType.Defence, StatsType.SpecialAttack, StatsType.SpecialDefence, StatsType.Speed };
    public static int countMaxIVs(Pokemon pokemon) {
        int count = 0;
        for (StatsType stat : STATS) {
            if (pokemon.getIVs().getStat(stat) >= 31) count++;
        }
        return count;
    }
    public static ItemStack getMint(EnumNature nature) {
        return ItemMint.createStack(nature, 1);
    }
}
