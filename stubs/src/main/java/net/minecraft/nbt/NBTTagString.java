// Stand-in for Minecraft 1.12.2's NBTTagString: only what AquaGTS and the other stand-ins call.
package net.minecraft.nbt;

import java.util.Objects;

public class NBTTagString extends NBTBase {
    private final String value;

    public NBTTagString(String value) {
        this.value = Objects.requireNonNull(value, "Null string not allowed");
    }

    public String getString() {
        return value;
    }

    @Override
    public byte getId() {
        return STRING;
    }

    @Override
    public NBTTagString copy() {
        return new NBTTagString(value);
    }

    @Override
    public String toString() {
        return quote(value);
    }

    /** Wraps text in double quotes, escaping backslashes and double quotes. */
    public static String quote(String text) {
        StringBuilder out = new StringBuilder(text.length() + 2).append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') out.append('\\');
            out.append(c);
        }
        return out.append('"').toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagString && value.equals(((NBTTagString) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
