package nl.cylabex.easykitpvp.data.user;

import java.util.HashMap;
import java.util.UUID;

import nl.cylabex.easykitpvp.data.kit.Kit;

public interface User {

    /**
     * Returns the user's uuid
     */
    UUID getUniqueId();

    /**
     * Returns the generic type of given value
     */
    <T> T get(UserData dataValue);

    /**
     * Sets the generic value of data
     */
    <T> void set(UserData dataValue, T value);

    /**
     * Inserts data into the user object
     */
    <T> void insertData(UserData dataValue, Object object, Class<?> type);

    /**
     * Reset all data to it's default value
     */
    <T> void resetData();

    /**
     * Reset all cache to it's default value
     */
    <T> void resetCache();

    /**
     * Reset data type to it's default value
     */
    <T> void reset(UserData dataValue);

    /**
     * Reset each given data type to it's default value
     */
    <T> void reset(UserData... dataValues);

    /**
     * Checks if a value has been set
     */
    <T> boolean exists(UserData dataValue);

    /**
     * Returns the user's KD Ratio
     */
    <T> double getKdRatio();

    /**
     * Returns if the given kit has cooldown
     */
    <T> boolean hasKitCooldown(Kit kit);

    /**
     * Returns the amount of left cooldown given by a kit
     */
    <T> int getTimeLeftKitCooldown(Kit kit);

    /**
     * Returns all data
     */
    HashMap<String, Object> getData();
}
