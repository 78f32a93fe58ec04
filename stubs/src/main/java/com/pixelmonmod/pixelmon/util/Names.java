// Stand-in helper for the Pixelmon 8 stand-ins: turns ids such as "LightningRod" or
// "choice_band" into English words ("Lightning Rod", "Choice Band").
package com.pixelmonmod.pixelmon.util;

public class Names {
    public static String words(String id) {
        if (id == null) return "";
        StringBuilder out = new StringBuilder();
        boolean newWord = true;
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            if (c == '_' || c == ' ' || c == '-') {
                newWord = true;
                continue;
            }
            boolean upperStart = Character.isUpperCase(c) && i > 0 && Character.isLowerCase(id.charAt(i - 1));
            if ((newWord || upperStart) && out.length() > 0) out.append(' ');
            out.append(newWord || upperStart ? Character.toUpperCase(c) : c);
            newWord = false;
        }
        return out.toString();
    }
}
