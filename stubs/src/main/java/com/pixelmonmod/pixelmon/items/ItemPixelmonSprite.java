// Stand-in for Pixelmon 8's ItemPixelmonSprite: only what AquaGTS calls. A photo is
// pixelmon:pixelmon_sprite named after the Pokémon, with species, form, shiny, gender, texture
// and the sprite path in its NBT.
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.enums.forms.FormAdapter;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemPixelmonSprite {
    public static final String ID = "pixelmon:pixelmon_sprite";

    public static ItemStack getPhoto(Pokemon pokemon) {
        if (pokemon == null) return ItemStack.field_190927_a;
        ItemStack stack = new ItemStack(Item.func_111206_d(ID));
        NBTTagCompound tag = new NBTTagCompound();
        tag.setString("SpriteName", getSpritePath(pokemon));
        tag.setString("Species", pokemon.getSpecies().name());
        tag.setString("Form", FormAdapter.toKey(pokemon.getFormEnum()));
        tag.setBoolean("Shiny", pokemon.isShiny());
        tag.setBoolean("Egg", pokemon.isEgg());
        tag.setString("Gender", pokemon.getGender().name());
        if (!pokemon.getCustomTexture().isEmpty()) tag.setString("CustomTexture", pokemon.getCustomTexture());
        stack.func_77982_d(tag);
        stack.func_151001_c(pokemon.isEgg() ? "Egg" : pokemon.getDisplayName());
        return stack;
    }

    /** e.g. "pixelmon:sprites/shinypokemon/479-heat". */
    public static String getSpritePath(Pokemon pokemon) {
        if (pokemon.isEgg()) return "pixelmon:sprites/eggs/egg1";
        return "pixelmon:sprites/" + (pokemon.isShiny() ? "shinypokemon/" : "pokemon/")
                + pokemon.getSpecies().getNationalPokedexNumber() + pokemon.getFormEnum().getFormSuffix();
    }
}
