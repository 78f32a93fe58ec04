/*
 * Builds static lookup lists: every species with generation above 0 paired with its sprite, those
 * same entries split by generation, every registered item except one excluded entry, and one
 * display stack per enchantment. populate must run before the lists are read, and it can be rerun
 * because it clears all four lists first.
 */
package de.norrerex.aquagts.helper;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.items.ItemPixelmonSprite;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

public class Lists {
    public static final ArrayList<Tuple<Pokemon, ItemStack>> ALL_GENS = new ArrayList<>();
    public static final ArrayList<ArrayList<Tuple<Pokemon, ItemStack>>> GENS = new ArrayList<>();
    public static final ArrayList<ItemStack> ITEMS = new ArrayList<>();
    public static final ArrayList<Tuple<Enchantment, ItemStack>> ENCHANTMENTS = new ArrayList<>();

    public static void populate() {
        ALL_GENS.clear();
        GENS.clear();
        ITEMS.clear();
        ENCHANTMENTS.clear();
        // Generation n goes to bucket n - 1, so these eight buckets cover generations 1 to 8.
        for (int i = 0; i < 8; i++) GENS.add(new ArrayList<>());
        for (EnumSpecies species : EnumSpecies.values()) {
            if (species.getGeneration() > 0) {
                Pokemon pokemon = Pixelmon.pokemonFactory.create(species);
                // The shiny flag is cleared before the photo is taken, so the sprite shows the
                // non-shiny form.
                pokemon.setShiny(false);
                ItemStack sprite = ItemPixelmonSprite.getPhoto(pokemon);
                // Both lists receive the same Pokémon and sprite objects, each wrapped in its own
                // Tuple.
                ALL_GENS.add(new Tuple<>(pokemon, sprite));
                GENS.get(species.getGeneration() - 1).add(new Tuple<>(pokemon, sprite));
            }
        }
        for (Item item : Item.field_150901_e) {
            if (item != Items.field_190931_a) ITEMS.add(new ItemStack(item));
        }
        for (Enchantment enchantment : Enchantment.field_185264_b) {
            ItemStack item = new ItemStack(Items.field_151134_bR);
            HashMap<Enchantment, Integer> enchants = new HashMap<>();
            // Level 1 is applied to the display stack, and its name is then set to the
            // enchantment's translated name in aqua.
            enchants.put(enchantment, 1);
            EnchantmentHelper.func_82782_a(enchants, item);
            item.func_151001_c(TextFormatting.AQUA + I18n.func_74838_a(enchantment.func_77320_a()));
            ENCHANTMENTS.add(new Tuple<>(enchantment, item));
        }
    }
}
