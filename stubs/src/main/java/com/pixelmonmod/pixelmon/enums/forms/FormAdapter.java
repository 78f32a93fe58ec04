// Stand-in helper for Pixelmon 8's IEnumForm: names a form as "<EnumClass>:<CONSTANT>" for Gson
// and for the Pokémon NBT, and looks such a name up again.
package com.pixelmonmod.pixelmon.enums.forms;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FormAdapter extends TypeAdapter<IEnumForm> {
    /** Every form enum of the stand-in. */
    private static final Class<?>[] FORM_ENUMS = {EnumNoForm.class, EnumRotom.class};

    public static String toKey(IEnumForm form) {
        Enum<?> e = (Enum<?>) form;
        return e.getDeclaringClass().getSimpleName() + ":" + e.name();
    }

    /** The form named by toKey, or null when the text names no known form. */
    public static IEnumForm fromKey(String key) {
        if (key == null) return null;
        int colon = key.indexOf(':');
        if (colon < 0) return null;
        String enumName = key.substring(0, colon);
        String constant = key.substring(colon + 1);
        for (Class<?> c : FORM_ENUMS) {
            if (!c.getSimpleName().equals(enumName)) continue;
            for (Object o : c.getEnumConstants()) {
                if (((Enum<?>) o).name().equals(constant)) return (IEnumForm) o;
            }
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, IEnumForm form) throws IOException {
        if (form == null) {
            out.nullValue();
        } else {
            out.value(toKey(form));
        }
    }

    @Override
    public IEnumForm read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return fromKey(in.nextString());
    }
}
