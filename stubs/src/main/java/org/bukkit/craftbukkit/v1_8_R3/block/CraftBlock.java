// Stand-in for the Minecraft server: a block position of the world; its type lives in the world.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class CraftBlock implements Block {

    private final CraftWorld world;
    private final int x;
    private final int y;
    private final int z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return world.getType(x, y, z);
    }

    @Override
    public void setType(Material type) {
        world.setType(x, y, z, type);
    }

    @Override
    public Block getRelative(BlockFace face) {
        return getRelative(face.getModX(), face.getModY(), face.getModZ());
    }

    @Override
    public Block getRelative(int modX, int modY, int modZ) {
        return world.getBlockAt(x + modX, y + modY, z + modZ);
    }

    /** Stub-only: the type of this block as it is now, kept when the block changes. */
    public CraftBlockState getState() {
        return new CraftBlockState(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CraftBlock)) return false;
        CraftBlock other = (CraftBlock) obj;
        return world == other.world && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return ((y << 24) ^ (x << 12) ^ z) ^ world.hashCode();
    }

    @Override
    public String toString() {
        return "CraftBlock{x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + "}";
    }
}
