/*
 * Adds an "ha" key to Pokémon specs that tests or sets whether a Pokémon uses its hidden ability
 * slot. register adds one instance to the spec type list, and parse, readFromNBT and clone build
 * new instances from it with their own values.
 */
package de.norrerex.aquagts.spec;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.api.pokemon.ISpecType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.api.pokemon.SpecValue;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;

public class IsHASpec extends SpecValue<Boolean> implements ISpecType {

    public IsHASpec(boolean value) {
        super("ha", value);
    }

    @Override
    public List<String> getKeys() {
        return Lists.newArrayList("ha");
    }

    @Override
    @SuppressWarnings("unchecked")
    public SpecValue<?> parse(@Nullable String arg) {
        try {
            // A bare "ha" with no value means true; any text other than "true", ignoring case,
            // gives false.
            return new IsHASpec(arg == null || Boolean.parseBoolean(arg));
        } catch (Exception e) {
            return new IsHASpec(true);
        }
    }

    @Override
    public SpecValue<?> readFromNBT(NBTTagCompound nbt) {
        // Reads the boolean stored under the "ha" key that writeToNBT wrote.
        return new IsHASpec(nbt.func_74767_n(this.key));
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt, SpecValue value) {
        nbt.func_74757_a(this.key, ((Boolean)value.value).booleanValue());
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends SpecValue<?>> getSpecClass() {
        return IsHASpec.class;
    }

    @Override
    public String toParameterForm(SpecValue<?> value) {
        // Builds e.g. "ha:true", the form parse reads back.
        return this.key + ":" + value.value.toString();
    }

    @Override
    public Class<Boolean> getValueClass() {
        return Boolean.class;
    }

    @Override
    public void apply(EntityPixelmon pixelmon) {
        this.apply(pixelmon.getPokemonData());
    }

    @Override
    public void apply(Pokemon pokemon) {
        // Slot 2 is the hidden ability; otherwise pick one of the two regular slots
        pokemon.setAbilitySlot((this.value) ? 2 : RandomHelper.rand.nextInt(2));
    }

    @Override
    public boolean matches(EntityPixelmon pixelmon) {
        return this.matches(pixelmon.getPokemonData());
    }

    @Override
    public boolean matches(Pokemon pokemon) {
        // True matches only slot 2; false matches any other slot.
        return (pokemon.getAbilitySlot() == 2) == this.value;
    }

    @Override
    public SpecValue<Boolean> clone() {
        return new IsHASpec(this.value);
    }

    public static void register() {
        // The value of this instance is never read by parse, which builds a fresh instance.
        PokemonSpec.extraSpecTypes.add(new IsHASpec(true));
    }
}
