// Stand-in for Minecraft 1.12.2's number tags (NBTTagByte to NBTTagDouble) in one class: the mod names none of them.
package net.minecraft.nbt;

/**
 * A number tag: its type id (BYTE to DOUBLE) and its value. Every reader converts the value the
 * way a Java cast would; the text form carries the type's suffix, as in 1b, 2s, 3, 4L, 5.0f, 6.0d.
 */
public class NBTPrimitive extends NBTBase {
    private static final String[] SUFFIXES = {"", "b", "s", "", "L", "f", "d"};
    private final byte id;
    private final Number value;

    public NBTPrimitive(byte id, Number value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    public NBTPrimitive copy() {
        return new NBTPrimitive(id, value);
    }

    public int getInt() {
        return value.intValue();
    }

    public short getShort() {
        return value.shortValue();
    }

    public byte getByte() {
        return value.byteValue();
    }

    @Override
    public String toString() {
        return value + SUFFIXES[id];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTPrimitive && ((NBTPrimitive) other).id == id && ((NBTPrimitive) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return id * 31 + value.hashCode();
    }
}
