/*
 * Holds one kit's values in a map keyed by each KitData key string, storing mostly values that
 * differ from their defaults so the map stays sparse. A read returns the stored value when its key
 * is present and the KitData default otherwise. insertData stores a value as given, with no
 * default comparison, while set stores, replaces or removes an entry depending on how the value
 * compares to the default.
 */
package nl.cylabex.easykitpvp.data.kit;

import java.util.Collection;
import java.util.HashMap;

import nl.cylabex.easykitpvp.EasyKitpvp;

public class KitObject implements Kit {

    private final Integer id;
    private final HashMap<String, Object> data = new HashMap<>();

    public KitObject(Integer id) {
        this.id = id;
    }

    @Override
    public <T> T get(KitData key) {
        return (T) get(key.getKey(), key.getDefaultValue(), key.getDataType(), key.getArrayType());
    }

    @Override
    public <T> void set(KitData key, T value) {
        set(key.getKey(), value, key.getDefaultValue(), (Class<T>) key.getDataType());
    }

    @Override
    public void insertData(KitData dataValue, Object object, Class<?> type) {
        // type.cast throws ClassCastException if the object is not of the given type, so nothing
        // is stored in that case.
        this.data.put(dataValue.getKey(), type.cast(object));
    }

    private <T> void set(String key, T value, T defaultValue, Class<T> type) {
        // A type mismatch in either direction is only logged here; the value is still stored by
        // the steps below.
        if (value != null && !(type.isAssignableFrom(value.getClass())) && !(value.getClass().isAssignableFrom(type))) {
            try {
                throw new Exception(value.getClass().getName() + " is not assignable from " + type.getName().toString());
            } catch (Exception x) {x.printStackTrace();}
        }

        // With no value and no default, the entry is dropped so a read returns the null default.
        if (value == null && defaultValue == null) {
            if (!data.containsKey(key)) return;

            data.remove(key);
        }
        else if (defaultValue == null || value == null) data.put(key, value);
        else {
            if (Collection.class.isAssignableFrom(value.getClass()) && Collection.class.isAssignableFrom(defaultValue.getClass())) {
                Collection<?> v = (Collection<?>) value;
                Collection<?> d = (Collection<?>) defaultValue;

                // Collections count as the default when sizes match and the default holds every
                // element: an empty list against an empty default removes the entry.
                if (v.size() == d.size() && d.containsAll(v)) data.remove(key);
                else data.put(key, value);
            }
            else {
                if (!value.equals(defaultValue)) data.put(key, value);
                else {
                    if (!data.containsKey(key)) return;

                    data.remove(key);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T, K> T get(String key, T defaultValue, Class<?> type, Class<K> array) {
        if (data.containsKey(key)) {
            Object dat = data.get(key);

            // A stored null returns null rather than the default.
            if (dat == null) return null;

            if (!type.isAssignableFrom(dat.getClass())) {
                try {
                    throw new Exception(type.getName().toString() + " is not assignable from " + dat.getClass().getName());
                } catch (Exception x) {x.printStackTrace();return defaultValue;}
            }

            if (array != null) {
                try {
                    // For collections with an element type, a new collection of the declared type
                    // is built and each element is passed through Gson to JSON and back into that
                    // class, turning generic parsed objects into instances of it; on any failure
                    // the stored collection is returned as is.
                    Collection<K> ret = (Collection<K>) type.newInstance();

                    for (K k : ((Collection<K>) dat)) ret.add(EasyKitpvp.getInstance().getGson().fromJson(EasyKitpvp.getInstance().getGson().toJson(k), array));

                    return (T) ret;
                } catch (Exception x) {x.printStackTrace();return (T) type.cast(dat);}
            }

            return (T) type.cast(dat);
        }

        return defaultValue;
    }


    @Override
    public Integer getId() {
        return this.id;
    }

    @Override
    public HashMap<String, Object> getData() {
        return this.data;
    }

}
