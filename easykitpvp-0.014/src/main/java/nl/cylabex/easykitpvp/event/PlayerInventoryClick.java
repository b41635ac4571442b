/*
 * Dispatches every inventory click for a kit PvP plugin. It first checks whether the clicked item
 * equals one of three hotbar items (selector, shop, unlocker) and opens the matching menu. It then
 * picks a branch by the open inventory's title and acts on the clicked slot. The menus chain
 * through this one handler: kit selection leads to the unlocked and permission kit lists, and the
 * kit edit menu leads to preview and to the effect menus. The effect menus walk through effect
 * type, duration and amplifier. State that spans clicks sits outside the listener, in the user's
 * editing kit and edit type and in a per-player status kept in the effect inventory's edit_menu
 * map keyed by UUID.
 */
package nl.cylabex.easykitpvp.event;

import java.util.ArrayList;
import java.util.List;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.Config;
import nl.cylabex.easykitpvp.data.Settings;
import nl.cylabex.easykitpvp.event.custom.PlayerStatusChangeEvent;
import nl.cylabex.easykitpvp.inventorys.KitEffect;
import nl.cylabex.easykitpvp.managers.FileManager;
import nl.cylabex.easykitpvp.managers.InventoryManager;
import nl.cylabex.easykitpvp.managers.KitManager;
import nl.cylabex.easykitpvp.managers.MessageManager;
import nl.cylabex.easykitpvp.managers.ScoreboardManager;
import nl.cylabex.easykitpvp.managers.SkullManager;
import nl.cylabex.easykitpvp.managers.UserManager;
import nl.cylabex.easykitpvp.utilities.Utilities;
import nl.cylabex.easykitpvp.variables.Effect;
import nl.cylabex.easykitpvp.variables.Kit;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps no state of its own besides manager references; Bukkit calls the single handler below once
 * this object is registered as a Listener.
 */
public class PlayerInventoryClick implements Listener {

    /**
     * The managers are read from Main once, when the listener is constructed, so Main's managers
     * must exist by then; if a getter later returned a different object, these fields would still
     * hold the earlier one.
     */
    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    /**
     * Handles clicks in the plugin's menus and on its hotbar items.
     */
    @EventHandler
    public void on(InventoryClickEvent e) {
        // The clicking entity is treated as a Player, because every branch below opens menus or
        // sends messages to it.
        Player p = (Player) e.getWhoClicked();

        // Get user (could be null)
        User user = userManager.getUserByPlayer(p);

        // The stack must be non-null, carry item meta and not be air before it is compared with
        // the selector stack from the item manager, so plain or empty slots never reach the
        // comparison.
        if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && !e.getCurrentItem().getType().equals(Material.AIR) && e.getCurrentItem().equals(Main.getInstance().getItemManager().getSelector().getStack())) {
            // With BUILDMODE on, a player listed in PlayerBlockPlace.buildmode keeps normal
            // inventory behaviour: the click is not cancelled and no menu opens. Every other
            // player gets the cancelled click and the menu.
            if (Main.getInstance().getSettingsManager().getSetting("BUILDMODE")) {
                if (!PlayerBlockPlace.buildmode.contains(p.getUniqueId())) {
                    e.setCancelled(true);
                    p.openInventory(Main.getInstance().getInventoryManager().getKitSelection().getInventory(p));
                }
            } else {
                e.setCancelled(true);
                p.openInventory(Main.getInstance().getInventoryManager().getKitSelection().getInventory(p));
            }
            // Only the selector branch returns here. Shop and unlocker clicks go on to the title
            // checks below, where the title of the menu they just opened decides nothing more for
            // this click.
            return;
        }

