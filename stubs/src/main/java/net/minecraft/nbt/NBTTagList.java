// Stand-in for Minecraft 1.12.2's NBTTagList: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose elements all have the same tag type, fixed by the first element. An element of
 * another type is not added (the host drops it too).
 */
public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();

    public void func_74742_a(NBTBase tag) {
        appendTag(tag);
    }

    public void appendTag(NBTBase tag) {
        if (tag == null) throw new NullPointerException("Null tag not allowed");
        if (!tags.isEmpty() && tag.getId() != getTagType()) return;
        tags.add(tag);
    }

    public int tagCount() {
        return tags.size();
    }

    /** The type id of the elements, 0 for an empty list. */
    public byte getTagType() {
        return tags.isEmpty() ? 0 : tags.get(0).getId();
    }

    /** The compound at index, or a new empty one when there is none. */
    public NBTTagCompound getCompoundTagAt(int index) {
        if (index >= 0 && index < tags.size() && tags.get(index) instanceof NBTTagCompound) {
            return (NBTTagCompound) tags.get(index);
        }
        return new NBTTagCompound();
    }

    /** The string at index, or "" when there is none. */
    public String getStringTagAt(int index) {
        if (index >= 0 && index < tags.size() && tags.get(index) instanceof NBTTagString) {
            return ((NBTTagString) tags.get(index)).getString();
        }
        return "";
    }

    @Override
    public byte getId() {
        return LIST;
    }

    @Override
    public NBTTagList copy() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tags) copy.tags.add(tag.copy());
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) out.append(',');
            out.append(tags.get(i));
        }
        return out.append(']').toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagList && tags.equals(((NBTTagList) other).tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
