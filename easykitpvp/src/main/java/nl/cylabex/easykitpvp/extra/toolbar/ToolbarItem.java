/*
 * Describes one toolbar item stored under "items.<name>" in the items configuration. load fills in
 * its material, display name, lore, enabled flag and slot, then returns itself so an item can be
 * created and loaded in one expression.
 */
package nl.cylabex.easykitpvp.extra.toolbar;

import java.util.ArrayList;

import lombok.Getter;

import nl.cylabex.easykitpvp.util.common.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

@Getter
public class ToolbarItem {

    @Getter private final String name;

    private boolean enabled;
    private ItemStack itemstack;
    private int slot;

    public ToolbarItem(String name) {
        this.name = name;
    }

    public String getPath() {
        return "items."+name;
    }

    public ToolbarItem load(FileConfiguration config) {

        // An unrecognised material name, such as a misspelled one, falls back to a barrier block
        // instead of failing.
        Material material = Material.getMaterial(config.getString(getPath()+".item"));
        ItemBuilder builder = new ItemBuilder( (material != null ? material : Material.BARRIER) );

        builder.setDisplayName(config.getString(getPath()+".name"));
        builder.setLore(new ArrayList<>( config.getStringList(getPath()+".lore") ));

        this.enabled = config.getBoolean(getPath()+".enabled");
        this.itemstack = builder.build();

        this.slot = config.getInt(getPath()+".slot");

        return this;
    }

}
