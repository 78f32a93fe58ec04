// Stand-in for Minecraft 1.12.2's NBTTagByte: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

public class NBTTagByte extends NBTPrimitive {
    private final byte value;

    public NBTTagByte(byte value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return BYTE;
    }

    @Override
    public NBTTagByte copy() {
        return new NBTTagByte(value);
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
        return value + "b";
    }
}
