// Stand-in for Minecraft 1.12.2's NBTTagShort: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

public class NBTTagShort extends NBTPrimitive {
    private final short value;

    public NBTTagShort(short value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return SHORT;
    }

    @Override
    public NBTTagShort copy() {
        return new NBTTagShort(value);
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
        return value + "s";
    }
}
