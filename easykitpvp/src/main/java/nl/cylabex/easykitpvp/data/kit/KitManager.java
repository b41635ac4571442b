package nl.cylabex.easykitpvp.data.kit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.util.Utilities;

import org.bukkit.entity.Player;

public class KitManager {

    /**
     * The hashmap with all kits
     */
    private final HashMap<Integer, Kit> kits;

    public KitManager() {
        this.kits = new HashMap<>();

        // Fails with a NullPointerException if the kits folder is missing or unreadable, since
        // listFiles() then returns null.
        for (File file : Objects.requireNonNull(EasyKitpvp.getInstance().getKitsFolder().listFiles())) {
            // Only names of the form "<integer>.json" are loaded; "5.json" gives id 5, while
            // "notes.txt" or "5.json.bak" is skipped.
            String[] nameParts = file.getName().split("\\.");

            if (nameParts.length > 1 && nameParts[1].equalsIgnoreCase("json") && Utilities.isInteger(nameParts[0])) {
                Kit kit = KitConfigBridge.loadKit(Integer.parseInt(nameParts[0]));

                // A kit that fails to load is left out rather than stored as null.
                if (kit != null) this.mergeData(kit);
            }
        }
    }

    /* Methods */
    public Kit getKit(int id) {
        // Returns null when no kit has this id.
        return this.kits.getOrDefault(id, null);
    }

    public Kit getKit(String name) {
        // Name matching ignores case, and when several kits share a name the first one in hash
        // order wins.
        return this.kits.values().stream().filter(kit -> kit.get(KitData.NAME).toString().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public List<Kit> getEnabledKits() {
        return this.kits.values().stream().filter(kit -> kit.<Boolean> get(KitData.ENABLED)).collect(Collectors.toList());
    }

    public List<Kit> getUnlockableKits() {
        // Unlockable means enabled and not restricted to a permission.
        return this.getEnabledKits().stream().filter(kit -> !kit.<Boolean> get(KitData.PERMSSIONS)).collect(Collectors.toList());
    }

    public HashMap<Integer, Kit> getKits() {
        return kits;
    }

    /**
     * put alone would give the same result; both branches leave the given kit stored under its id.
     */
    public void mergeData(Kit kit) {
        if (!this.kits.containsKey(kit.getId()))
            this.kits.put(kit.getId(), kit);
        else this.kits.replace(kit.getId(), kit);
    }


    /**
     * Get all enabled kits the player unlocked
     */
    public List<Kit> getUnlockedKits(Player player) {
        // Throws a NullPointerException if the user cannot be loaded, because getUser then returns
        // null.
        List<Integer> unlocked = EasyKitpvp.getInstance().getUserManager().getUser(player).get(UserData.KITS_UNLOCKED);
        List<Kit> unlockedKits = new ArrayList<>();

        for (Kit kit : this.getEnabledKits()) {
            boolean defaultKit = kit.get(KitData.DEFAULTKIT); // true if every player has this kit
            boolean permissionKit = kit.get(KitData.PERMSSIONS); // true if only players with permission can get this kit

            // A permission kit also needs the per-id permission "kitpvp.kit.use.<id>".
            if (permissionKit) {
                if (player.hasPermission("kitpvp.kit.use." + kit.getId())) {
                    if (defaultKit || unlocked.contains(kit.getId())) {
                        unlockedKits.add(kit);
                    }
                }
            }
            else {
                // Otherwise a default kit or an entry in the unlocked id list is enough.
                if (defaultKit || unlocked.contains(kit.getId())) {
                    unlockedKits.add(kit);
                }
            }
        }

        return unlockedKits;
    }

    /**
     * Get all enabled kits the player unlocked
     *
     * When sellable is true, permission kits and default kits are left out
     */
    public List<Kit> getUnlockedKits(Player player, boolean sellable) {
        if (!sellable) return this.getUnlockedKits(player);

        // Leaves only kits that were unlocked through the list, with neither flag set.
        return this.getUnlockedKits(player).stream().filter(kit -> !kit.<Boolean> get(KitData.PERMSSIONS) && !kit.<Boolean> get(KitData.DEFAULTKIT)).collect(Collectors.toList());
    }

    /**
     * Get all enabled kits without permission requirement that the player has not unlocked yet
     */
    public List<Kit> getNonUnlockedKits(Player player) {
        // getUnlockedKits is rebuilt for every enabled kit, so the cost grows with the square of
        // the kit count.
        return this.getEnabledKits().stream().filter(kit -> !kit.<Boolean> get(KitData.PERMSSIONS) && !this.getUnlockedKits(player).contains(kit)).collect(Collectors.toList());
    }

    /** Same as getUnlockedKits(Player, true) */
    @Deprecated
    public List<Kit> getBoughtKits(Player player) {
        return this.getUnlockedKits(player, true);
    }

}
