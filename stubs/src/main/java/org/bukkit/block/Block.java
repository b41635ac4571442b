// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {

    Material getType();

    void setType(Material type);

    Block getRelative(BlockFace face);

    Block getRelative(int modX, int modY, int modZ);
}
