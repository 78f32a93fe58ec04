/*
 * Gson adapter that wraps each value in an object holding its runtime class name under "type" and
 * its fields under "data". On reading, it loads that class by name and parses "data" as that
 * class.
 */
package de.norrerex.aquagts.atlantis.file.api.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a value declared as an interface together with its class name, so it can be read back
 * as that class: {"type": "a.b.C", "data": {...}}.
 */
public class InterfaceAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        // The runtime class is recorded, not the declared interface, so deserialize can rebuild
        // the concrete type.
        object.addProperty("type", src.getClass().getName());
        object.add("data", context.serialize(src));
        return object;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        if (!object.has("type") || !object.has("data")) throw new JsonParseException("Missing type or data in " + json);
        try {
            // An unknown class name surfaces as a JsonParseException, just as a missing key does.
            return context.deserialize(object.get("data"), Class.forName(object.get("type").getAsString()));
        } catch (ClassNotFoundException e) {
            throw new JsonParseException(e);
        }
    }
}
