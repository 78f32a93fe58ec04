// Stand-in for Minecraft 1.12.2's NBTTagDouble: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

public class NBTTagDouble extends NBTPrimitive {
    private final double value;

    public NBTTagDouble(double value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return DOUBLE;
    }

    @Override
    public NBTTagDouble copy() {
        return new NBTTagDouble(value);
    }

    @Override
    public long getLong() {
        return (long) value;
    }

    @Override
    public double getDouble() {
        return value;
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
