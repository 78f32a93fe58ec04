// Stand-in for Pixelmon 8's IEnumForm: only what AquaGTS calls. Form enums implement it. Gson
// writes a form as "<EnumClass>:<CONSTANT>" (e.g. "EnumRotom:HEAT") through FormAdapter, so a
// listing filter holding a form survives a save and load.
package com.pixelmonmod.pixelmon.enums.forms;

import com.google.gson.annotations.JsonAdapter;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.util.ITranslatable;

@JsonAdapter(FormAdapter.class)
public interface IEnumForm extends ITranslatable {
    /** Suffix added to the species name, e.g. "-heat"; "" for the base form. */
    String getFormSuffix();

    @Override
    String getLocalizedName();

    /** The base stats of a species in this form; forms that change nothing return base. */
    default BaseStats changeStats(BaseStats base) {
        return base;
    }
}
