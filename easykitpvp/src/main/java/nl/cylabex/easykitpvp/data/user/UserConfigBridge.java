/*
 * Loads and saves each user as a JSON file named after the UUID in the players folder, shaped as a
 * "uuid" string plus a "data" array of {"key","value"} objects. A missing file gives a new empty
 * user, while a read or parse failure gives null. Saving writes only entries of UserData marked to
 * be saved and present in the user's data map, so cache entries never reach the file.
 */
package nl.cylabex.easykitpvp.data.user;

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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

import nl.cylabex.easykitpvp.EasyKitpvp;

import org.bukkit.Bukkit;

public class UserConfigBridge {

    public static User loadUser(UUID uuid) {
        // No file means a first-time user, returned as a fresh object; null is kept for a file
        // that exists but could not be read.
        if (!(new File(EasyKitpvp.getInstance().getPlayersFolder() + File.separator + uuid.toString() + ".json").exists())) return new UserObject(uuid);

        try (JsonReader reader = new JsonReader(new FileReader(EasyKitpvp.getInstance().getPlayersFolder() + File.separator + uuid.toString() + ".json"))) {

            JsonObject object = EasyKitpvp.getInstance().getGson().fromJson(reader, JsonObject.class);

            return UserConfigBridge.fromJson(object);
        } catch (Exception exception) {
            Bukkit.getLogger().info("Failed to load user " + uuid.toString());
            exception.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static User fromJson(JsonObject object) {
        // The UUID comes from the file contents, not its name; a missing or malformed "uuid"
        // throws here, outside the inner try, and ends as null through the catch in loadUser.
        UUID uuid = UUID.fromString(object.get("uuid").getAsString());

        try {
            User user = new UserObject(uuid);

            if (object.has("data")) {
                for (JsonElement element : object.get("data").getAsJsonArray()) {
                    if (element == null) continue;
                    // Entries that are null or not JSON objects are skipped rather than failing
                    // the whole load.
                    if (!element.isJsonObject()) continue;

                    JsonObject dataObject = element.getAsJsonObject();
                    String key = dataObject.get("key").getAsString();

                    // Unknown keys are skipped, so entries with no matching UserData are ignored;
                    // matching is case-insensitive through UserData.get.
                    if (!UserData.containsKey(key)) continue;

                    UserData dv = UserData.get(key);

                    if (dv != null) {
                        try {
                            // A value that fails to convert is logged and skipped; the remaining
                            // keys still load.
                            // Gson erases Map generics, so the kit id keys and their values must be
                            // given here or they would come back as strings and doubles: use counts
                            // are whole numbers, the other kit maps hold times.
                            Type type = dv == UserData.KITS_TIMES_USED ? new TypeToken<HashMap<Integer, Integer>>() {}.getType()
                                    : dv.getDataType() == HashMap.class ? new TypeToken<HashMap<Integer, Long>>() {}.getType() : dv.getDataType();
                            user.insertData(dv, EasyKitpvp.getInstance().getGson().fromJson(dataObject.get("value"), type), dv.getDataType());
                        } catch (Exception x) {x.printStackTrace();}
                    }
                }
            }

            return user;
        } catch (Exception x) {x.printStackTrace();}

        return null;
    }

    // Saving
    public static void save(User user) {
        if (new File(EasyKitpvp.getInstance().getPlayersFolder() + File.separator + user.getUniqueId().toString() + ".json").exists()) {
            // Any existing file is removed before it is written again.
            new File(EasyKitpvp.getInstance().getPlayersFolder() + File.separator + user.getUniqueId().toString() + ".json").delete();
        }

        try (FileWriter file = new FileWriter(EasyKitpvp.getInstance().getPlayersFolder() + File.separator + user.getUniqueId().toString() + ".json")) {
            // If building the JSON fails inside getAsJsonElement, the object written holds only
            // the uuid.
            file.write(UserConfigBridge.getAsJsonElement(user).toString());
        } catch (Exception x) {x.printStackTrace();}
    }

    public static JsonObject getAsJsonElement(User user) {
        JsonObject object = new JsonObject();
        object.add("uuid", new JsonPrimitive(user.getUniqueId().toString()));

        try {
            // The LinkedHashMap keeps the order in which entries were added.
            LinkedHashMap<String, Object> objects = getSavableObjects(user);
            JsonArray array = new JsonArray();

            for (String key : objects.keySet()) {
                JsonObject obj = new JsonObject();
                obj.add("key", new JsonPrimitive(key));
                // Values are written in UserData declaration order as {"key","value"} pairs, which
                // fromJson() reads back.
                obj.add("value", EasyKitpvp.getInstance().getGson().toJsonTree(objects.get(key)));

                array.add(obj);
            }

            object.add("data", array);
        } catch (ClassNotFoundException e) {e.printStackTrace();}

        return object;
    }

    private static LinkedHashMap<String, Object> getSavableObjects(User user) throws ClassNotFoundException {
        LinkedHashMap<String, Object> savableObjects = new LinkedHashMap<>();

        // Iterating values() walks entries in declaration order.
        for (UserData dv : UserData.values()) {
            // Entries that are cache (not saved) or absent from the user's map are skipped, so a
            // user with an empty map saves only its uuid and an empty array.
            if (!dv.shouldSave() || !user.getData().containsKey(dv.getKey()))
                continue;

            savableObjects.put(dv.getKey(), user.getData().get(dv.getKey()));
        }

        return savableObjects;
    }

}
