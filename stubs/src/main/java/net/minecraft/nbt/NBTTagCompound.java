// Stand-in for Minecraft 1.12.2's NBTTagCompound: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Named tags in insertion order. Getters give 0 / "" / false / empty when the key is absent or
 * holds another type; the number getters accept any number tag.
 */
public class NBTTagCompound extends NBTBase {
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");

    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    // --- the names AquaGTS calls ---

    public boolean func_74764_b(String key) {
        return hasKey(key);
    }

    public void func_74782_a(String key, NBTBase tag) {
        setTag(key, tag);
    }

    public void func_74778_a(String key, String value) {
        setString(key, value);
    }

    public void func_74757_a(String key, boolean value) {
        setBoolean(key, value);
    }

    public void func_74768_a(String key, int value) {
        setInteger(key, value);
    }

    public boolean func_74767_n(String key) {
        return getBoolean(key);
    }

    // --- readable members used by the other stand-ins ---

    public void setTag(String key, NBTBase tag) {
        if (tag == null) throw new NullPointerException("Null tag not allowed");
        tags.put(key, tag);
    }

    public boolean hasKey(String key) {
        return tags.containsKey(key);
    }

    /** True when key holds a tag of that type id; ANY_NUMBER (99) accepts every number tag. */
    public boolean hasKey(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag == null) return false;
        return tag.getId() == type || (type == ANY_NUMBER && tag instanceof NBTPrimitive);
    }

    public void removeTag(String key) {
        tags.remove(key);
    }

    public void setString(String key, String value) {
        setTag(key, new NBTTagString(value));
    }

    public String getString(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).getString() : "";
    }

    public void setByte(String key, byte value) {
        setTag(key, new NBTPrimitive(BYTE, value));
    }

    public void setShort(String key, short value) {
        setTag(key, new NBTPrimitive(SHORT, value));
    }

    public void setInteger(String key, int value) {
        setTag(key, new NBTPrimitive(INT, value));
    }

    public void setFloat(String key, float value) {
        setTag(key, new NBTPrimitive(FLOAT, value));
    }

    /** Stored as the byte 1 or 0. */
    public void setBoolean(String key, boolean value) {
        setByte(key, (byte) (value ? 1 : 0));
    }

    public void setIntArray(String key, int[] value) {
        setTag(key, new NBTTagIntArray(value));
    }

    private NBTPrimitive number(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTPrimitive ? (NBTPrimitive) tag : null;
    }

    public byte getByte(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : n.getByte();
    }

    public short getShort(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : n.getShort();
    }

    public int getInteger(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : n.getInt();
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public int[] getIntArray(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagIntArray ? ((NBTTagIntArray) tag).getIntArray() : new int[0];
    }

    /** The compound under key, or a new empty one (not added) when there is none. */
    public NBTTagCompound getCompoundTag(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** The list under key, or a new empty one (not added) when there is none. */
    public NBTTagList getTagList(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagList ? (NBTTagList) tag : new NBTTagList();
    }

    @Override
    public byte getId() {
        return COMPOUND;
    }

    @Override
    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) copy.tags.put(entry.getKey(), entry.getValue().copy());
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) {
            if (out.length() > 1) out.append(',');
            String key = entry.getKey();
            out.append(PLAIN_KEY.matcher(key).matches() ? key : NBTTagString.quote(key));
            out.append(':').append(entry.getValue());
        }
        return out.append('}').toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && tags.equals(((NBTTagCompound) other).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
