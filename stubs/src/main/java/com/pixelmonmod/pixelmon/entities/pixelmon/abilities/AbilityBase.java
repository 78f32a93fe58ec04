// Stand-in for Pixelmon 8's AbilityBase: only what AquaGTS calls. An ability is known by its id
// such as "LightningRod"; its English name is the id split into words.
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.util.ITranslatable;
import com.pixelmonmod.pixelmon.util.Names;

import java.util.Optional;

public class AbilityBase implements ITranslatable {
    private final String name;

    private AbilityBase(String name) {
        this.name = name;
    }

    /** Empty for a null or blank name. */
    public static Optional<AbilityBase> getAbility(String name) {
        if (name == null || name.trim().isEmpty()) return Optional.empty();
        return Optional.of(new AbilityBase(name.trim()));
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String getLocalizedName() {
        return Names.words(this.name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AbilityBase && ((AbilityBase) o).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
