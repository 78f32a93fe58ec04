// Stand-in for Pixelmon 8's Rotom forms: only what AquaGTS calls. Each appliance form swaps
// Rotom's second type.
package com.pixelmonmod.pixelmon.enums.forms;

import com.google.gson.annotations.JsonAdapter;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.enums.EnumType;

@JsonAdapter(FormAdapter.class)
public enum EnumRotom implements IEnumForm {
    NORMAL("", "Normal", EnumType.Ghost),
    HEAT("-heat", "Heat", EnumType.Fire),
    WASH("-wash", "Wash", EnumType.Water),
    FROST("-frost", "Frost", EnumType.Ice),
    FAN("-fan", "Fan", EnumType.Flying),
    MOW("-mow", "Mow", EnumType.Grass);

    private final String suffix;
    private final String name;
    private final EnumType type2;

    EnumRotom(String suffix, String name, EnumType type2) {
        this.suffix = suffix;
        this.name = name;
        this.type2 = type2;
    }

    @Override
    public String getFormSuffix() {
        return this.suffix;
    }

    @Override
    public String getLocalizedName() {
        return this.name;
    }

    @Override
    public BaseStats changeStats(BaseStats base) {
        return new BaseStats(base.getType1(), this.type2, base.getAbilitiesArray());
    }
}
