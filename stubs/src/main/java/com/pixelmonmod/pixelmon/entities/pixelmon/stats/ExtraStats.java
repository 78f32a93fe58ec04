// Stand-in for Pixelmon 8's ExtraStats: only what AquaGTS calls, plus the per-species choice.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import com.pixelmonmod.pixelmon.entities.pixelmon.stats.extraStats.LakeTrioStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.extraStats.MeltanStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.extraStats.MewStats;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;

import net.minecraft.nbt.NBTTagCompound;

public class ExtraStats {
    /** Species-specific counters: Mew, the lake trio and Meltan have some; others have none (null). */
    public static ExtraStats forSpecies(EnumSpecies species) {
        switch (species) {
            case Mew: return new MewStats();
            case Uxie:
            case Mesprit:
            case Azelf: return new LakeTrioStats();
            case Meltan: return new MeltanStats();
            default: return null;
        }
    }

    public void writeToNBT(NBTTagCompound nbt) {
    }

    public void readFromNBT(NBTTagCompound nbt) {
    }
}
