package nl.cylabex.easykitpvp.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;

/**
 * Writes a ConfigurationSerializable (an ItemStack with its meta, for example) as the map of its
 * serialize() plus the "==" type key, and reads such a map back through Bukkit's
 * ConfigurationSerialization, the way a YAML file stores these objects.
 */
public class ConfigurationSerializableAdapter implements JsonSerializer<ConfigurationSerializable>, JsonDeserializer<ConfigurationSerializable> {

    /**
     * The TypeToken keeps the generic type, so Gson writes the map as Map<String, Object> and
     * passes each value to its own adapter.
     */
    private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {}.getType();

    @Override
    public JsonElement serialize(ConfigurationSerializable src, Type typeOfSrc, JsonSerializationContext context) {
        Map<String, Object> map = new LinkedHashMap<>();
        // The type key goes in first, and the LinkedHashMap keeps it at the front of the JSON
        // object. The alias is the registered one, or the class name when none is registered.
        map.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(src.getClass()));
        map.putAll(src.serialize());
        // Nested serializable values (the item meta, for example) come back through this adapter.
        return context.serialize(map, MAP_TYPE);
    }

    @Override
    public ConfigurationSerializable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Only JSON objects are accepted. getAsJsonObject throws for arrays and primitives.
        return deserialize(json.getAsJsonObject());
    }

    private ConfigurationSerializable deserialize(JsonObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), toObject(entry.getValue()));
        }
        // ConfigurationSerialization picks the class from the "==" entry and builds it from the
        // remaining values.
        return ConfigurationSerialization.deserializeObject(map);
    }

    /**
     * Turns JSON back into the plain values serialize() gave: objects carrying the type key become
     * their objects again, other objects maps, arrays lists. JSON keeps no number types, so a whole
     * number in int range becomes an Integer (amounts, enchantment levels, potion amplifiers) and
     * any other number a Double.
     */
    private Object toObject(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;

        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            // Checked before the plain-map case, so nested meta comes back as an object and not as
            // a raw map.
            if (object.has(ConfigurationSerialization.SERIALIZED_TYPE_KEY)) return deserialize(object);

            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                map.put(entry.getKey(), toObject(entry.getValue()));
            }
            return map;
        }

        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement value : element.getAsJsonArray()) {
                list.add(toObject(value));
            }
            return list;
        }

        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) {
            double number = primitive.getAsDouble();
            // For example, 64.0 becomes 64, 1.5 stays 1.5, and 3000000000 stays a Double because
            // it is outside int range.
            if (number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) return (int) number;
            return number;
        }
        // Anything else comes back as a String, including numbers that were written as strings.
        return primitive.getAsString();
    }

}
