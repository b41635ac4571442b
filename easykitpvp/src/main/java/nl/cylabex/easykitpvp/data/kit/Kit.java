/*
 * A kit: an id plus values keyed by KitData, with the raw key-to-value map exposed.
 */
package nl.cylabex.easykitpvp.data.kit;

import java.util.HashMap;

public interface Kit {

    Integer getId();
    <T> T get(KitData key);
    <T> void set(KitData key, T value);
    void insertData(KitData key, Object value, Class<?> type);
    HashMap<String, Object> getData();

}
