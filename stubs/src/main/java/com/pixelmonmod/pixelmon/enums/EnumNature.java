// Stand-in for Pixelmon 8's EnumNature: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.util.ITranslatable;

public enum EnumNature implements ITranslatable {
    Hardy(StatsType.None, StatsType.None),
    Lonely(StatsType.Attack, StatsType.Defence),
    Brave(StatsType.Attack, StatsType.Speed),
    Adamant(StatsType.Attack, StatsType.SpecialAttack),
    Naughty(StatsType.Attack, StatsType.SpecialDefence),
    Bold(StatsType.Defence, StatsType.Attack),
    Docile(StatsType.None, StatsType.None),
    Relaxed(StatsType.Defence, StatsType.Speed),
    Impish(StatsType.Defence, StatsType.SpecialAttack),
    Lax(StatsType.Defence, StatsType.SpecialDefence),
    Timid(StatsType.Speed, StatsType.Attack),
    Hasty(StatsType.Speed, StatsType.Defence),
    Serious(StatsType.None, StatsType.None),
    Jolly(StatsType.Speed, StatsType.SpecialAttack),
    Naive(StatsType.Speed, StatsType.SpecialDefence),
    Modest(StatsType.SpecialAttack, StatsType.Attack),
    Mild(StatsType.SpecialAttack, StatsType.Defence),
    Quiet(StatsType.SpecialAttack, StatsType.Speed),
    Bashful(StatsType.None, StatsType.None),
    Rash(StatsType.SpecialAttack, StatsType.SpecialDefence),
    Calm(StatsType.SpecialDefence, StatsType.Attack),
    Gentle(StatsType.SpecialDefence, StatsType.Defence),
    Sassy(StatsType.SpecialDefence, StatsType.Speed),
    Careful(StatsType.SpecialDefence, StatsType.SpecialAttack),
    Quirky(StatsType.None, StatsType.None);

    public final StatsType increasedStat;
    public final StatsType decreasedStat;

    EnumNature(StatsType increasedStat, StatsType decreasedStat) {
        this.increasedStat = increasedStat;
        this.decreasedStat = decreasedStat;
    }

    @Override
    public String getLocalizedName() {
        return this.name();
    }

    public static EnumNature fromString(String text) {
        for (EnumNature n : values()) {
            if (n.name().equalsIgnoreCase(text)) return n;
        }
        return null;
    }
}
