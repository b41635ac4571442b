// Stand-in for the Minecraft server: the one world, its blocks in a map (AIR where none is set).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {

    private final CraftServer server;
    private final String name;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private final List<CraftItem> items = new ArrayList<>();

    public CraftWorld(CraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    /** Stub-only: the material at a position. */
    public synchronized Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    /** Stub-only: sets the material at a position. */
    public synchronized void setType(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            blocks.remove(List.of(x, y, z));
        } else {
            blocks.put(List.of(x, y, z), type);
        }
    }

    @Override
    public Location getSpawnLocation() {
        // This stub always returns 0, 64, 0, whereas CraftBukkit returns the spawn point set for
        // the world.
        return new Location(this, 0, 64, 0);
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item lands exactly at the location, unlike CraftBukkit, which adds a small random
        // offset.
        CraftItem drop = new CraftItem(server, location.clone(), item.clone());
        addItem(drop);
        return drop;
    }

    /** Stub-only: puts a dropped item on the ground. */
    public synchronized void addItem(CraftItem item) {
        items.add(item);
    }

    /** Stub-only: the items lying on the ground. */
    public synchronized List<CraftItem> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public String toString() {
        return "CraftWorld{name=" + name + "}";
    }
}
