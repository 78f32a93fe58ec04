// Stand-in for Pixelmon 8's ISpecType: only what AquaGTS calls. A custom spec key: getKeys() names
// the keys it handles, parse(value-or-null) makes the SpecValue PokemonSpec keeps.
package com.pixelmonmod.pixelmon.api.pokemon;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;

public interface ISpecType {
    List<String> getKeys();

    /** arg is the text after "key:", or null for a bare key. */
    SpecValue<?> parse(@Nullable String arg);

    SpecValue<?> readFromNBT(NBTTagCompound nbt);

    void writeToNBT(NBTTagCompound nbt, SpecValue value);

    Class<? extends SpecValue<?>> getSpecClass();

    String toParameterForm(SpecValue<?> value);

    Class<?> getValueClass();
}
