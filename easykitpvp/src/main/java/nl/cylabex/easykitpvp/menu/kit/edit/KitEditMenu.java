/*
 * Builds the six-row editor for the kit cached on the user under _CACHE_KIT_EDITING, with a status
 * item summing up the kit and a button for each setting. The cost, sell, icon, description, name
 * and cooldown buttons only set a matching flag on the user, send a prompt and close the menu. The
 * kit itself is not changed by those buttons. The permission and default-kit buttons change the
 * kit directly and reopen the menu so it redraws. The preview and effects buttons open other
 * menus. The items button copies the player's inventory into the kit, merges it through the kit
 * manager and saves it.
 */
package nl.cylabex.easykitpvp.menu.kit.edit;

import java.util.ArrayList;
import java.util.Arrays;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitConfigBridge;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.menu.kit.KitPreviewMenu;
import nl.cylabex.easykitpvp.util.common.DateUtilities;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitEditMenu implements InventoryProvider {

    /**
     * One shared inventory definition backed by a single provider instance; every open runs init
     * again, which is how the toggle buttons redraw after they change the kit.
     */
    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("kit_edit_menu").provider(new KitEditMenu())
            .size(6, 9).title("&aKit edit").build();

    @Override
    public void init(Player player, User user, InventoryContents contents) {
        // The kit must already be cached on the user before this menu opens; every button reads
        // and changes that same cached Kit object.
        final Kit kit = user.get(UserData._CACHE_KIT_EDITING);
        // Every editing flag and effect-wizard cache is cleared on each init, so any reopen
        // cancels a pending text edit and drops a half-built effect. This covers a toggle click
        // and the effects menu's back arrow.
        user.reset(UserData._CACHE_KIT_EDITING_COST);
        user.reset(UserData._CACHE_KIT_EDITING_SELL);
        user.reset(UserData._CACHE_KIT_EDITING_ICON);
        user.reset(UserData._CACHE_KIT_EDITING_DESCRIPTION);
        user.reset(UserData._CACHE_KIT_EDITING_NAME);
        user.reset(UserData._CACHE_KIT_EDITING_COOLDOWN);
        user.reset(UserData._CACHE_KIT_EDITING_EFFECT_TYPE);
        user.reset(UserData._CACHE_KIT_EDITING_EFFECT_SECONDS);
        user.reset(UserData._CACHE_KIT_EDITING_EFFECT_AMPLIFIER);
        user.reset(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT);

        ArrayList<String> status_lore = new ArrayList<>();
        status_lore.add("&fName: &a" + kit.get(KitData.NAME));
        status_lore.add("&fDescription: &a" + kit.get(KitData.DESCRIPTION));
        // Both parts come from the same CREATED millisecond value, the hours-style format first
        // and then the day-style format.
        status_lore.add("&fCreated: &a" + DateUtilities.milliesToDateHours(kit.get(KitData.CREATED))+ " " + DateUtilities.milliesToDateDay(kit.get(KitData.CREATED)));
        status_lore.add("");
        status_lore.add("&fCost price: &a" + kit.get(KitData.COSTPRICE));
        status_lore.add("&fSell price: &a" + kit.get(KitData.SELLPRICE));
        status_lore.add("");
        // Only a value equal to Boolean true shows Yes; false shows No.
        status_lore.add("&fRequire permissions: &a" + (kit.get(KitData.PERMSSIONS).equals(true) ? "Yes" : "No"));
        status_lore.add("&fIs default: &a" + (kit.get(KitData.DEFAULTKIT).equals(true) ? "Yes" : "No"));
        ArrayList<String> permissions_lore = new ArrayList<>();
        // The permission node is built from the kit id, so a kit with id warrior shows
        // kitpvp.kit.use.warrior.
        if (kit.get(KitData.PERMSSIONS).equals(true)) {
            permissions_lore.add("&7For this kit you need permissions.");
            permissions_lore.add("&7The permission for this kit is:");
            permissions_lore.add("&ekitpvp.kit.use." + kit.getId());
        } else {
            permissions_lore.add("&7Players don't need permissions.");
            permissions_lore.add("&7for this kit. Click to enable");
            permissions_lore.add("&7permissions for this kit.");
        }

        // Three lore variants follow the rule the toggle handlers enforce. A default kit gets a
        // warning, a non-default kit with permissions on is told to disable them first, and any
        // other kit gets a plain click hint.
        ArrayList<String> isdefault_lore = new ArrayList<>();
        if (kit.get(KitData.DEFAULTKIT).equals(true)) {
            isdefault_lore.add("&7A default kit is a kit that");
            isdefault_lore.add("&7everyone can use for free");
            isdefault_lore.add("");
            isdefault_lore.add("&cWhen you disable this,");
            isdefault_lore.add("&cplayers that don't have this");
            isdefault_lore.add("&ckit unlocked will no longer");
            isdefault_lore.add("&cbe able to use this kit!");
        } else {
            if (kit.get(KitData.PERMSSIONS).equals(true)) {
                isdefault_lore.add("&7A default kit is a kit that");
                isdefault_lore.add("&7everyone can use for free");
                isdefault_lore.add("");
                isdefault_lore.add("&cTo enable this please disable");
                isdefault_lore.add("&cthe permission setting!");
            } else {
                isdefault_lore.add("&7A default kit is a kit that");
                isdefault_lore.add("&7everyone can use for free");
                isdefault_lore.add("");
                isdefault_lore.add("&7Click to make this kit a default kit.");
            }
        }
        ArrayList<String> items_lore = new ArrayList<>();
        items_lore.add("&7When you click this item");
        items_lore.add("&7the kit items will change");
        items_lore.add("&7to your inventory items.");

        // The status item uses the kit's own icon, so ICON must hold a Material or this cast
        // throws ClassCastException.
        ItemStack status = new ItemBuilder(new ItemStack((Material)kit.get(KitData.ICON))).setDisplayName("&c" + kit.get(KitData.NAME)).setLore(status_lore).build();
        ItemStack cost = new ItemBuilder(new ItemStack(Material.GOLD_NUGGET)).setDisplayName("&eCost: &7" + kit.get(KitData.COSTPRICE)).setLore("&7Click to edit this.").build();
        ItemStack preview = new ItemBuilder(new ItemStack(Material.EYE_OF_ENDER)).setDisplayName("&ePreview").setLore("&7Click to preview this kit.").build();
        ItemStack icon = new ItemBuilder(new ItemStack(Material.ITEM_FRAME)).setDisplayName("&eIcon: &7" + ((Material)kit.get(KitData.ICON)).name()).setLore("&7Click to edit this.").build();
        ItemStack effects = new ItemBuilder(new ItemStack(Material.POTION)).setDisplayName("&eEffects").setLore("&7Click to edit the kit effects.").build();
        ItemStack sell = new ItemBuilder(new ItemStack(Material.REDSTONE)).setDisplayName("&eSell: &7" + kit.get(KitData.SELLPRICE)).setLore("&7Click to edit this.").build();
        // Both toggle items use INK_SACK with one damage value when the setting is on and another
        // when it is off, so the item variant alone shows the state.
        ItemStack permissions = new ItemBuilder(kit.get(KitData.PERMSSIONS).equals(true) ? new ItemStack(Material.INK_SACK, 1, (short)10) : new ItemStack(Material.INK_SACK, 1, (short)1)).setDisplayName("&eRequire permission").setLore(permissions_lore).build();
        ItemStack isdefaultkit = new ItemBuilder(kit.get(KitData.DEFAULTKIT).equals(true) ? new ItemStack(Material.INK_SACK, 1, (short)10) : new ItemStack(Material.INK_SACK, 1, (short)1)).setDisplayName("&eDefault kit").setLore(isdefault_lore).build();
        ItemStack description = new ItemBuilder(new ItemStack(Material.BOOK_AND_QUILL)).setDisplayName("&eDescription: &7" + kit.get(KitData.DESCRIPTION)).setLore("&7Click to edit this.").build();
        ItemStack name = new ItemBuilder(new ItemStack(Material.NAME_TAG)).setDisplayName("&eName: &7" + kit.get(KitData.NAME)).setLore("&7Click to edit this.").build();
        ItemStack cooldown = new ItemBuilder(new ItemStack(Material.NETHER_STAR)).setDisplayName("&eCooldown: &7" + DateUtilities.formatSecondsLong((Integer)kit.get(KitData.COOLDOWN))).setLore("&7Click to edit this.").build();
        ItemStack items = new ItemBuilder(new ItemStack(Material.CHEST)).setDisplayName("&eChange items: &7").setLore(items_lore).build();

        contents.set(new SlotPos(4), ClickableItem.empty(status));
        // Each text-field button follows the same pattern: it sets its editing flag to true, sends
        // the matching prompt and closes the menu; nothing on the kit changes here.
        contents.set(new SlotPos(10), ClickableItem.create(cost, e -> {
            user.set(UserData._CACHE_KIT_EDITING_COST, true);
            player.sendMessage(Message.KIT_EDIT_COST.getMessage());
            INVENTORY.close(player);
        }));
        contents.set(new SlotPos(12), ClickableItem.create(preview, e -> {
            user.set(UserData._CACHE_KIT_PREVIEW, kit);
            KitPreviewMenu.INVENTORY.open(player);
        }));
        contents.set(new SlotPos(14), ClickableItem.create(icon, e -> {
            user.set(UserData._CACHE_KIT_EDITING_ICON, true);
            player.sendMessage(Message.KIT_EDIT_ICON.getMessage());
            INVENTORY.close(player);
        }));
        contents.set(new SlotPos(16), ClickableItem.create(effects, e -> {
            KitEffectMenu.INVENTORY.open(player);
        }));
        contents.set(new SlotPos(28), ClickableItem.create(sell, e -> {
            user.set(UserData._CACHE_KIT_EDITING_SELL, true);
            player.sendMessage(Message.KIT_EDIT_SELL.getMessage());
            INVENTORY.close(player);
        }));
        contents.set(new SlotPos(30), ClickableItem.create(permissions, e -> {
            // Turning permissions off is always allowed. Turning them on is refused with a message
            // while the kit is a default kit, so this menu never makes a kit both default and
            // permission-locked.
            if (kit.get(KitData.PERMSSIONS).equals(true)) {
                kit.set(KitData.PERMSSIONS, false);
                // Reopening reruns init, so the lore and item variant reflect the new value.
                INVENTORY.open(player);
            } else {
                if (kit.get(KitData.DEFAULTKIT).equals(false)) {
                    kit.set(KitData.PERMSSIONS, true);
                    INVENTORY.open(player);
                } else {
                    // The kit name, cast to String, replaces %kit% in the refusal message.
                    player.sendMessage(Message.KIT_EDIT_PERMISSIONS_DISABLE_DEFAULTKIT.getMessage().replace("%kit%", (String) kit.get(KitData.NAME)));
                }
            }
        }));
        contents.set(new SlotPos(32), ClickableItem.create(isdefaultkit, e -> {
            // Mirror of the permission toggle: default can always be switched off, but only
            // switched on while permissions are off.
            if (kit.get(KitData.DEFAULTKIT).equals(true)) {
                kit.set(KitData.DEFAULTKIT, false);
                INVENTORY.open(player);
            } else {
                if (kit.get(KitData.PERMSSIONS).equals(false)) {
                    kit.set(KitData.DEFAULTKIT, true);
                    INVENTORY.open(player);
                } else {
                    player.sendMessage(Message.KIT_EDIT_DEFAULTKIT_DISABLE_PERMISSIONS.getMessage().replace("%kit%", (String) kit.get(KitData.NAME)));
                }
            }
        }));
        contents.set(new SlotPos(34), ClickableItem.create(description, e -> {
            user.set(UserData._CACHE_KIT_EDITING_DESCRIPTION, true);
            player.sendMessage(Message.KIT_EDIT_DESCRIPTION.getMessage());
            INVENTORY.close(player);
        }));
        contents.set(new SlotPos(47), ClickableItem.create(name, e -> {
            user.set(UserData._CACHE_KIT_EDITING_NAME, true);
            player.sendMessage(Message.KIT_EDIT_NAME.getMessage());
            INVENTORY.close(player);
        }));
        contents.set(new SlotPos(49), ClickableItem.create(cooldown, e -> {
            user.set(UserData._CACHE_KIT_EDITING_COOLDOWN, true);
            player.sendMessage(Message.KIT_EDIT_COOLDIWN.getMessage());
            INVENTORY.close(player);
        }));
        // Replaces the kit's armor and contents with the player's current inventory
        contents.set(new SlotPos(51), ClickableItem.create(items, e -> {
            // Armor is copied slot by slot. The contents array is then wrapped in a new ArrayList,
            // so the kit holds a resizable list rather than the fixed-size Arrays.asList view.
            kit.set(KitData.HELMET, player.getInventory().getHelmet());
            kit.set(KitData.CHESTPLATE, player.getInventory().getChestplate());
            kit.set(KitData.LEGGINGS, player.getInventory().getLeggings());
            kit.set(KitData.BOOTS, player.getInventory().getBoots());
            kit.set(KitData.CONTENTS, new ArrayList<>(Arrays.asList(player.getInventory().getContents())));
            // The updated kit goes to the kit manager's mergeData and is then saved through
            // KitConfigBridge; the menu stays open and is not redrawn.
            EasyKitpvp.getInstance().getKitManager().mergeData(kit);
            KitConfigBridge.save(kit);
        }));

    }

    /**
     * Nothing refreshes per tick; the menu only changes by being reopened.
     */
    @Override
    public void update(Player player, User user, InventoryContents contents) {

    }
}
