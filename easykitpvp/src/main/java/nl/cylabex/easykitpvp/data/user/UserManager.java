/*
 * Keeps users in memory by UUID, filled at construction from every "<uuid>.json" file in the
 * players folder and then registered for login and quit events. Lookups by UUID or player load
 * from disk on a miss; login loads ahead of time and quit saves. The map may hold null for a user
 * whose file failed to load, and entries are not removed on quit.
 */
package nl.cylabex.easykitpvp.data.user;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.util.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class UserManager implements Listener {

    private final HashMap<UUID, User> users;

    public UserManager() {
        this.users = new HashMap<>();

        // listFiles returns null if the folder is missing or unreadable, and requireNonNull then
        // throws, stopping construction.
        for (File file : Objects.requireNonNull(EasyKitpvp.getInstance().getPlayersFolder().listFiles())) {
            String[] nameParts = file.getName().split("\\.");

            if (nameParts.length > 1 && nameParts[1].equalsIgnoreCase("json") && Utilities.isUUID(nameParts[0])) {
                User user = UserConfigBridge.loadUser(UUID.fromString(nameParts[0]));

                if (user != null) this.mergeData(user);
            }
        }

        Bukkit.getPluginManager().registerEvents(this, EasyKitpvp.getInstance());
    }

    /* Methods */
    public User getUser(UUID uuid) {
        // A failed load stores null under the UUID; because the key is then present, later calls
        // return null without reading the file again.
        if (!this.users.containsKey(uuid)) this.users.put(uuid, UserConfigBridge.loadUser(uuid));

        return this.users.getOrDefault(uuid, null);
    }

    public User getUser(Player player) {
        if (player == null) return null;

        return this.getUser(player.getUniqueId());
    }

    public User getUser(String name) {
        // Searches only users already in memory, so a user never loaded is not found by name; the
        // null left by a failed load is passed over.
        for (User user : this.users.values()) if (user != null && user.get(UserData.DISPLAYNAME).toString().equalsIgnoreCase(name)) return user;

        return null;
    }


    /* Events */
    @EventHandler
    public void onLogin(PlayerLoginEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();

        if (!this.users.containsKey(uuid)) this.users.put(uuid, UserConfigBridge.loadUser(uuid));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // If the user is not cached, this reads it from disk before saving.
        User user = this.getUser(event.getPlayer());

        // A user stored as null after a failed load is not saved, so its file is left untouched.
        if (user != null) {
            UserConfigBridge.save(user);
        }
    }

    /* Others */
    public void mergeData(User user) {
        if (!this.users.containsKey(user.getUniqueId())) this.users.put(user.getUniqueId(), user);
        else this.users.replace(user.getUniqueId(), user);
    }

    public HashMap<UUID, User> getUsers() {
        return users;
    }
}