        // Same rule as the selector, but for the shop item, which always opens the shop on page 1.
        if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && !e.getCurrentItem().getType().equals(Material.AIR) && e.getCurrentItem().equals(Main.getInstance().getItemManager().getShop().getStack())) {
            if (Main.getInstance().getSettingsManager().getSetting("BUILDMODE")) {
                if (!PlayerBlockPlace.buildmode.contains(p.getUniqueId())) {
                    e.setCancelled(true);
                    p.openInventory(Main.getInstance().getInventoryManager().getKitShop().getInventory(p, 1));
                }
            } else {
                e.setCancelled(true);
                p.openInventory(Main.getInstance().getInventoryManager().getKitShop().getInventory(p, 1));
            }
        }

        // Same rule again for the unlocker item, which opens the kit unlocker menu.
        if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && !e.getCurrentItem().getType().equals(Material.AIR) && e.getCurrentItem().equals(Main.getInstance().getItemManager().getUnlocker().getStack())) {
            if (Main.getInstance().getSettingsManager().getSetting("BUILDMODE")) {
                if (!PlayerBlockPlace.buildmode.contains(p.getUniqueId())) {
                    e.setCancelled(true);
                    p.openInventory(Main.getInstance().getInventoryManager().getKitUnlocker().getInventory(p));
                }
            } else {
                e.setCancelled(true);
                p.openInventory(Main.getInstance().getInventoryManager().getKitUnlocker().getInventory(p));
            }
        }

        // Menus are told apart by their colored titles, using coloraMSG on "&8..." text, so these
        // strings must match the titles the inventory classes build. Most branches use contains,
        // so a title only has to include the prefix.
        if (e.getInventory().getName().contains(utilities.coloraMSG("&8Kit shop", false))) {

            // Buying changes the user's coins and kits, so a player whose data is not loaded only
            // gets an error message.
            if (user == null) {
                p.sendMessage(messageManager.getMessage("ERROR_DATANOTLOADED_YOURSELF"));
                return;
            }

            // The page number is whatever remains after the colored "&8Kit shop #" prefix is
            // removed. For example, the prefix followed by "3" gives page 3, so the title must end
            // in nothing but the page digits for parseInt to succeed.
            int page = Integer.parseInt(e.getInventory().getName().replace(utilities.coloraMSG("&8Kit shop #", false), ""));

            // Cancelling before the slot checks also blocks clicks in the player's own inventory
            // while the shop is open.
            e.setCancelled(true);
            // Raw slots number the top inventory first, so a raw slot at or past its size is in
            // the bottom inventory. In a 54-slot menu, raw slot 54 is the player's first inventory
            // slot and is ignored here.
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            // Slots 0 to 44 are the first five rows, which hold kit icons. The sixth row, slots 45
            // to 53, holds navigation.
            if (e.getSlot() >= 0 && e.getSlot() <= 44) {
                // Empty air slots inside the kit area are ignored.
                if (!e.getCurrentItem().getType().equals(Material.AIR)) {

                    // The kit is found by the icon's display name with color codes stripped, so
                    // each kit's name must match its icon title and be unique enough for
                    // getKitByname.
                    Kit kit = kitManager.getKitByname(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
                    if (kit != null) {
                        // Only kits that need no permission can be bought. A permission kit
                        // clicked here only sends ERROR_NOBUYKIT and keeps the shop open.
                        if (!kit.requiredPermissions()) {

                            // Left click buys and right click opens a read-only preview. Shift,
                            // middle and other click types do nothing.
                            if (e.getClick() == ClickType.LEFT) {

                                // The purchase needs coins of at least the cost. For example, 100
                                // coins buys a kit costing 100 and leaves 0, while 99 coins gets
                                // KIT_NOTENOUGH.
                                if (user.getCoins() >= kit.getCost()) {
                                    p.closeInventory();
                                    // %kit% is replaced literally. %coins% goes through
                                    // replaceAll, whose pattern has no regex metacharacters, so it
                                    // matches literally too.
                                    p.sendMessage(messageManager.getMessage("KIT_BOUGHT").replace("%kit%", kit.getName()).replaceAll("%coins%", "" + kit.getCost()));
                                    // The kit id is added and the cost subtracted before the
                                    // status event fires, so listeners of PlayerStatusChangeEvent
                                    // see the new kit list and coin total.
                                    user.addKit(kit.getId());
                                    user.setCoins(user.getCoins() - kit.getCost());
                                    // Call event
                                    Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(p));
                                } else {
                                    p.closeInventory();
                                    p.sendMessage(messageManager.getMessage("KIT_NOTENOUGH"));
                                }
                            } else if (e.getClick() == ClickType.RIGHT) {
                                // The preview is opened with false. The edit flow opens it with
                                // true and sets edittype PREVIEW, and only then does the preview's
                                // back slot return to the edit menu.
                                p.openInventory(inventoryManager.getKitPreview().getInventory(kit, false));
                            }

                        } else {
                            p.sendMessage(messageManager.getMessage("ERROR_NOBUYKIT"));
                        }
                    } else {
                        // An icon whose name matches no kit just closes the menu.
                        p.closeInventory();
                    }
                }
            } else {

                // Slot 48 asks genPage for the page below the current one and slot 50 for the page
                // above. Slot 49 is a display slot that does nothing.
                if (e.getSlot() == 48) {
                    p.openInventory(inventoryManager.getKitShop().getInventory(p, utilities.genPage(page, "DOWN")));
                } else if (e.getSlot() == 49) {
                    e.setCancelled(true);
                } else if (e.getSlot() == 50) {
                    p.openInventory(inventoryManager.getKitShop().getInventory(p, utilities.genPage(page, "UP")));
                }
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Unlocked kits", false))) {

            // Selling and selecting both need the user's data, so an unloaded user gets an error
            // and nothing else happens.
            if (user == null) {
                p.sendMessage(messageManager.getMessage("ERROR_DATANOTLOADED_YOURSELF"));
                return;
            }

            // Same page parsing as the shop, with the "&8Unlocked kits #" prefix removed from the
            // title.
            int page = Integer.parseInt(e.getInventory().getName().replace(utilities.coloraMSG("&8Unlocked kits #", false), ""));

            e.setCancelled(true);
            // Clicks in the player's own inventory are already cancelled above and need no further
            // handling.
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            if (e.getSlot() >= 0 && e.getSlot() <= 44) {
                e.setCancelled(true);
                if (!e.getCurrentItem().getType().equals(Material.AIR)) {

                    // The kit is resolved from the stripped icon name, as in the shop.
                    Kit kit = kitManager.getKitByname(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
                    if (kit != null) {

                        // Right click sells a kit. Default kits cannot be sold and only get
                        // KIT_EDIT_PERMISSION_CANTSELL. The status event below is called after any
                        // right or left click on a known kit, including the refused sale.
                        if (e.getClick() == ClickType.RIGHT) {
                            if (!kit.isDefaultkit()) {
                                p.sendMessage(messageManager.getMessage("KIT_SOLD").replace("%kit%", kit.getName()).replaceAll("%coins%", "" + kit.getSell()));
                                // The player is paid the kit's sell value, not its cost. For
                                // example, 50 coins plus a sell value of 20 gives 70, and then the
                                // kit id is removed from the user.
                                user.setCoins(user.getCoins() + kit.getSell());
                                user.removeKit(kit.getId());
                                p.closeInventory();
                            } else {
                                p.sendMessage(messageManager.getMessage("KIT_EDIT_PERMISSION_CANTSELL").replace("%kit%", kit.getName()));
                            }
                        } else if (e.getClick() == ClickType.LEFT) {
                            // When the onkitselect random spawn option is on (toggled in the
                            // randomspawn settings menu, slot 13), the player is teleported before
                            // the kit is handed out.
                            if (Main.getInstance().getSpawnManager().spawnsEnabled.get("ONKITSELECT")) {
                                utilities.teleportToRandomSpawn(p);
                            }
                            p.sendMessage(messageManager.getMessage("KIT_SELECTED").replace("%kit%", kit.getName()));

                            // The player is added to in_arena only when absent, which keeps one
                            // entry per player. Players outside in_arena are the ones that get
                            // lobby items back when the kit unlocker setting is toggled.
                            if (!utilities.in_arena.contains(p.getUniqueId()))
                                utilities.in_arena.add(p.getUniqueId());

                            // After the kit is given, health is set to the player's maximum and
                            // food to 20, the full hunger bar, so each selection starts fresh.
                            kitManager.giveKit(p, kit.getId());
                            p.setHealth(p.getMaxHealth());
                            p.setFoodLevel(20);
                            p.closeInventory();
                        }

                        // Call event
                        Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(p));

                    } else {
                        // A name that matches no kit closes the menu without any status event.
                        p.closeInventory();
                    }
                }
            } else {
                // Navigation reopens the unlocked-kit selector on the neighbouring page from
                // genPage. Slot 45 goes back to the kit selection menu.
                if (e.getSlot() == 48) {
                    e.setCancelled(true);
                    p.openInventory(inventoryManager.getKitSelector().getInventory(p, utilities.genPage(page, "DOWN")));
                } else if (e.getSlot() == 49) {
                    e.setCancelled(true);
                } else if (e.getSlot() == 50) {
                    e.setCancelled(true);
                    p.openInventory(inventoryManager.getKitSelector().getInventory(p, utilities.genPage(page, "UP")));
                } else if (e.getSlot() == 45) {
                    p.openInventory(inventoryManager.getKitSelection().getInventory(p));
                }
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Permission kits", false))) {

            if (user == null) {
                p.sendMessage(messageManager.getMessage("ERROR_DATANOTLOADED_YOURSELF"));
                return;
            }

            // Same page parsing, with the "&8Permission kits #" prefix removed.
            int page = Integer.parseInt(e.getInventory().getName().replace(utilities.coloraMSG("&8Permission kits #", false), ""));

            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            if (e.getSlot() >= 0 && e.getSlot() <= 44) {
                e.setCancelled(true);
                if (!e.getCurrentItem().getType().equals(Material.AIR)) {

                    Kit kit = kitManager.getKitByname(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
                    if (kit != null) {

                        // Only kits marked as permission kits can be selected here. The node is
                        // easykitpvp.kit. followed by the kit id, so a kit with id 3 needs
                        // easykitpvp.kit.3.
                        if (kit.requiredPermissions()) {
                            if (p.hasPermission("easykitpvp.kit." + kit.getId())) {

                                // Unlike the unlocked-kit list, this path sends the selection
                                // message without a random spawn teleport.
                                p.sendMessage(messageManager.getMessage("KIT_SELECTED").replace("%kit%", kit.getName()));

                                if (!utilities.in_arena.contains(p.getUniqueId()))
                                    utilities.in_arena.add(p.getUniqueId());

                                kitManager.giveKit(p, kit.getId());
                                p.setHealth(p.getMaxHealth());
                                p.setFoodLevel(20);
                                p.closeInventory();
                            } else {
                                p.sendMessage(messageManager.getMessage("ERROR_NOPERMFORKIT"));
                            }
                        }

                        // Call event
                        Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(p));

                    } else {
                        // An unknown icon name closes the menu.
                        p.closeInventory();
                    }
                }
            } else {
                // The buttons match the unlocked-kit list, but they page through the premium
                // selector, which lists permission kits.
                if (e.getSlot() == 48) {
                    e.setCancelled(true);
                    p.openInventory(inventoryManager.getKitSelectorPremium().getInventory(p, utilities.genPage(page, "DOWN")));
                } else if (e.getSlot() == 49) {
                    e.setCancelled(true);
                } else if (e.getSlot() == 50) {
                    e.setCancelled(true);
                    p.openInventory(inventoryManager.getKitSelectorPremium().getInventory(p, utilities.genPage(page, "UP")));
                } else if (e.getSlot() == 45) {
                    p.openInventory(inventoryManager.getKitSelection().getInventory(p));
                }
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Kit edit:", false))) {

            // The edit menu cancels and drops bottom-inventory clicks before the user check, so
            // its items stay in place even when the user is missing.
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;

            if (user == null) {
                p.sendMessage(messageManager.getMessage("ERROR_DATANOTLOADED_YOURSELF"));
                return;
            }

            // Cost, sell, icon and description are each changed through chat. The menu records
            // which field is pending by setting the user's edittype, closes, and sends the
            // matching prompt.
            if (e.getSlot() == 19) {
                user.setEdittype("COST");
                p.closeInventory();
                p.sendMessage(messageManager.getMessage("KIT_EDIT_COST_CHAT"));
            } else if (e.getSlot() == 37) {
                user.setEdittype("SELL");
                p.closeInventory();
                p.sendMessage(messageManager.getMessage("KIT_EDIT_SELL_CHAT"));
            } else if (e.getSlot() == 23) {
                user.setEdittype("ICON");
                p.closeInventory();
                p.sendMessage(messageManager.getMessage("KIT_EDIT_ICON_CHAT"));
            } else if (e.getSlot() == 43) {
                user.setEdittype("DESCRIPTION");
                p.closeInventory();
                p.sendMessage(messageManager.getMessage("KIT_EDIT_DESCRIPTION_CHAT"));
            } else if (e.getSlot() == 21) {

                // PREVIEW is recorded before the preview opens, because the preview's slot 0
                // returns to this menu only when edittype is PREVIEW and an editing kit exists.
                user.setEdittype("PREVIEW");
                p.openInventory(inventoryManager.getKitPreview().getInventory(user.getEditing(), true));

            } else if (e.getSlot() == 39) {
                // Toggles whether the kit needs a permission. Turning it off always works. Turning
                // it on is refused for a default kit, so a kit is never both default and
                // permission-only. The menu reopens to show the new state.
                Kit kit = user.getEditing();
                user.setEdittype("PERMISSION");
                if (user.getEditing().requiredPermissions()) {
                    p.sendMessage(messageManager.getMessage("KIT_EDIT_PERMISSION_CHAT").replace("%kit%", kit.getName()));
                    user.getEditing().setPermissions(false);
                    p.openInventory(inventoryManager.getKitEdit().getInventory(kit));
                } else if (!kit.isDefaultkit()) {
                    p.sendMessage(messageManager.getMessage("KIT_EDIT_PERMISSION_CHAT").replace("%kit%", kit.getName()));
                    user.getEditing().setPermissions(true);
                    p.openInventory(inventoryManager.getKitEdit().getInventory(kit));
                } else {
                    p.sendMessage(messageManager.getMessage("KIT_EDIT_PERMISSION_DISABLEDEFAULT").replace("%kit%", kit.getName()));
                }
            } else if (e.getSlot() == 41) {
                // Mirror of the permission toggle: a kit can be made default only when it needs no
                // permission, and unsetting default always works.
                Kit kit = user.getEditing();
                user.setEdittype("DEFAULTKIT");
                if (user.getEditing().isDefaultkit()) {
                    p.sendMessage(messageManager.getMessage("KIT_EDIT_DEFAULTKIT_CHAT").replace("%kit%", kit.getName()));
                    user.getEditing().setDefaultkit(false);
                    p.openInventory(inventoryManager.getKitEdit().getInventory(kit));
                } else if (!kit.requiredPermissions()) {
                    p.sendMessage(messageManager.getMessage("KIT_EDIT_DEFAULTKIT_CHAT").replace("%kit%", kit.getName()));
                    user.getEditing().setDefaultkit(true);
                    p.openInventory(inventoryManager.getKitEdit().getInventory(kit));
                } else {
                    p.sendMessage(messageManager.getMessage("KIT_EDIT_DEFAULTKIT_DISABLEPERMISSIONS").replace("%kit%", kit.getName()));
                }
            } else if (e.getSlot() == 25) {
                // Opens the effects list for the kit being edited. EFFECT is recorded as the edit
                // type first.
                Kit kit = user.getEditing();
                user.setEdittype("EFFECT");
                p.openInventory(inventoryManager.getKitEffect().getInventory(kit));
            }

        } else if (e.getInventory().getName().equalsIgnoreCase(utilities.coloraMSG("&8Kit preview:", false))) {

            // The preview title is matched with equalsIgnoreCase rather than contains, so it must
            // equal the colored "&8Kit preview:" text exactly.
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;

            if (user == null) {
                p.sendMessage(messageManager.getMessage("ERROR_DATANOTLOADED_YOURSELF"));
                return;
            }

            // Slot 0 returns to the edit menu only inside the edit flow. A preview opened from the
            // shop leaves edittype unchanged, so this click does nothing there.
            if (e.getSlot() == 0) {
                if (user.getEditing() != null && user.getEdittype().equalsIgnoreCase("PREVIEW")) {
                    p.openInventory(inventoryManager.getKitEdit().getInventory(user.getEditing()));
                }
            }
        } else if (e.getInventory().getName().equalsIgnoreCase(utilities.coloraMSG("&8Kit unlocker:", false))) {

            // The unlocker title is matched exactly, in the same way as the preview.
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;

            if (user == null) {
                p.sendMessage(messageManager.getMessage("ERROR_DATANOTLOADED_YOURSELF"));
                return;
            }

            // Slot 22 opens one kit unlocker. Nothing happens when the user has zero unlockers,
            // and no message is sent.
            if (e.getSlot() == 22) {
                if (!kitManager.getKits().isEmpty()) {
                    if (user.getKitunlockers() > 0) {
                        p.closeInventory();
                        // Only kits that are neither permission kits nor default kits can be won,
                        // because default kits are owned already and permission kits come from
                        // server permissions.
                        List<Kit> unlockableKits = new ArrayList<>();
                        for (Kit kit : kitManager.getKits()) {
                            if (!kit.requiredPermissions() && !kit.isDefaultkit()) {
                                unlockableKits.add(kit);
                            }
                        }

                        if (!unlockableKits.isEmpty()) {
                            // The bounds 0 and size minus 1 are the list's valid indexes. With
                            // four unlockable kits, the index is taken from 0 to 3.
                            int random = utilities.getRandom(0, unlockableKits.size() - 1);
                            Kit won = unlockableKits.get(random);
                            // An unlocker is spent only once the pool is known to be non-empty. If
                            // every kit is a permission or default kit, the player keeps the
                            // unlocker and gets ERROR_NOKITS.
                            user.setKitunlockers(user.getKitunlockers() - 1);

                            p.sendMessage(messageManager.getMessage("KIT_UNLOCKER_OPEND"));

                            p.sendMessage(messageManager.getMessage("KIT_UNLOCKER_WON").replace("%kit%", won.getName()));

                            // A kit the user already owns is turned into its sell value in coins
                            // instead, so a duplicate win still pays out.
                            if (!user.getKits().contains(won.getId())) {
                                user.addKit(won.getId());
                            } else {
                                p.sendMessage(messageManager.getMessage("KIT_UNLOCKER_ALREADY").replaceAll("%coins%", "" + won.getSell()));
                                user.setCoins(user.getCoins() + won.getSell());
                            }

                            // Call event
                            Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(p));
                        } else {

                            // NO KITS
                            p.sendMessage(messageManager.getMessage("ERROR_NOKITS"));

                        }
                    }
                } else {
                    // NO KITS
                    p.sendMessage(messageManager.getMessage("ERROR_NOKITS"));
                }
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Kit selection:", false))) {

            // Cancelling comes first so the selection icons cannot be taken, even when the user's
            // data is missing.
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;

            if (user == null) {
                p.sendMessage(messageManager.getMessage("ERROR_DATANOTLOADED_YOURSELF"));
                return;
            }

            // Counts the normal kits the player may use: kits the user owns or default kits, and
            // in both cases kits that need no permission. This matches what the unlocked-kit list
            // offers.
            ArrayList<String> unlockedNormalKits = new ArrayList<>();
            if (!Main.getInstance().getKitManager().getKits().isEmpty()) {
                for (Kit kit : Main.getInstance().getKitManager().getKits()) {
                    if (user.getKits().contains(kit.getId()) || kit.isDefaultkit()) {
                        if (!kit.requiredPermissions()) {
                            unlockedNormalKits.add(kit.getName());
                        }
                    }
                }
            }

            // Counts the permission kits the player holds the easykitpvp.kit.<id> node for.
            ArrayList<String> unlockedPermissionKits = new ArrayList<>();
            if (!Main.getInstance().getKitManager().getKits().isEmpty()) {
                for (Kit kit : Main.getInstance().getKitManager().getKits()) {
                    if (kit.requiredPermissions()) {
                        if (p.hasPermission("easykitpvp.kit." + kit.getId())) {
                            unlockedPermissionKits.add(kit.getName());
                        }
                    }
                }
            }

            int unlockedNormalCount = unlockedNormalKits.size();
            int unlockedPermissionCount = unlockedPermissionKits.size();

            // Slot 12 opens page 1 of the unlocked list and slot 14 opens page 1 of the permission
            // list. Either gives ERROR_NOKITSUNLOCKED instead when its count is zero, so an empty
            // list is never opened.
            if (e.getSlot() == 12) {
                if (unlockedNormalCount != 0) {
                    p.openInventory(inventoryManager.getKitSelector().getInventory(p, 1));
                } else {
                    p.sendMessage(messageManager.getMessage("ERROR_NOKITSUNLOCKED"));
                }
            } else if (e.getSlot() == 14) {
                if (unlockedPermissionCount != 0) {
                    p.openInventory(inventoryManager.getKitSelectorPremium().getInventory(p, 1));
                } else {
                    p.sendMessage(messageManager.getMessage("ERROR_NOKITSUNLOCKED"));
                }
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Kitpvp settings:", false))) {
            // The settings menu has no user check because its toggles change plugin-wide state,
            // not user data.
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            // Flips the scoreboard state and reopens the menu, so the icon is rebuilt from the new
            // value.
            if (e.getSlot() == 10) {
                if (scoreboardManager.isEnabled()) {
                    scoreboardManager.setState(false);
                } else {
                    scoreboardManager.setState(true);
                }
                p.openInventory(inventoryManager.getSettings().getInventory());
            } else if (e.getSlot() == 19) {
                // Writes the flipped value to the settings file, saves it, then updates the
                // in-memory setting. It then calls giveItems for every online player outside
                // in_arena, so lobby hotbars are rebuilt under the new setting.
                if (Main.getInstance().getSettingsManager().getSetting("KITUNLOCKER_ENABLED")) {
                    Settings.getCustomConfig().set("kitunlocker.enabled", false);
                    Settings.saveCustomConfig();
                    Main.getInstance().getSettingsManager().findSetting("KITUNLOCKER_ENABLED").setValue(false);
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        if (!utilities.in_arena.contains(all.getUniqueId())) {
                            utilities.giveItems(all);
                        }
                    }
                } else {
                    Settings.getCustomConfig().set("kitunlocker.enabled", true);
                    Settings.saveCustomConfig();
                    Main.getInstance().getSettingsManager().findSetting("KITUNLOCKER_ENABLED").setValue(true);
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        if (!utilities.in_arena.contains(all.getUniqueId())) {
                            utilities.giveItems(all);
                        }
                    }
                }
                p.openInventory(inventoryManager.getSettings().getInventory());
            } else if (e.getSlot() == 28) {
                // The spawn toggle lives in Config, not Settings, and the spawn manager's state is
                // updated after the file is saved.
                if (Main.getInstance().getSpawnManager().isSpawnEnabled()) {
                    Config.getCustomConfig().set("spawn.enabled", false);
                    Config.saveCustomConfig();
                    Main.getInstance().getSpawnManager().setSpawnState(false);
                } else {
                    Config.getCustomConfig().set("spawn.enabled", true);
                    Config.saveCustomConfig();
                    Main.getInstance().getSpawnManager().setSpawnState(true);
                }
                p.openInventory(inventoryManager.getSettings().getInventory());
            } else if (e.getSlot() == 12) {
                // Build mode flips the in-memory setting first and then the settings file. It
                // decides whether players in PlayerBlockPlace.buildmode can move the hotbar items
                // at the top of this handler.
                if (Main.getInstance().getSettingsManager().getSetting("BUILDMODE")) {
                    Main.getInstance().getSettingsManager().setSetting("BUILDMODE", false);
                    Settings.getCustomConfig().set("buildmode", false);
                    Settings.saveCustomConfig();
                } else {
                    Main.getInstance().getSettingsManager().setSetting("BUILDMODE", true);
                    Settings.getCustomConfig().set("buildmode", true);
                    Settings.saveCustomConfig();
                }
                p.openInventory(inventoryManager.getSettings().getInventory());
            } else if (e.getSlot() == 21) {
                if (Main.getInstance().getSettingsManager().getSetting("LAUNCHPADS")) {
                    Main.getInstance().getSettingsManager().setSetting("LAUNCHPADS", false);
                    Settings.getCustomConfig().set("launchpads", false);
                    Settings.saveCustomConfig();
                } else {
                    Main.getInstance().getSettingsManager().setSetting("LAUNCHPADS", true);
                    Settings.getCustomConfig().set("launchpads", true);
                    Settings.saveCustomConfig();
                }
                p.openInventory(inventoryManager.getSettings().getInventory());
            } else if (e.getSlot() == 14) {
                // Slots 14 and 32 only open sub-menus, for random spawn settings and player
                // settings.
                p.openInventory(inventoryManager.getSettings().getRandomSpawnsInventory());
            } else if (e.getSlot() == 32) {
                p.openInventory(inventoryManager.getSettings().getPlayerSettingsInventory());
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Randomspawn settings:", false))) {
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            // Slot 18 goes back to the main settings menu.
            if (e.getSlot() == 18) {
                p.openInventory(inventoryManager.getSettings().getInventory());
            } else if (e.getSlot() == 13) {
                // Flips teleport-on-kit-select in both the config file and the spawn manager. The
                // spawn manager's value is what the unlocked-kit selection reads through
                // spawnsEnabled.
                if (Main.getInstance().getSpawnManager().spawnsEnabled.get("ONKITSELECT")) {
                    Config.getCustomConfig().set("randomspawns.teleport.onkitselect", false);
                    Config.saveCustomConfig();
                    Main.getInstance().getSpawnManager().setRandomSpawnState("onkitselect", false);
                } else {
                    Config.getCustomConfig().set("randomspawns.teleport.onkitselect", true);
                    Config.saveCustomConfig();
                    Main.getInstance().getSpawnManager().setRandomSpawnState("onkitselect", true);
                }
                p.openInventory(inventoryManager.getSettings().getRandomSpawnsInventory());
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Kit effects:", false))) {
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            // Slot 45 goes back to the kit edit menu. Any half-built effect status for this player
            // is dropped first, so a later edit starts clean.
            if (e.getSlot() == 45) {
                if (inventoryManager.getKitEffect().edit_menu.containsKey(p.getUniqueId())) {
                    inventoryManager.getKitEffect().edit_menu.remove(p.getUniqueId());
                }
                p.openInventory(inventoryManager.getKitEdit().getInventory(user.getEditing()));
            } else if (e.getSlot() == 53) {
                if (inventoryManager.getKitEffect().edit_menu.containsKey(p.getUniqueId())) {
                    inventoryManager.getKitEffect().edit_menu.remove(p.getUniqueId());
                }
                p.openInventory(inventoryManager.getKitEffect().getInventory_effect());
            } else if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getType().equals(Material.POTION)) {
                String name = e.getCurrentItem().getItemMeta().getDisplayName();
                Effect effect = user.getEditing().getEffect(name);
                if (effect != null) {
                    user.getEditing().getEffects().remove(effect);
                    p.openInventory(inventoryManager.getKitEffect().getInventory(user.getEditing()));
                }
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Choose kit effect:", false))) {
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            // Slot 36 goes back to the kit's effect list and drops any pending status.
            if (e.getSlot() == 36) {
                if (inventoryManager.getKitEffect().edit_menu.containsKey(p.getUniqueId())) {
                    inventoryManager.getKitEffect().edit_menu.remove(p.getUniqueId());
                }
                p.openInventory(inventoryManager.getKitEffect().getInventory(user.getEditing()));
            } else if (e.getSlot() == 11) {
                // Slots 11 to 15, 20 to 24 and 31 each stand for one potion effect type. A type
                // the kit already has is refused with KIT_EFFECT_ALREADYADDED, so a kit holds at
                // most one effect of each of these types.
                if (user.getEditing().hasEffect(PotionEffectType.SPEED)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                // A fresh status is stored under the player's UUID with 0, false and 0 as its
                // other constructor arguments. The duration and amplifier menus then edit that
                // same object in place.
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.SPEED, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 12) {
                if (user.getEditing().hasEffect(PotionEffectType.REGENERATION)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.REGENERATION, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 13) {
                if (user.getEditing().hasEffect(PotionEffectType.INCREASE_DAMAGE)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.INCREASE_DAMAGE, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 14) {
                if (user.getEditing().hasEffect(PotionEffectType.FIRE_RESISTANCE)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.FIRE_RESISTANCE, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 15) {
                if (user.getEditing().hasEffect(PotionEffectType.SLOW)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.SLOW, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 20) {
                if (user.getEditing().hasEffect(PotionEffectType.WATER_BREATHING)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.WATER_BREATHING, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 21) {
                if (user.getEditing().hasEffect(PotionEffectType.NIGHT_VISION)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.NIGHT_VISION, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 22) {
                if (user.getEditing().hasEffect(PotionEffectType.WEAKNESS)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.WEAKNESS, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 23) {
                if (user.getEditing().hasEffect(PotionEffectType.POISON)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.POISON, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 24) {
                if (user.getEditing().hasEffect(PotionEffectType.INVISIBILITY)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.INVISIBILITY, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 31) {
                if (user.getEditing().hasEffect(PotionEffectType.JUMP)) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_ALREADYADDED"));
                    return;
                }
                inventoryManager.getKitEffect().edit_menu.put(p.getUniqueId(), new KitEffect.KitEffect_status(PotionEffectType.JUMP, 0, false, 0));
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Set effect duration:", false))) {
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            // The status comes from edit_menu, so this menu expects the chooser step to have
            // stored one for this player.
            KitEffect.KitEffect_status status = inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId());
            // Slot 40 goes on to the amplifier menu only when the effect has a duration above zero
            // or is permanent. Otherwise KIT_EFFECT_TIMETOSHORT is sent and the menu stays.
            if (e.getSlot() == 40) {
                if (status.getSeconds() == 0 && !status.isPermanent()) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_TIMETOSHORT"));
                } else {
                    p.openInventory(inventoryManager.getKitEffect().getInventory_amplifier(status));
                }
            } else if (e.getSlot() == 18) {
                // Decreases clamp at zero. For example, 25 seconds minus 30 gives 0, and 45 minus
                // 30 gives 15. Any duration change also clears the permanent flag.
                if (status.getSeconds() <= 30) {
                    status.setSeconds(0);
                } else {
                    status.setSeconds(status.getSeconds() - 30);
                }
                if (status.isPermanent()) {
                    status.setPermanent(false);
                }
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 19) {
                if (status.getSeconds() <= 10) {
                    status.setSeconds(0);
                } else {
                    status.setSeconds(status.getSeconds() - 10);
                }
                if (status.isPermanent()) {
                    status.setPermanent(false);
                }
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 20) {
                if (status.getSeconds() <= 1) {
                    status.setSeconds(0);
                } else {
                    status.setSeconds(status.getSeconds() - 1);
                }
                if (status.isPermanent()) {
                    status.setPermanent(false);
                }
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 24) {
                // Increases of 1, 10 or 30 seconds have no upper limit and likewise switch
                // permanent off.
                status.setSeconds(status.getSeconds() + 1);
                if (status.isPermanent()) {
                    status.setPermanent(false);
                }
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 25) {
                status.setSeconds(status.getSeconds() + 10);
                if (status.isPermanent()) {
                    status.setPermanent(false);
                }
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 26) {
                status.setSeconds(status.getSeconds() + 30);
                if (status.isPermanent()) {
                    status.setPermanent(false);
                }
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            } else if (e.getSlot() == 22) {
                // Slot 22 marks the effect permanent and leaves the stored seconds as they are;
                // pressing any duration button afterwards turns permanent off again.
                if (!status.isPermanent()) {
                    status.setPermanent(true);
                }
                p.openInventory(inventoryManager.getKitEffect().getInventory_seconds(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Set effect amplifier:", false))) {
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            // The same status object carried over from the duration menu is read here.
            KitEffect.KitEffect_status status = inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId());
            // Slot 40 confirms the effect. An amplifier of 0 means no level was picked yet,
            // because the chooser starts it at 0 and only slots 21 to 23 set it.
            if (e.getSlot() == 40) {
                if (status.getAmplifier() == 0) {
                    p.sendMessage(messageManager.getMessage("KIT_EFFECT_NOAMPLIFIER"));
                } else {
                    // The finished status becomes an Effect with the chosen type, seconds,
                    // permanent flag and amplifier. It is appended to the editing kit's effects,
                    // and the effect list reopens.
                    Effect effect = new Effect(status.getType(), status.getSeconds(), status.isPermanent(), status.getAmplifier());
                    user.getEditing().getEffects().add(effect);
                    p.openInventory(inventoryManager.getKitEffect().getInventory(user.getEditing()));
                    // The status is removed after confirming, so the next effect starts from the
                    // chooser again.
                    if (inventoryManager.getKitEffect().edit_menu.containsKey(p.getUniqueId())) {
                        inventoryManager.getKitEffect().edit_menu.remove(p.getUniqueId());
                    }
                }
            } else if (e.getSlot() == 21) {
                // Slots 21, 22 and 23 set the amplifier to 1, 2 or 3. The menu reopens only when
                // the value actually changes.
                if (status.getAmplifier() != 1) {
                    status.setAmplifier(1);
                    p.openInventory(inventoryManager.getKitEffect().getInventory_amplifier(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
                }
            } else if (e.getSlot() == 22) {
                if (status.getAmplifier() != 2) {
                    status.setAmplifier(2);
                    p.openInventory(inventoryManager.getKitEffect().getInventory_amplifier(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
                }
            } else if (e.getSlot() == 23) {
                if (status.getAmplifier() != 3) {
                    status.setAmplifier(3);
                    p.openInventory(inventoryManager.getKitEffect().getInventory_amplifier(inventoryManager.getKitEffect().edit_menu.get(p.getUniqueId())));
                }
            }
        } else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Player settings:", false))) {
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            // Slot 45 goes back to the main settings menu.
            if (e.getSlot() == 45) {
                p.openInventory(inventoryManager.getSettings().getInventory());
            } else if (e.getSlot() == 19) {
                // Each toggle here flips one setting in memory and writes the same boolean to its
                // file key, then saves. The file keys carry a "no" prefix the setting names lack,
                // so HUNGER is stored as nohunger.
                if (Main.getInstance().getSettingsManager().getSetting("HUNGER")) {
                    Main.getInstance().getSettingsManager().setSetting("HUNGER", false);
                    Settings.getCustomConfig().set("nohunger", false);
                    Settings.saveCustomConfig();
                } else {
                    Main.getInstance().getSettingsManager().setSetting("HUNGER", true);
                    Settings.getCustomConfig().set("nohunger", true);
                    Settings.saveCustomConfig();
                }
                p.openInventory(inventoryManager.getSettings().getPlayerSettingsInventory());
            } else if (e.getSlot() == 21) {
                // FALLDAMAGE is stored under nofalldamage, following the same in-memory then file
                // order.
                if (Main.getInstance().getSettingsManager().getSetting("FALLDAMAGE")) {
                    Main.getInstance().getSettingsManager().setSetting("FALLDAMAGE", false);
                    Settings.getCustomConfig().set("nofalldamage", false);
                    Settings.saveCustomConfig();
                } else {
                    Main.getInstance().getSettingsManager().setSetting("FALLDAMAGE", true);
                    Settings.getCustomConfig().set("nofalldamage", true);
                    Settings.saveCustomConfig();
                }
                p.openInventory(inventoryManager.getSettings().getPlayerSettingsInventory());
            } else if (e.getSlot() == 23) {
                // LAVADAMAGE is stored under nolavadamage.
                if (Main.getInstance().getSettingsManager().getSetting("LAVADAMAGE")) {
                    Main.getInstance().getSettingsManager().setSetting("LAVADAMAGE", false);
                    Settings.getCustomConfig().set("nolavadamage", false);
                    Settings.saveCustomConfig();
                } else {
                    Main.getInstance().getSettingsManager().setSetting("LAVADAMAGE", true);
                    Settings.getCustomConfig().set("nolavadamage", true);
                    Settings.saveCustomConfig();
                }
                p.openInventory(inventoryManager.getSettings().getPlayerSettingsInventory());
            } else if (e.getSlot() == 25) {
                // MOBDAMAGE is stored under nomobdamage.
                if (Main.getInstance().getSettingsManager().getSetting("MOBDAMAGE")) {
                    Main.getInstance().getSettingsManager().setSetting("MOBDAMAGE", false);
                    Settings.getCustomConfig().set("nomobdamage", false);
                    Settings.saveCustomConfig();
                } else {
                    Main.getInstance().getSettingsManager().setSetting("MOBDAMAGE", true);
                    Settings.getCustomConfig().set("nomobdamage", true);
                    Settings.saveCustomConfig();
                }
                p.openInventory(inventoryManager.getSettings().getPlayerSettingsInventory());
            } else if (e.getSlot() == 47) {
                // DROWNINGDAMAGE is stored under nodrowningdamage.
                if (Main.getInstance().getSettingsManager().getSetting("DROWNINGDAMAGE")) {
                    Main.getInstance().getSettingsManager().setSetting("DROWNINGDAMAGE", false);
                    Settings.getCustomConfig().set("nodrowningdamage", false);
                    Settings.saveCustomConfig();
                } else {
                    Main.getInstance().getSettingsManager().setSetting("DROWNINGDAMAGE", true);
                    Settings.getCustomConfig().set("nodrowningdamage", true);
                    Settings.saveCustomConfig();
                }
                p.openInventory(inventoryManager.getSettings().getPlayerSettingsInventory());
            } else if (e.getSlot() == 49) {
                // SUFFOCATIONDAMAGE is stored under nosuffocationdamage.
                if (Main.getInstance().getSettingsManager().getSetting("SUFFOCATIONDAMAGE")) {
                    Main.getInstance().getSettingsManager().setSetting("SUFFOCATIONDAMAGE", false);
                    Settings.getCustomConfig().set("nosuffocationdamage", false);
                    Settings.saveCustomConfig();
                } else {
                    Main.getInstance().getSettingsManager().setSetting("SUFFOCATIONDAMAGE", true);
                    Settings.getCustomConfig().set("nosuffocationdamage", true);
                    Settings.saveCustomConfig();
                }
                p.openInventory(inventoryManager.getSettings().getPlayerSettingsInventory());
            } else if (e.getSlot() == 51) {
                // DROPITEMS is stored under noitemdrop, and the player settings menu is reopened
                // afterwards to show the new value.
                if (Main.getInstance().getSettingsManager().getSetting("DROPITEMS")) {
                    Main.getInstance().getSettingsManager().setSetting("DROPITEMS", false);
                    Settings.getCustomConfig().set("noitemdrop", false);
                    Settings.saveCustomConfig();
                } else {
                    Main.getInstance().getSettingsManager().setSetting("DROPITEMS", true);
                    Settings.getCustomConfig().set("noitemdrop", true);
                    Settings.saveCustomConfig();
                }
                p.openInventory(inventoryManager.getSettings().getPlayerSettingsInventory());
            }
        }
    }
}
