// Stand-in for Minecraft 1.12.2's JsonToNBT: reads the SNBT text NBTTagCompound.toString() prints.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A small recursive parser. Values: {compound}, [list], [I;int array], "quoted" or 'quoted'
 * strings (backslash escapes the next character), and bare words typed by their form:
 * 1b byte, 1s short, 1L long, 1.0f float, 1.0d or 1.0 double, 1 int, true/false byte, other
 * bare words are strings. A number out of its type's range stays a string.
 */
public class JsonToNBT {
    /**
     * Unlike 1.12.2, whose number patterns take only digits, a dot and an exponent, this body also
     * matches Infinity and NaN, so a bare NaN is read here as a double rather than kept as a
     * string.
     */
    private static final String FLOAT_BODY = "[-+]?(?:[0-9]+[.]?[0-9]*|[.][0-9]+)(?:[eE][-+]?[0-9]+)?|[-+]?Infinity|NaN";
    private static final Pattern INT = Pattern.compile("[-+]?[0-9]+");
    private static final Pattern BYTE = Pattern.compile("[-+]?[0-9]+[bB]");
    private static final Pattern SHORT = Pattern.compile("[-+]?[0-9]+[sS]");
    private static final Pattern LONG = Pattern.compile("[-+]?[0-9]+[lL]");
    private static final Pattern FLOAT = Pattern.compile("(?:" + FLOAT_BODY + ")[fF]");
    private static final Pattern DOUBLE = Pattern.compile("(?:" + FLOAT_BODY + ")[dD]?");

    private final String text;
    private int pos;

    private JsonToNBT(String text) {
        this.text = text;
    }

    public static NBTTagCompound func_180713_a(String text) throws NBTException {
        if (text == null) throw new NBTException("No text to parse");
        JsonToNBT parser = new JsonToNBT(text);
        parser.skipSpace();
        if (parser.peek() != '{') throw parser.error("Expected '{'");
        NBTTagCompound compound = parser.readCompound();
        parser.skipSpace();
        if (parser.pos < text.length()) throw parser.error("Unexpected trailing text");
        return compound;
    }

    private NBTTagCompound readCompound() throws NBTException {
        expect('{');
        NBTTagCompound compound = new NBTTagCompound();
        skipSpace();
        if (peek() == '}') {
            pos++;
            return compound;
        }
        while (true) {
            skipSpace();
            String key;
            if (isQuote(peek())) {
                key = readQuoted();
            } else {
                key = readBare();
                // A trailing comma, as in {a:1,}, fails here with "Expected key", and [1,] fails
                // with "Expected value" in readValue; 1.12.2 accepts both.
                if (key.isEmpty()) throw error("Expected key");
            }
            skipSpace();
            expect(':');
            compound.setTag(key, readValue());
            if (endOfGroup('}')) return compound;
        }
    }

    private NBTBase readValue() throws NBTException {
        skipSpace();
        char c = peek();
        if (c == '{') return readCompound();
        if (c == '[') {
            // Only int arrays are read here; 1.12.2 also reads byte arrays [B;…] and long arrays
            // [L;…], which this stub treats as a list whose first element "B" is followed by ';',
            // so endOfGroup throws.
            if (text.startsWith("[I;", pos)) return readIntArray();
            return readList();
        }
        if (isQuote(c)) return new NBTTagString(readQuoted());
        String word = readBare();
        if (word.isEmpty()) throw error("Expected value");
        return typed(word);
    }

    private NBTTagList readList() throws NBTException {
        expect('[');
        NBTTagList list = new NBTTagList();
        skipSpace();
        if (peek() == ']') {
            pos++;
            return list;
        }
        while (true) {
            NBTBase value = readValue();
            if (list.tagCount() > 0 && value.getId() != list.getTagType()) throw error("Mixed types in list");
            list.appendTag(value);
            if (endOfGroup(']')) return list;
        }
    }

    private NBTTagIntArray readIntArray() throws NBTException {
        pos += 3;
        List<Integer> numbers = new ArrayList<>();
        skipSpace();
        if (peek() == ']') {
            pos++;
        } else {
            do {
                skipSpace();
                String word = readBare();
                if (!INT.matcher(word).matches()) throw error("Expected an int in int array");
                try {
                    numbers.add(Integer.parseInt(word));
                } catch (NumberFormatException e) {
                    throw error("Int out of range in int array");
                }
            } while (!endOfGroup(']'));
        }
        int[] array = new int[numbers.size()];
        for (int i = 0; i < array.length; i++) array[i] = numbers.get(i);
        return new NBTTagIntArray(array);
    }

    /** After an element: consumes ',' (false) or the closing char (true). */
    private boolean endOfGroup(char close) throws NBTException {
        skipSpace();
        char c = peek();
        if (c == ',') {
            pos++;
            return false;
        }
        if (c == close) {
            pos++;
            return true;
        }
        throw error("Expected ',' or '" + close + "'");
    }

    private static NBTBase typed(String word) {
        try {
            if (BYTE.matcher(word).matches()) return new NBTPrimitive(NBTBase.BYTE, Byte.parseByte(cut(word)));
            if (SHORT.matcher(word).matches()) return new NBTPrimitive(NBTBase.SHORT, Short.parseShort(cut(word)));
            if (LONG.matcher(word).matches()) return new NBTPrimitive(NBTBase.LONG, Long.parseLong(cut(word)));
            if (INT.matcher(word).matches()) return new NBTPrimitive(NBTBase.INT, Integer.parseInt(word));
            if (FLOAT.matcher(word).matches()) return new NBTPrimitive(NBTBase.FLOAT, Float.parseFloat(cut(word)));
            if (DOUBLE.matcher(word).matches()) {
                char last = word.charAt(word.length() - 1);
                return new NBTPrimitive(NBTBase.DOUBLE, Double.parseDouble(last == 'd' || last == 'D' ? cut(word) : word));
            }
        } catch (NumberFormatException e) {
            return new NBTTagString(word);
        }
        if (word.equalsIgnoreCase("true")) return new NBTPrimitive(NBTBase.BYTE, (byte) 1);
        if (word.equalsIgnoreCase("false")) return new NBTPrimitive(NBTBase.BYTE, (byte) 0);
        return new NBTTagString(word);
    }

    private static String cut(String word) {
        return word.substring(0, word.length() - 1);
    }

    private String readQuoted() throws NBTException {
        char quote = text.charAt(pos++);
        StringBuilder out = new StringBuilder();
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == quote) return out.toString();
            if (c == '\\') {
                if (pos >= text.length()) break;
                c = text.charAt(pos++);
            }
            out.append(c);
        }
        throw error("Unterminated string");
    }

    private String readBare() {
        int start = pos;
        while (pos < text.length() && isBareChar(text.charAt(pos))) pos++;
        return text.substring(start, pos);
    }

    private static boolean isBareChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == '.' || c == '_' || c == '+' || c == '-';
    }

    private static boolean isQuote(char c) {
        return c == '"' || c == '\'';
    }

    private void expect(char c) throws NBTException {
        if (peek() != c) throw error("Expected '" + c + "'");
        pos++;
    }

    private char peek() {
        return pos < text.length() ? text.charAt(pos) : '\0';
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private NBTException error(String message) {
        int from = Math.max(0, pos - 20);
        return new NBTException(message + " at position " + pos + ": ..." + text.substring(from, Math.min(text.length(), pos)) + "<--[HERE]");
    }
}
