// Stand-in for Minecraft 1.12.2's NBTPrimitive: the common base of the number tags.
package net.minecraft.nbt;

/**
 * A number tag. Every reader converts the stored value the way a Java cast would.
 */
public abstract class NBTPrimitive extends NBTBase {
    public abstract long getLong();

    public abstract double getDouble();

    public int getInt() {
        return (int) getLong();
    }

    public short getShort() {
        return (short) getLong();
    }

    public byte getByte() {
        return (byte) getLong();
    }

    public float getFloat() {
        return (float) getDouble();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) return false;
        NBTPrimitive o = (NBTPrimitive) other;
        return getLong() == o.getLong() && Double.compare(getDouble(), o.getDouble()) == 0;
    }

    @Override
    public int hashCode() {
        return getId() * 31 + Double.hashCode(getDouble());
    }
}
