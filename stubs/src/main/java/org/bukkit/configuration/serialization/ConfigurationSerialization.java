// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.configuration.serialization;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SimpleItemMeta;

/** Turns the maps written by ConfigurationSerializable#serialize back into objects. */
public class ConfigurationSerialization {

    public static final String SERIALIZED_TYPE_KEY = "==";
    private static final Map<String, Class<? extends ConfigurationSerializable>> aliases = new HashMap<>();

    static {
        registerClass(ItemStack.class);
        // CraftBukkit registers its item meta when its item factory starts; the stand-in meta here.
        registerClass(SimpleItemMeta.class);
    }

    private final Class<? extends ConfigurationSerializable> clazz;

    protected ConfigurationSerialization(Class<? extends ConfigurationSerializable> clazz) {
        this.clazz = clazz;
    }

    protected Method getMethod(String name, boolean isStatic) {
        try {
            Method method = clazz.getDeclaredMethod(name, Map.class);
            if (!ConfigurationSerializable.class.isAssignableFrom(method.getReturnType())) return null;
            if (Modifier.isStatic(method.getModifiers()) != isStatic) return null;
            return method;
        } catch (NoSuchMethodException | SecurityException ex) {
            return null;
        }
    }

    protected Constructor<? extends ConfigurationSerializable> getConstructor() {
        try {
            return clazz.getConstructor(Map.class);
        } catch (NoSuchMethodException | SecurityException ex) {
            return null;
        }
    }

    protected ConfigurationSerializable deserializeViaMethod(Method method, Map<String, ?> args) {
        try {
            ConfigurationSerializable result = (ConfigurationSerializable) method.invoke(null, args);
            if (result == null) {
                Logger.getLogger(ConfigurationSerialization.class.getName()).log(Level.SEVERE,
                        "Could not call method '" + method + "' of " + clazz + " for deserialization: method returned null");
            } else {
                return result;
            }
        } catch (Throwable ex) {
            Logger.getLogger(ConfigurationSerialization.class.getName()).log(Level.SEVERE,
                    "Could not call method '" + method + "' of " + clazz + " for deserialization",
                    ex instanceof java.lang.reflect.InvocationTargetException ? ex.getCause() : ex);
        }
        return null;
    }

    protected ConfigurationSerializable deserializeViaCtor(Constructor<? extends ConfigurationSerializable> ctor, Map<String, ?> args) {
        try {
            return ctor.newInstance(args);
        } catch (Throwable ex) {
            Logger.getLogger(ConfigurationSerialization.class.getName()).log(Level.SEVERE,
                    "Could not call constructor '" + ctor + "' of " + clazz + " for deserialization",
                    ex instanceof java.lang.reflect.InvocationTargetException ? ex.getCause() : ex);
        }
        return null;
    }

    public ConfigurationSerializable deserialize(Map<String, ?> args) {
        if (args == null) throw new IllegalArgumentException("Args must not be null");
        ConfigurationSerializable result = null;
        Method method = getMethod("deserialize", true);
        if (method != null) result = deserializeViaMethod(method, args);
        if (result == null) {
            method = getMethod("valueOf", true);
            if (method != null) result = deserializeViaMethod(method, args);
        }
        if (result == null) {
            Constructor<? extends ConfigurationSerializable> constructor = getConstructor();
            if (constructor != null) result = deserializeViaCtor(constructor, args);
        }
        return result;
    }

    /** The class comes from the alias under the "==" key; null when the class cannot build it. */
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        if (!args.containsKey(SERIALIZED_TYPE_KEY)) {
            throw new IllegalArgumentException("Args doesn't contain type key ('" + SERIALIZED_TYPE_KEY + "')");
        }
        Object alias = args.get(SERIALIZED_TYPE_KEY);
        // A value under "==" that is not a String throws IllegalArgumentException with the
        // null-alias message in this stub, unlike Bukkit, which lets the String cast fail with
        // ClassCastException and keeps this message for a null alias.
        if (!(alias instanceof String)) {
            throw new IllegalArgumentException("Cannot have null alias");
        }
        Class<? extends ConfigurationSerializable> clazz = getClassByAlias((String) alias);
        if (clazz == null) {
            throw new IllegalArgumentException("Specified class does not exist ('" + alias + "')");
        }
        return new ConfigurationSerialization(clazz).deserialize(args);
    }

    /** Registers the class under its alias and under its class name. */
    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        // This stub ignores DelegateDeserialization, unlike Bukkit, which registers no alias at
        // all for a class carrying that annotation.
        registerClass(clazz, getAlias(clazz));
        registerClass(clazz, clazz.getName());
    }

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz, String alias) {
        aliases.put(alias, clazz);
    }

    public static Class<? extends ConfigurationSerializable> getClassByAlias(String alias) {
        return aliases.get(alias);
    }

    /** The SerializableAs value of the class, else its class name. */
    public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
        // This stub goes straight to SerializableAs, unlike Bukkit, which first looks for
        // DelegateDeserialization and uses the alias of the delegate class.
        SerializableAs alias = clazz.getAnnotation(SerializableAs.class);
        if (alias != null && alias.value() != null) return alias.value();
        return clazz.getName();
    }
}
