// Stand-in for Minecraft 1.12.2's NBTTagInt: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive {
    private final int value;

    public NBTTagInt(int value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return INT;
    }

    @Override
    public NBTTagInt copy() {
        return new NBTTagInt(value);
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
        return value + "";
    }
}
