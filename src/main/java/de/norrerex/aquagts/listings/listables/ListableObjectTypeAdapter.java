/*
 * Converts a ListableObject to and from a JSON object holding a single string property keyed
 * "item" or "pokemon". Serialize writes the wrapper's getValue result, and deserialize passes that
 * string to the matching wrapper constructor. An empty holder serializes to {}, and {}
 * deserializes to an empty holder, so emptiness survives a round trip.
 */
package de.norrerex.aquagts.listings.listables;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ListableObjectTypeAdapter implements JsonSerializer<ListableObject>, JsonDeserializer<ListableObject> {
    @Override
    public ListableObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // The item key is checked first, so an object carrying both keys becomes an item holder
        // and the pokemon value is ignored.
        if(object.has("item")) {
            return new ListableObject(new ItemWrapper(object.get("item").getAsString()));
        }
        if(object.has("pokemon")) {
            return new ListableObject(new PokemonWrapper(object.get("pokemon").getAsString()));
        }
        return new ListableObject();
    }

    @Override
    public JsonElement serialize(ListableObject src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        if(src.hasItem()) {
            object.addProperty("item", src.getItem().getValue());
        } else if(src.hasPokemon()) {
            object.addProperty("pokemon", src.getPokemon().getValue());
        }
        return object;
    }
}
