/*
 * Lists every per-kit setting with its default value and Java type. From each constant it derives
 * the string key under which the value is stored in a kit's data map and in saved JSON.
 * KitConfigBridge relies on get(key) to map file keys back to constants, on getDataType to convert
 * values and on shouldSave to pick what to persist. The nested KitEffect holds one potion effect
 * as a numeric type id, a permanent flag, a one-based level and a duration, and applies it to a
 * player.
 */
package nl.cylabex.easykitpvp.data.kit;

import java.util.ArrayList;
import java.util.function.Supplier;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public enum KitData {
    NAME("None", String.class),
    DESCRIPTION("&7Description", String.class),

    CREATED(Long.valueOf("0"), Long.class),

    COSTPRICE(0, Integer.class),
    SELLPRICE(0, Integer.class),
    COOLDOWN(0, Integer.class),
    ENABLED(true, Boolean.class),
    DEFAULTKIT(false, Boolean.class),
    PERMSSIONS(false, Boolean.class),

    ICON(Material.DIAMOND_SWORD, Material.class),
    HELMET(null, ItemStack.class),
    CHESTPLATE(null, ItemStack.class),
    LEGGINGS(null, ItemStack.class),
    BOOTS(null, ItemStack.class),
    /**
     * List settings supply a new ArrayList on each default call and name their element type in the
     * third argument, which getArrayType returns.
     */
    CONTENTS(ArrayList::new, ArrayList.class, ItemStack.class),

    EFFECTS(ArrayList::new, ArrayList.class, KitEffect.class),

    ;

    private String key;
    private final Supplier<Object> defaultValue;
    private final Class<?> type;

    private Class<?> array;

    private boolean save = true;

    <T> KitData(T defaultValue, Class<?> type) {
        this(() -> defaultValue, type,null);
    }
    <T> KitData(Supplier<T> defaultValue, Class<?> type) {
        this(defaultValue, type, null);
    }

    @SuppressWarnings("unchecked")
    <T> KitData(Supplier<T> defaultValue, Class<?> type, Class<?> array) {
        this.defaultValue = (Supplier<Object>) defaultValue;
        this.type = type;
        try {
            // The key starts as the constant name. A leading underscore is dropped, then the part
            // before the first remaining underscore shrinks to its first letter: _AB_CD gives
            // AB_CD, then A_CD. No constant here has an underscore, so each key equals its name.
            this.key = name();
            if (key.startsWith("_")) this.key = key.substring(1);
            if (key.contains("_")) this.key = key.split("_", 2)[0].substring(0, 1) + "_" + key.split("_", 2)[1];
        } catch (Exception e) {}
        if (array != null) {
            this.array = array;
        }
        // A leading underscore also marks the setting as not saved, which getSavableObjects
        // checks.
        if (name().startsWith("_")) save = false;
    }

    public static KitData get(String key) {
        // Linear, case-insensitive match on the derived key; an unknown key gives null.
        for (KitData data : values()) if (data.key.equalsIgnoreCase(key)) return data;
        return null;
    }

    public static boolean containsKey(String key) {
        return get(key) != null;
    }

    public String getKey() {
        return key;
    }

    public <T> T getDefaultValue() {
        // Calls the supplier on each call, so every list default is a new list, and casts it to
        // the declared type. A null default such as HELMET's passes the cast.
        return defaultValue == null ? null : (T) type.cast(defaultValue.get());
    }

    public Class<?> getDataType() {
        return type;
    }

    public boolean shouldSave() {
        return save;
    }

    public Class<?> getArrayType() {
        return array;
    }


    public static class KitEffect {

        private final int type;
        private final boolean permanent;
        private final int amplifier;
        private final int seconds;

        public KitEffect(int type, boolean permanent, int amplifier, int seconds) {
            this.type = type;
            this.permanent = permanent;
            this.amplifier = amplifier;
            this.seconds = seconds;
        }

        public boolean isPermanent() {
            return permanent;
        }

        public int getAmplifier() {
            return amplifier;
        }

        public int getSeconds() {
            return seconds;
        }

        public PotionEffectType getType() {
            return PotionEffectType.getById(type);
        }

        public void apply(Player p) {
            // Non-permanent effects last seconds * 20 ticks, and the stored level is one-based.
            // Amplifier 2 with 30 seconds gives a 600-tick effect at Bukkit amplifier 1, i.e.
            // level II. Permanent effects use Integer.MAX_VALUE ticks.
            p.addPotionEffect(new PotionEffect(getType(), permanent ? Integer.MAX_VALUE : seconds * 20, amplifier - 1));
        }

        @SuppressWarnings("deprecation")
        public static KitEffect fromMigrateString(String s) {
            String[] parts = s.split("; ");
            return new KitEffect(PotionEffectType.getByName(parts[0]).getId(), Boolean.parseBoolean(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[1]));
        }

    }

}
