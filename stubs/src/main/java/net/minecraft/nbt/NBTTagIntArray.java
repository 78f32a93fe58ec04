// Stand-in for Minecraft 1.12.2's NBTTagIntArray: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {
    private final int[] value;

    public NBTTagIntArray(int[] value) {
        // Clones the array here and in getIntArray, unlike Minecraft, which keeps and returns the
        // caller's array itself.
        this.value = value.clone();
    }

    /** A copy of the stored numbers. */
    public int[] getIntArray() {
        return value.clone();
    }

    @Override
    public byte getId() {
        return INT_ARRAY;
    }

    @Override
    public NBTTagIntArray copy() {
        return new NBTTagIntArray(value);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[I;");
        for (int i = 0; i < value.length; i++) {
            if (i > 0) out.append(',');
            out.append(value[i]);
        }
        return out.append(']').toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagIntArray && Arrays.equals(value, ((NBTTagIntArray) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
