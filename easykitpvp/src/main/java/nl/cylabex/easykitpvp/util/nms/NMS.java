/*
 * Reads the running server's version from the package name of the Bukkit server class and resolves
 * items whose names depend on that version. getVersion maps the last package segment to a Version
 * constant. The ids of those constants order them for isHigherOrEqual and isLowerOrEqual.
 */
package nl.cylabex.easykitpvp.util.nms;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NMS {

    public static String getVersionName() {
        final String packageName = Bukkit.getServer().getClass().getPackage().getName();
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    public static Version getVersion() {
        final String version = getVersionName();
        // Only prefixes from v1_8 to v1_16 are matched, so v1_7 is never returned and any other
        // segment yields null, which callers must handle.
        if (version.startsWith("v1_8")) {
            return Version.v1_8;
        } else if (version.startsWith("v1_9")) {
            return Version.v1_9;
        } else if (version.startsWith("v1_10")) {
            return Version.v1_10;
        } else if (version.startsWith("v1_11")) {
            return Version.v1_11;
        } else if (version.startsWith("v1_12")) {
            return Version.v1_12;
        } else if (version.startsWith("v1_13")) {
            return Version.v1_13;
        } else if (version.startsWith("v1_14")) {
            return Version.v1_14;
        } else if (version.startsWith("v1_15")) {
            return Version.v1_15;
        } else if (version.startsWith("v1_16")) {
            return Version.v1_16;
        } else {
            return null;
        }
    }

    @RequiredArgsConstructor
    @Getter
    public enum Version {

        v1_7("1.7", 1),
        v1_8("1.8", 2),
        v1_9("1.9", 3),
        v1_10("1.10", 4),
        v1_11("1.11", 5),
        v1_12("1.12", 6),
        v1_13("1.13", 7),
        v1_14("1.14", 8),
        v1_15("1.15", 9),
        v1_16("1.16", 10),

        ;

        private final String name;
        /**
         * The rank rises with each release, e.g. v1_13 (7) isHigherOrEqual v1_8 (2) is true.
         */
        private final int id;

        public boolean isHigherOrEqual(Version version) {
            return this.id >= version.id;
        }

        public boolean isLowerOrEqual(Version version) {
            return this.id <= version.id;
        }

    }

    private static String getPackageVersion() {
        // Dots become commas before the split, and index 3 is the segment after
        // org.bukkit.craftbukkit.
        return Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
    }

    /**
     * Loads CraftItemStack for the running version by reflection, printing the stack trace and
     * returning null when the class is absent.
     */
    public static Class<?> getCraftItemStack() {
        try {
            return Class.forName("org.bukkit.craftbukkit." + getPackageVersion() + ".inventory.CraftItemStack");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the PLAYER_HEAD name first; where Material.valueOf rejects it, falls back to
     * SKULL_ITEM with data value 3.
     */
    public static ItemStack getSkullMaterial() {
        try {
            return new ItemStack(Material.valueOf("PLAYER_HEAD"), 1);
        } catch (IllegalArgumentException ex) {
            return new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
        }
    }

}
