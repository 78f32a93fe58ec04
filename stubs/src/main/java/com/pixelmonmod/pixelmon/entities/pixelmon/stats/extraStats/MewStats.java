// Stand-in for Pixelmon 8's MewStats: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.extraStats;

import com.pixelmonmod.pixelmon.entities.pixelmon.stats.ExtraStats;

import net.minecraft.nbt.NBTTagCompound;

public class MewStats extends ExtraStats {
    public int numCloned = 0;

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        nbt.setInteger("NumCloned", this.numCloned);
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        this.numCloned = nbt.getInteger("NumCloned");
    }
}
