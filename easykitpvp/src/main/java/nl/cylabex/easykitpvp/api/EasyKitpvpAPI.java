/*
 * Static entry points for other plugins, each forwarding one call to the user, kit or game manager
 * on the plugin instance. They work only after onEnable has set the instance and built the
 * managers, and results are passed back unchanged, so getUser may give null as onDisable allows
 * for.
 */
package nl.cylabex.easykitpvp.api;

import java.util.List;
import java.util.UUID;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.user.User;

import org.bukkit.entity.Player;

public class EasyKitpvpAPI {

    public static User getUser(UUID uniqueId) {
        return EasyKitpvp.getInstance().getUserManager().getUser(uniqueId);
    }

    public static User getUser(Player player) {
        return EasyKitpvp.getInstance().getUserManager().getUser(player);
    }

    public static Kit getKit(Integer id) {
        return EasyKitpvp.getInstance().getKitManager().getKit(id);
    }

    public static Kit getKit(String name) {
        return EasyKitpvp.getInstance().getKitManager().getKit(name);
    }

    public static List<Kit> getEnabledKits() {
        return EasyKitpvp.getInstance().getKitManager().getEnabledKits();
    }

    public static List<Kit> getUnlockableKits() {
        return EasyKitpvp.getInstance().getKitManager().getUnlockableKits();
    }


    public static boolean isFighting(Player player) {
        return EasyKitpvp.getInstance().getGameManager().isFighting(player);
    }

    /**
     * Unlocked, bought and non-unlocked lists are each worked out by the kit manager for the given
     * player.
     */
    public static List<Kit> getUnlockedKits(Player player) {
        return EasyKitpvp.getInstance().getKitManager().getUnlockedKits(player);
    }

    public static List<Kit> getBoughtKits(Player player) {
        return EasyKitpvp.getInstance().getKitManager().getBoughtKits(player);
    }

    public static List<Kit> getNonUnlockedKits(Player player) {
        return EasyKitpvp.getInstance().getKitManager().getNonUnlockedKits(player);
    }


}
