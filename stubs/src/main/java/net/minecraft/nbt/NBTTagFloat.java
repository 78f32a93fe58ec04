// Stand-in for Minecraft 1.12.2's NBTTagFloat: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTPrimitive {
    private final float value;

    public NBTTagFloat(float value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return FLOAT;
    }

    @Override
    public NBTTagFloat copy() {
        return new NBTTagFloat(value);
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
        return value + "f";
    }
}
