// Stand-in for the Minecraft server: a block's type captured at one moment.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class CraftBlockState {

    private final Material type;

    public CraftBlockState(Block block) {
        this.type = block.getType();
    }

    public Material getType() {
        return type;
    }
}
