// Stand-in for Minecraft 1.12.2's NBTBase: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

/**
 * One NBT value. toString() gives the SNBT text that JsonToNBT reads back; equals and hashCode
 * compare by value.
 */
public abstract class NBTBase {
    public static final byte BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6;
    public static final byte STRING = 8, LIST = 9, COMPOUND = 10, INT_ARRAY = 11;
    /** Pseudo type for hasKey(String, int): any number tag. */
    public static final int ANY_NUMBER = 99;

    public abstract byte getId();

    public abstract NBTBase copy();

    @Override
    public abstract String toString();

    @Override
    public abstract boolean equals(Object other);

    @Override
    public abstract int hashCode();
}
