// Stand-in for Pixelmon 8's form of species without forms: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.enums.forms;

import com.google.gson.annotations.JsonAdapter;

@JsonAdapter(FormAdapter.class)
public enum EnumNoForm implements IEnumForm {
    NoForm;

    @Override
    public String getFormSuffix() {
        return "";
    }

    @Override
    public String getLocalizedName() {
        return "None";
    }
}
