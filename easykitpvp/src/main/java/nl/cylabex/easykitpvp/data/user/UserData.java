/*
 * Lists every value kept per user, each with its key (the constant's name), a supplier for its
 * default, its declared type, an optional element type for lists, and whether it is saved.
 * Constants whose names start with an underscore are cache held only in memory. Loading code reads
 * the declared type and element type to convert JSON back into Java objects, and reads the save
 * flag to decide what is written.
 */
package nl.cylabex.easykitpvp.data.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.extra.setting.Setting;

import org.bukkit.potion.PotionEffectType;

public enum UserData {
    /* Kit data */
    KITS_UNLOCKED(ArrayList::new, ArrayList.class, Integer.class),
    /**
     * These map entries have no element type; on load, KITS_TIMES_USED is read as Integer to
     * Integer and the other maps as Integer to Long.
     */
    KITS_BOUGHT_TIME(HashMap::new, HashMap.class),
    KITS_FIRST_USED(HashMap::new, HashMap.class),
    KITS_LAST_USED(HashMap::new, HashMap.class),
    KITS_TIMES_USED(HashMap::new, HashMap.class),
    KITS_KILLS_MADE(HashMap::new, HashMap.class),
    KITS_DEATHS(HashMap::new, HashMap.class),
    /* Display name */
    DISPLAYNAME("", String.class),
    /* Defaults */
    KILLS(0, Integer.class),
    ASSISTS(0, Integer.class),
    DEATHS(0, Integer.class),
    /**
     * The setting is read once, when the enum is initialised, so later changes to it do not alter
     * this default.
     */
    COINS(Setting.PLAYER_COINS_ON_FIRST_JOIN.getInteger(), Integer.class),
    EXPERIENCE(0, Integer.class),
    LEVEL(0, Integer.class),
    HIGHEST_KILLSTREAK(0, Integer.class),
    KIT_UNLOCKERS(Setting.PLAYER_KITUNLOCKERS_ON_FIRST_JOIN.getInteger(), Integer.class),
    BOUNTY(0, Integer.class),
    /* Cache (not saved) */
    _CACHE_BUILDMODE(false, Boolean.class), // buildmode active.
    _CACHE_KILLSTREAK(0, Integer.class),
    _CACHE_CURRENT_PAGE(1, Integer.class),
    /**
     * A null default makes getDefaultValue return null, since casting null succeeds.
     */
    _CACHE_KIT_PREVIEW(null, Kit.class),
    _CACHE_KIT_ARENA(null, Kit.class),
    _CACHE_KIT_EDITING(null, Kit.class),
    _CACHE_KIT_EDITING_COST(false, Boolean.class),
    _CACHE_KIT_EDITING_SELL(false, Boolean.class),
    _CACHE_KIT_EDITING_ICON(false, Boolean.class),
    _CACHE_KIT_EDITING_DESCRIPTION(false, Boolean.class),
    _CACHE_KIT_EDITING_NAME(false, Boolean.class),
    _CACHE_KIT_EDITING_COOLDOWN(false, Boolean.class),
    _CACHE_KIT_EDITING_EFFECT_TYPE(null, PotionEffectType.class),
    _CACHE_KIT_EDITING_EFFECT_SECONDS(0, Integer.class),
    _CACHE_KIT_EDITING_EFFECT_AMPLIFIER(0, Integer.class),
    _CACHE_KIT_EDITING_EFFECT_PERMANENT(false, Boolean.class),
    _CACHE_SESSION_LOGIN(Long.valueOf("0"), Long.class),
    _CACHE_SESSION_KILLS(0, Integer.class),
    _CACHE_SESSION_ASSISTS(0, Integer.class),
    _CACHE_SESSION_DEATHS(0, Integer.class),
    _CACHE_SESSION_COINS(0, Integer.class),
    ;

    private String key;
    private Supplier<Object> defaultValue;
    private Class<?> type;
    private Class<?> array;
    private boolean save = true;

    @SuppressWarnings("unchecked")
    <T> UserData(T defaultValue, Class<?> type) {
        // A plain default is wrapped in a supplier that returns the same object on every call,
        // which is why the collection entries pass ArrayList::new or HashMap::new to get a new
        // instance each time.
        this(() -> defaultValue, type, null);
    }

    <T> UserData(Supplier<T> defaultValue, Class<?> type) {
        this(defaultValue, type, null);
    }

    @SuppressWarnings("unchecked")
    <T> UserData(Supplier<T> defaultValue, Class<?> type, Class<?> array) {
        this.key = this.name();
        this.defaultValue = (Supplier<Object>) defaultValue;
        this.type = (type);
        // Only KITS_UNLOCKED passes an element type (Integer); every other entry leaves it null.
        if (array != null) this.array = (array);

        // Entries starting with "_" are cache and are not saved
        if (this.name().startsWith("_")) this.save = false;
    }

    /**
     * A linear, case-insensitive search over all constants; an unknown key yields null.
     */
    public static UserData get(String key) {
        for (UserData data : UserData.values()) if (data.name().equalsIgnoreCase(key)) return data;

        return null;
    }

    public static boolean containsKey(String key) {
        return get(key) != null;
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDefaultValue() {
        // The supplier's value is cast to the declared type, so a default not matching it would
        // throw ClassCastException; for example KILLS yields Integer 0.
        return (T)((defaultValue == null) ? null : type.cast(defaultValue.get()));
    }

    public Class<?> getDataType() {
        return this.type;
    }

    public boolean shouldSave() {
        return save;
    }

    public Class<?> getArrayType() {
        return array;
    }
}
