/*
 * Holds one player's data as a map from UserData keys to values, with each enum constant supplying
 * the key, default, value class and element class. Reads go through get, which falls back to the
 * default when nothing is stored and, for coins, returns the Vault balance when Vault is in use
 * and the player is online. Writes through set apply only to online players, drop values equal to
 * their default and fire a data change event carrying the before and after values.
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
     * Absent keys mean the default; set removes a key once its value equals the default, while
     * insertData stores whatever it is given.
     */
    private final HashMap<String, Object> data = new HashMap<>();

    public UserObject(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(UserData dataValue) {
        VaultHook vaultHook = EasyKitpvp.getInstance().getVaultHook();
        if (dataValue.equals(UserData.COINS)) {
            // Coins come from the economy only when the setting is on, the hook exists and is
            // hooked, and the player is online; every other case reads the map.
            if (Setting.GLOBAL_USE_VAULT.getBoolean() && vaultHook != null && vaultHook.isHooked()) {
                Player player = Bukkit.getPlayer(uniqueId);
                if (player != null) return (T) vaultHook.getBalance(player);
            }
        }
        return get(dataValue.getKey(), (T) dataValue.getDefaultValue(), dataValue.getDataType(), dataValue.getArrayType());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void set(UserData dataValue, T value) {
        VaultHook vaultHook = EasyKitpvp.getInstance().getVaultHook();
        Player player = Bukkit.getPlayer(uniqueId);
        // Offline players are ignored: nothing is stored and no event fires.
        if (player == null) return;
        // Before and after values are read through get, so under Vault the event carries economy
        // balances; the old value is read before the balance changes.
        final Object from = this.get(dataValue);
        if (dataValue.equals(UserData.COINS)) {
            if (Setting.GLOBAL_USE_VAULT.getBoolean() && vaultHook != null && vaultHook.isHooked()) {
                // The value is parsed from its text, so a non-integer such as 12.5 throws
                // NumberFormatException before the map or event is touched.
                vaultHook.setBalance(player, Integer.parseInt(value.toString()));
            }
        }
        set(dataValue.getKey(), value, (T) dataValue.getDefaultValue(), (Class<T>) dataValue.getDataType());
        final Object to = this.get(dataValue);
        Bukkit.getPluginManager().callEvent(new EkpPlayerDataChangeEvent(player, dataValue, from, to));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void insertData(UserData dataValue, Object object, Class<?> type) {
        // Writes straight to the map with no default comparison and no event; Class.cast throws
        // ClassCastException if the object is not of the given type.
        this.data.put(dataValue.getKey(), type.cast(object));
    }

    @Override
    public <T> void resetData() {
        // The name is read before clearing and stored again directly, so it survives for an
        // offline player too.
        String name = this.get(UserData.DISPLAYNAME);
        this.data.clear();
        this.insertData(UserData.DISPLAYNAME, name, String.class);
    }

    @Override
    public <T> void resetCache() {
        for (UserData dv : UserData.values()) {
            // Only constants whose names start with an underscore, such as _CACHE_KILLSTREAK, are
            // dropped; everything else stays.
            if (dv.name().startsWith("_")) {
                this.data.remove(dv.getKey());
            }
        }
    }

    @Override
    public <T> void reset(UserData userData) {
        if (!this.data.containsKey(userData.getKey())) return;
        this.data.remove(userData.getKey());
    }

    @Override
    public <T> void reset(UserData... userData) {
        for (UserData dv : userData) this.reset(dv);
    }

    @Override
    public <T> boolean exists(UserData userData) {
        return this.data.containsKey(userData.getKey());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> double getKdRatio() {
        // With zero deaths the ratio is the kill count; otherwise it is rounded to two places,
        // e.g. 7 kills and 3 deaths give 233.33, rounded to 233, divided back to 2.33.
        return ((Integer) this.get(UserData.DEATHS)) == 0 ? (Integer) this.get(UserData.KILLS) : Math.round((((double) (Integer) this.get(UserData.KILLS) / (Integer) this.get(UserData.DEATHS)) * 100.0)) / 100.0d;
    }

    @Override
    public boolean hasKitCooldown(Kit kit) {
        if (((Integer) kit.get(KitData.COOLDOWN)) == 0) return false;
        HashMap<Integer, Long> lastUsedTimes = this.get(UserData.KITS_LAST_USED);
        if (!lastUsedTimes.containsKey(kit.getId())) return false;
        final int cooldown = kit.get(KitData.COOLDOWN);
        final long lastUsed = lastUsedTimes.get(kit.getId());
        // Cooldown is in seconds and last use in epoch milliseconds; a 30 second cooldown used at
        // t stays active through t + 30000 inclusive.
        return lastUsed + cooldown * 1000L >= System.currentTimeMillis();
    }

    @Override
    public int getTimeLeftKitCooldown(Kit kit) {
        if (!hasKitCooldown(kit)) return 0;
        final HashMap<Integer, Long> lastUsedTimes = get(UserData.KITS_LAST_USED);
        final int cooldown = kit.get(KitData.COOLDOWN);
        final long lastUsed = lastUsedTimes.get(kit.getId());
        // Integer division truncates, so 29500 ms left reports 29 seconds.
        return (int) (((lastUsed + cooldown * 1000L) - System.currentTimeMillis()) / 1000);
    }

    @SuppressWarnings("unchecked")
    private <T> void set(String key, T value, T defaultValue, Class<T> type) {
        // A mismatched type only prints a stack trace; the value is still stored below.
        if (value != null && !type.isAssignableFrom(value.getClass()) && !value.getClass().isAssignableFrom(type)) {
            try {
                throw new Exception(value.getClass().getName() + " is not assignable from " + type.getName());
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
        if (value == null && defaultValue == null) {
            if (!this.data.containsKey(key)) return;
            this.data.remove(key);
            return;

        } else if (defaultValue != null && value != null) {
            if (value instanceof Collection && defaultValue instanceof Collection) {
                Collection<?> v = (Collection<?>) value;
                Collection<?> d = (Collection<?>) defaultValue;
                // Collections count as the default when sizes match and the default contains every
                // element, so [2, 1] against a default of [1, 2] removes the key.
                if (v.size() == d.size() && d.containsAll(v)) {
                    this.data.remove(key);

                } else {
                    this.data.remove(key);
                    this.data.put(key, value);
                }
            } else if (!value.equals(defaultValue)) {
                this.data.remove(key);
                this.data.put(key, value);

            } else {
                if (!this.data.containsKey(key)) return;
                this.data.remove(key);
            }
            return;
        }
        // Reached when exactly one of value and default is null; a null value is stored as null,
        // so get then returns null instead of the default.
        this.data.remove(key);
        this.data.put(key, value);
    }

    @SuppressWarnings("unchecked")
    private <T, K> T get(String key, T defaultValue, Class<?> type, Class<K> array) {
        if (!this.data.containsKey(key)) return defaultValue;
        Object stored = this.data.get(key);
        if (stored == null) return null;

        // A stored value of the wrong class prints a trace and yields the default.
        if (!type.isAssignableFrom(stored.getClass())) {
            try {
                throw new Exception(type.getName() + " is not assignable from " + stored.getClass().getName());
            } catch (Exception x) {
                x.printStackTrace();
                return defaultValue;
            }
        }
        if (array != null) {
            try {
                Collection<K> ret = (Collection<K>) type.newInstance();
                for (K k : (Collection<K>) stored) {
                    // Each element is written to JSON and read back as the element class into a
                    // fresh instance of the collection class; any failure falls back to the stored
                    // collection as is.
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

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public HashMap<String, Object> getData() {
        // Returns the live map, so callers' changes alter this user's data directly.
        return data;
    }
}
