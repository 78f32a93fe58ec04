// Stand-in for Pixelmon 8's LakeTrioStats: only what AquaGTS calls.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.extraStats;

import com.pixelmonmod.pixelmon.entities.pixelmon.stats.ExtraStats;

import net.minecraft.nbt.NBTTagCompound;

public class LakeTrioStats extends ExtraStats {
    public int numEnchanted = 0;

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        nbt.setInteger("NumEnchanted", this.numEnchanted);
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        this.numEnchanted = nbt.getInteger("NumEnchanted");
    }
}
