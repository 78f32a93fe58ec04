// Stand-in for Minecraft 1.12.2's NBTTagLong: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive {
    private final long value;

    public NBTTagLong(long value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return LONG;
    }

    @Override
    public NBTTagLong copy() {
        return new NBTTagLong(value);
    }

    @Override
    public long getLong() {
        return value;
    }

    @Override
    public double getDouble() {
        return value;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
