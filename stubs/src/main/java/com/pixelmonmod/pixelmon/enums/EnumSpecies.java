// Stand-in for Pixelmon 8's EnumSpecies: only what AquaGTS calls. A small set of species from
// every generation 1-8, with types, abilities (slot 2 hidden, null where none), gender ratio and
// forms (Rotom).
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.enums.forms.EnumNoForm;
import com.pixelmonmod.pixelmon.enums.forms.EnumRotom;
import com.pixelmonmod.pixelmon.enums.forms.IEnumForm;
import com.pixelmonmod.pixelmon.util.ITranslatable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum EnumSpecies implements ITranslatable {
    Bulbasaur(1, 1, 87.5, EnumType.Grass, EnumType.Poison, "Overgrow", null, "Chlorophyll"),
    Charmander(4, 1, 87.5, EnumType.Fire, null, "Blaze", null, "SolarPower"),
    Squirtle(7, 1, 87.5, EnumType.Water, null, "Torrent", null, "RainDish"),
    Pikachu(25, 1, 50, EnumType.Electric, null, "Static", null, "LightningRod"),
    Magikarp(129, 1, 50, EnumType.Water, null, "SwiftSwim", null, "Rattled"),
    Ditto(132, 1, -1, EnumType.Normal, null, "Limber", null, "Imposter"),
    Eevee(133, 1, 87.5, EnumType.Normal, null, "RunAway", "Adaptability", "Anticipation"),
    Mew(151, 1, -1, EnumType.Psychic, null, "Synchronize", null, null),
    Chikorita(152, 2, 87.5, EnumType.Grass, null, "Overgrow", null, "LeafGuard"),
    Cyndaquil(155, 2, 87.5, EnumType.Fire, null, "Blaze", null, "FlashFire"),
    Togepi(175, 2, 87.5, EnumType.Fairy, null, "Hustle", "SereneGrace", "SuperLuck"),
    Treecko(252, 3, 87.5, EnumType.Grass, null, "Overgrow", null, "Unburden"),
    Torchic(255, 3, 87.5, EnumType.Fire, null, "Blaze", null, "SpeedBoost"),
    Rayquaza(384, 3, -1, EnumType.Dragon, EnumType.Flying, "AirLock", null, null),
    Turtwig(387, 4, 87.5, EnumType.Grass, null, "Overgrow", null, "ShellArmor"),
    Rotom(479, 4, -1, EnumType.Electric, EnumType.Ghost, "Levitate", null, null, EnumRotom.values()),
    Uxie(480, 4, -1, EnumType.Psychic, null, "Levitate", null, null),
    Mesprit(481, 4, -1, EnumType.Psychic, null, "Levitate", null, null),
    Azelf(482, 4, -1, EnumType.Psychic, null, "Levitate", null, null),
    Arceus(493, 4, -1, EnumType.Normal, null, "Multitype", null, null),
    Snivy(495, 5, 87.5, EnumType.Grass, null, "Overgrow", null, "Contrary"),
    Zorua(570, 5, 87.5, EnumType.Dark, null, "Illusion", null, null),
    Froakie(656, 6, 87.5, EnumType.Water, null, "Torrent", null, "Protean"),
    Sylveon(700, 6, 87.5, EnumType.Fairy, null, "CuteCharm", null, "Pixilate"),
    Rowlet(722, 7, 87.5, EnumType.Grass, EnumType.Flying, "Overgrow", null, "LongReach"),
    Meltan(808, 7, -1, EnumType.Steel, null, "MagnetPull", null, null),
    Grookey(810, 8, 87.5, EnumType.Grass, null, "Overgrow", null, "GrassySurge"),
    Scorbunny(813, 8, 87.5, EnumType.Fire, null, "Blaze", null, "Libero"),
    Sobble(816, 8, 87.5, EnumType.Water, null, "Torrent", null, "Sniper");

    private final int dex;
    private final int generation;
    /** Percent chance of a male; -1 for genderless species. */
    public final double malePercent;
    private final BaseStats baseStats;
    private final List<IEnumForm> forms;

    EnumSpecies(int dex, int generation, double malePercent, EnumType type1, EnumType type2, String ability1, String ability2, String hiddenAbility, IEnumForm... forms) {
        this.dex = dex;
        this.generation = generation;
        this.malePercent = malePercent;
        this.baseStats = new BaseStats(type1, type2, new String[]{ability1, ability2, hiddenAbility});
        this.forms = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(forms)));
    }

    public int getGeneration() {
        return this.generation;
    }

    /** Three digits, e.g. "025". */
    public String getNationalPokedexNumber() {
        return String.format("%03d", this.dex);
    }

    @Override
    public String getLocalizedName() {
        return this.name();
    }

    public BaseStats getBaseStats() {
        return this.baseStats;
    }

    /** Base stats in the given form; a null form or a form of another species gives the base ones. */
    public BaseStats getBaseStats(IEnumForm form) {
        return form != null && this.forms.contains(form) ? form.changeStats(this.baseStats) : this.baseStats;
    }

    /** The species' forms (no temporary forms exist here, so the flag changes nothing); empty without forms. */
    public List<IEnumForm> getPossibleForms(boolean includeTemporary) {
        return this.forms;
    }

    /** The form of a fresh Pokémon: the first form, or EnumNoForm.NoForm. */
    public IEnumForm getDefaultForm() {
        return this.forms.isEmpty() ? EnumNoForm.NoForm : this.forms.get(0);
    }

    /**
     * Finds a form of this species by name, suffix (with or without "-") or index; null when none.
     */
    public IEnumForm getFormFromName(String text) {
        String t = text.trim().toLowerCase().replace("-", "");
        for (IEnumForm form : this.forms) {
            if (((Enum<?>) form).name().equalsIgnoreCase(t) || form.getLocalizedName().equalsIgnoreCase(t)
                    || form.getFormSuffix().replace("-", "").equalsIgnoreCase(t)) return form;
        }
        try {
            int index = Integer.parseInt(t);
            if (index >= 0 && index < this.forms.size()) return this.forms.get(index);
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    /** The species with this name in any case (spaces ignored), or null. */
    public static EnumSpecies getFromNameAnyCase(String name) {
        if (name == null) return null;
        String n = name.replace(" ", "");
        for (EnumSpecies species : values()) {
            if (species.name().equalsIgnoreCase(n)) return species;
        }
        return null;
    }
}
