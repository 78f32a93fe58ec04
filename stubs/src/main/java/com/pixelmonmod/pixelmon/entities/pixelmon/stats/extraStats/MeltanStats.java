// Stand-in for Pixelmon 8's MeltanStats: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.extraStats;

import com.pixelmonmod.pixelmon.entities.pixelmon.stats.ExtraStats;

import net.minecraft.nbt.NBTTagCompound;

public class MeltanStats extends ExtraStats {
    public int oresSmelted = 0;

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        nbt.setInteger("OresSmelted", this.oresSmelted);
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        this.oresSmelted = nbt.getInteger("OresSmelted");
    }
}
