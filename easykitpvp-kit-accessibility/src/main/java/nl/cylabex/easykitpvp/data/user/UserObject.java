/*
 * Holds one player's values in a string-keyed map and layers the UserData defaults and types on
 * top of it. The private set drops any value equal to its default, so the map keeps only
 * overrides, and the private get falls back to that default. Coins come from the Vault balance
 * when that is enabled and the player is online, and each write by an online player fires a change
 * event with the old and new values.
 */
package nl.cylabex.easykitpvp.data.user;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.api.events.EkpPlayerDataChangeEvent;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.extension.VaultHook;
import nl.cylabex.easykitpvp.extra.setting.Setting;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UserObject implements User {

    private final UUID uniqueId;
    /**
     * Keyed by each UserData key; an absent key reads as that entry's default.
     */
    private final HashMap<String, Object> data = new HashMap<>();

    public UserObject(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public <T> T get(UserData dataValue) {
        VaultHook vaultHook = EasyKitpvp.getInstance().getVaultHook();
        // Vault is used only for coins and only for an online player; otherwise coins are read
        // from the map like any other value.
        if (dataValue.equals(UserData.COINS) && (Setting.GLOBAL_USE_VAULT.getBoolean() && vaultHook != null && vaultHook.isHooked())) {
            Player player = Bukkit.getPlayer(uniqueId);
            if (player != null) {
                return (T) vaultHook.getBalance(player);
            }
        }

        return get(dataValue.getKey(), dataValue.getDefaultValue(), dataValue.getDataType(), dataValue.getArrayType());
    }

    @Override
    public <T> void set(UserData dataValue, T value) {
        VaultHook vaultHook = EasyKitpvp.getInstance().getVaultHook();
        Player player = Bukkit.getPlayer(uniqueId);
        // Writes made while the player is offline are dropped, and no event is fired.
        if (player != null) {
            // Reads before and after the write so the change event carries both values; with Vault
            // on, both come from the balance, so the old one is read before it changes.
            Object from = get(dataValue);

            if (dataValue.equals(UserData.COINS) && (Setting.GLOBAL_USE_VAULT.getBoolean() && vaultHook != null && vaultHook.isHooked())) {
                // The value must print as a whole number, since parseInt throws otherwise and the
                // map write below is then skipped.
                vaultHook.setBalance(player, Integer.parseInt(value.toString()));
            }

            set(dataValue.getKey(), value, (T) dataValue.getDefaultValue(), (Class<T>) dataValue.getDataType());

            Object to = get(dataValue);

            Bukkit.getPluginManager().callEvent(new EkpPlayerDataChangeEvent(player, dataValue, from, to));
        }
    }

    @Override
    public <T> void insertData(UserData dataValue, Object object, Class<?> type) {
        // Stores the value directly, without the default-dropping or the event; the cast throws
        // ClassCastException when the object does not match the type.
        data.put(dataValue.getKey(), type.cast(object));
    }

    @Override
    public <T> void resetData() {
        // Keeps the display name across a wipe, since clear removes it along with everything else;
        // it is stored directly, so an offline player keeps it too.
        String name = get(UserData.DISPLAYNAME);
        data.clear();
        insertData(UserData.DISPLAYNAME, name, String.class);
    }

    @Override
    public <T> void resetCache() {
        // Entries whose constant name begins with an underscore, such as _CACHE_KILLSTREAK, are
        // removed here while all other data stays.
        for (UserData dv : UserData.values()) {
            if (dv.name().startsWith("_")) {
                data.remove(dv.getKey());
            }
        }
    }

    @Override
    public <T> void reset(UserData userData) {
        if (!data.containsKey(userData.getKey()))
            return;

        data.remove(userData.getKey());
    }

    @Override
    public <T> void reset(UserData... userData) {
        for (UserData dataValue : userData) {

            if (!this.data.containsKey(dataValue.getKey()))
                continue;

            this.data.remove(dataValue.getKey());
        }
    }

    @Override
    public <T> boolean exists(UserData userData) {
        return data.containsKey(userData.getKey());
    }

    @Override
    public <T> double getKdRatio() {
        // With zero deaths the ratio is the kill count; otherwise it is rounded to two places,
        // e.g. 7 kills and 3 deaths give 233.33, rounded to 233, then 2.33.
        return (int) get(UserData.DEATHS) == 0 ? (int) get(UserData.KILLS) : Math.round(((double) (int) get(UserData.KILLS) / (double) (int) get(UserData.DEATHS)) * 100.0) / 100.0;
    }

    @Override
    public boolean hasKitCooldown(Kit kit) {
        // A cooldown of zero means the kit has none, so the last-used map is not consulted.
        if ((int) kit.get(KitData.COOLDOWN) == 0) {
            return false;
        }

        HashMap<Integer, Long> lastUsedTimes = get(UserData.KITS_LAST_USED);
        if (!lastUsedTimes.containsKey(kit.getId())) {
            return false;
        }

        int cooldown = kit.get(KitData.COOLDOWN);
        long lastUsed = lastUsedTimes.get(kit.getId());

        // Cooldown is in seconds and times in milliseconds: with 60 and a last use at T, the
        // cooldown holds up to and including T + 60000.
        return lastUsed + (cooldown * 1000L) >= System.currentTimeMillis();
    }

    @Override
    public int getTimeLeftKitCooldown(Kit kit) {
        if (!hasKitCooldown(kit)) {
            return 0;
        }

        HashMap<Integer, Long> lastUsedTimes = get(UserData.KITS_LAST_USED);

        int cooldown = kit.get(KitData.COOLDOWN);
        long lastUsed = lastUsedTimes.get(kit.getId());

        // Integer division truncates, so 59500 ms left reports 59 seconds.
        return (int) (((lastUsed + (cooldown * 1000L)) - System.currentTimeMillis()) / 1000);
    }

    /**
     * A value equal to the default removes the key, and any other value replaces it, so the map
     * holds only non-default values.
     */
    private <T> void set(String key, T value, T defaultValue, Class<T> type) {
        if (value != null)
            if (!type.isAssignableFrom(value.getClass()) && !value.getClass().isAssignableFrom(type)) {
                try {
                    throw new Exception(value.getClass().getName() + " is not assignable from " + type.getName());
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }

        if (value == null && defaultValue == null) {
            if (!data.containsKey(key))
                return;

            data.remove(key);
            return;
        }

        // A null value with a non-null default is stored as an explicit null, which get then
        // returns instead of the default.
        if (defaultValue == null || value == null) {
            data.remove(key);
            data.put(key, value);
        } else if (value instanceof Collection && defaultValue instanceof Collection) {
            Collection<?> v = (Collection<?>) value;
            Collection<?> d = (Collection<?>) defaultValue;

            // Collections count as the default when both have the same size and the default holds
            // every element, regardless of order.
            if (v.size() == d.size() && d.containsAll(v)) {
                data.remove(key);
            } else {
                data.remove(key);
                data.put(key, value);
            }
        } else if (!value.equals(defaultValue)) {
            data.remove(key);
            data.put(key, value);
        } else {
            if (!data.containsKey(key))
                return;

            data.remove(key);
        }
    }

    /**
     * Returns the stored value cast to the type, or the default when the key is absent or the
     * stored value is of another type.
     */
    private <T, K> T get(String key, T defaultValue, Class<?> type, Class<K> array) {
        if (data.containsKey(key)) {
            Object stored = data.get(key);
            if (stored == null)
                return null;

            if (!type.isAssignableFrom(stored.getClass())) {
                try {
                    throw new Exception(type.getName() + " is not assignable from " + stored.getClass().getName());
                } catch (Exception x) {
                    x.printStackTrace();
                    return defaultValue;
                }
            }

            // With an element type given, a new collection of the stored type is built, which
            // needs a public no-argument constructor; any failure falls back to the stored
            // collection as is.
            if (array != null) {
                try {
                    Collection<K> ret = (Collection<K>) type.newInstance();
                    // Round-trip each element through JSON to convert it to the element type
                    for (K k : (Collection<K>) stored) {
                        ret.add(EasyKitpvp.getInstance().getGson().fromJson(EasyKitpvp.getInstance().getGson().toJson(k), array));
                    }

                    return (T) ret;
                } catch (Exception x) {
                    x.printStackTrace();
                    return (T) type.cast(stored);
                }
            } else {
                return (T) type.cast(stored);
            }
        }

        return defaultValue;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public HashMap<String, Object> getData() {
        // The live map is returned, so changes made by callers alter this user's data directly.
        return data;
    }

}
