/*
 * Declares per-player data access: typed reads and writes keyed by UserData, full, cache-only and
 * selective resets, presence checks, and derived values such as kill/death ratio and kit cooldown
 * state.
 */
package nl.cylabex.easykitpvp.data.user;

import java.util.HashMap;
import java.util.UUID;

import nl.cylabex.easykitpvp.data.kit.Kit;

public interface User {

    UUID getUniqueId();

    <T> T get(UserData dataValue);

    <T> void set(UserData dataValue, T value);

    <T> void insertData(UserData dataValue, Object object, Class<?> type);

    <T> void resetData();

    <T> void resetCache();

    <T> void reset(UserData userData);

    <T> void reset(UserData... userData);

    <T> boolean exists(UserData userData);

    <T> double getKdRatio();

    <T> boolean hasKitCooldown(Kit kit);

    <T> int getTimeLeftKitCooldown(Kit kit);

    HashMap<String, Object> getData();


}
