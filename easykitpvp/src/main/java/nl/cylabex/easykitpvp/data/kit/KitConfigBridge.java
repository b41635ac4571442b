/*
 * Reads and writes kits as JSON files named after the kit id in the plugin's kits folder. Loading
 * parses the file and rebuilds a KitObject, passing each recognised entry of its "data" array
 * through insertData with the type KitData declares. Saving walks KitData in declaration order,
 * keeps the savable keys the kit holds, and writes them as an id plus a data array of key/value
 * objects. Both directions use the plugin's shared Gson instance, so how items and lists are
 * serialised depends on that instance.
 */
package nl.cylabex.easykitpvp.data.kit;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;

import nl.cylabex.easykitpvp.EasyKitpvp;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public class KitConfigBridge {

    /**
     * Returns null both when no file exists for the id and when reading or parsing fails. Only the
     * second case logs, so the result alone does not tell the two apart.
     */
    public static Kit loadKit(Integer id) {
        if (!new File(EasyKitpvp.getInstance().getKitsFolder() + File.separator + id.toString() + ".json").exists()) return null;

        try (JsonReader reader = new JsonReader(new FileReader(EasyKitpvp.getInstance().getKitsFolder() + File.separator + id.toString() + ".json"))) {
            JsonObject object = EasyKitpvp.getGson().fromJson(reader, JsonObject.class);

            return fromJson(object);
        } catch (Exception exception) {
            Bukkit.getLogger().info("Failed to load kit " + id);
            exception.printStackTrace();
            return null;
        }
    }

    private static Kit fromJson(JsonObject object) {
        // The id comes from the file's own "id" field, not the file name. It is read outside the
        // try below, so a missing or non-numeric id throws up to loadKit's catch.
        Integer id = Integer.valueOf((object.get("id").getAsString()));
        try {
            Kit kit = new KitObject(id);

            if (object.has("data")) {
                for (JsonElement element : object.get("data").getAsJsonArray()) {
                    // Null or non-object entries in the data array are skipped silently.
                    if (element == null || !element.isJsonObject()) continue;
                    JsonObject dataObject = element.getAsJsonObject();
                    String key = dataObject.get("key").getAsString();

                    // Keys are matched case-insensitively against the KitData keys. An unknown key
                    // is dropped without a message, so outdated keys do not stop the rest from
                    // loading.
                    if (KitData.get(key) != null) {
                        KitData dv = KitData.get(key);

                        try {
                            // CONTENTS is declared as a raw ArrayList, which gives Gson no element
                            // type. It is parsed with a TypeToken for List<ItemStack> so the
                            // elements come back as ItemStacks.
                            if (dv == KitData.CONTENTS) {
                                Type type = new TypeToken<List<ItemStack>>() {}.getType();

                                kit.insertData(dv, EasyKitpvp.getGson().fromJson(dataObject.get("value"), type), dv.getDataType());
                                continue;
                            }
                            // Each value converts inside its own try. A value that fails is
                            // printed and skipped, and the kit still loads without that key.
                            kit.insertData(dv, EasyKitpvp.getGson().fromJson(dataObject.get("value"), dv.getDataType()), dv.getDataType());
                        } catch (Exception x) {
                            x.printStackTrace();
                        }
                    }
                }
            }

            return kit;
        } catch (Exception x) {
            return null;
        }
    }

    /**
     * Deletes any existing file for the id and then writes a fresh one. If the write fails, only a
     * log line records it, and the earlier file has already been deleted.
     */
    public static void save(Kit kit) {
        if (new File(EasyKitpvp.getInstance().getKitsFolder() + File.separator + kit.getId().toString() + ".json").exists())
            new File(EasyKitpvp.getInstance().getKitsFolder() + File.separator + kit.getId().toString() + ".json").delete();

        // Create new config file
        try (FileWriter file = new FileWriter(EasyKitpvp.getInstance().getKitsFolder() + File.separator + kit.getId().toString() + ".json")) {
            // Writes compact JSON, e.g. {"id":"3","data":[{"key":"NAME","value":"Archer"}]}.
            file.write(getAsJsonElement(kit).toString());
        } catch (Exception x) {
            Bukkit.getLogger().info("Failed to save kit " + kit.getId());
        }
    }

    /**
     * The id is stored as a string, matching fromJson's getAsString. If building the data array
     * throws, the error is printed and the object is returned with only its id.
     */
    public static JsonObject getAsJsonElement(Kit kit) {
        JsonObject object = new JsonObject();

        object.add("id", new JsonPrimitive(kit.getId().toString()));

        try {
            LinkedHashMap<String, Object> objects = getSavableObjects(kit);
            JsonArray array = new JsonArray();

            for (String key : objects.keySet()) {
                JsonObject obj = new JsonObject();
                obj.add("key", new JsonPrimitive(key));
                // Each value is serialised by its runtime class. A null value makes getClass
                // throw, which the catch below turns into an id-only object.
                obj.add("value", EasyKitpvp.getGson().toJsonTree(objects.get(key), objects.get(key).getClass()));

                array.add(obj);
            }
            object.add("data", array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Collects the keys to persist in KitData declaration order. Settings marked not to save, and
     * keys absent from the kit's map, are left out. The LinkedHashMap keeps that order, so files
     * list keys the same way each time.
     */
    private static LinkedHashMap<String, Object> getSavableObjects(Kit kit) {
        LinkedHashMap<String, Object> savableObjects = new LinkedHashMap<>();

        for (KitData dv : KitData.values()) {
            if (!dv.shouldSave()) continue;
            if (!kit.getData().containsKey(dv.getKey())) continue;

            savableObjects.put(dv.getKey(), kit.getData().get(dv.getKey()));
        }

        return savableObjects;
    }


}
