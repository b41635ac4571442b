/*
 * Dispatches clicks in the plugin's menus, recognised by their colored inventory title, to the
 * matching action: buying or previewing kits in the shop, selecting or selling owned kits, picking
 * a kit for staff editing, choosing which kit field to edit, returning from a preview, and opening
 * kit unlockers. Paged menus carry their page number after a '#' in the title, which is parsed and
 * passed to genPage for the previous (slot 48) and next (slot 50) buttons. Each branch cancels the
 * click, ignores clicks in the player's own inventory and requires a loaded User. Changes to coins
 * or owned kits are followed by a PlayerStatusChangeEvent.
 */
package nl.cylabex.easykitpvp.event;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.event.custom.PlayerStatusChangeEvent;
import nl.cylabex.easykitpvp.user.User;
import nl.cylabex.easykitpvp.user.kit.Kit;
import nl.cylabex.easykitpvp.utilities.Messages;
import nl.cylabex.easykitpvp.utilities.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClick implements Listener {

    /**
     * Both helpers are read from the Main singleton when the listener is constructed, so Main's
     * instance must already be set up at that point.
     */
    Utilities utilities = Main.getInstance().getUtilities();
    Messages messages = Main.getInstance().getMessages();

    @EventHandler
    public void on(InventoryClickEvent e) {
        // getWhoClicked returns a HumanEntity; the cast assumes it is a Player.
        Player p = (Player) e.getWhoClicked();

        // May be null when the player's data failed to load; each menu branch checks this before
        // touching the user.
        User user = Main.getInstance().getUserManager().getUserByPlayer(p);

        // Matched by contains rather than equality, because the title also carries the page number
        // after the prefix.
        if (e.getInventory().getName().contains(utilities.coloraMSG("&8Kit shop", false))) {
            if (user == null) {
                p.sendMessage(utilities.coloraMSG("You can't do this because your data didn't loaded correctly!", true));
                return;
            }
            // The page is whatever follows the colored "Kit shop #" prefix, e.g. a title ending in
            // "#2" yields 2; anything there that is not an integer makes parseInt throw.
            int page = Integer.parseInt(e.getInventory().getName().replace(utilities.coloraMSG("&8Kit shop #", false), ""));

            // Cancelling before the slot checks means clicks in the player's own inventory are
            // blocked too, not just ignored.
            e.setCancelled(true);
            // Raw slots at or beyond the top inventory's size belong to the player's inventory;
            // e.g. with a 54-slot menu, raw slot 54 is the first slot below it.
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize())
                return;
            // Slots 0 to 44, the first five rows, hold kit icons; 48, 49 and 50 in the last row
            // are the paging buttons.
            if (e.getSlot() >= 0 && e.getSlot() <= 44) {
                // Empty slots do nothing, though the click stays cancelled.
                if (e.getCurrentItem().getType().equals(Material.AIR))
                    return;

                // Kits are found by the icon's display name with color codes stripped, so an
                // icon's name must equal its kit's name exactly.
                Kit kit = Main.getInstance().getKitManager().getKitByname(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));

                if (kit != null) {
                    if (e.getClick() == ClickType.LEFT) {
                        // The player needs at least the cost, e.g. 100 coins for a 100-coin kit
                        // succeeds and leaves 0.
                        if (user.getCoins() >= kit.getCost()) {
                            p.closeInventory();
                            p.sendMessage(utilities.coloraMSG("You bought the " + kit.getName() + " kit!", true));
                            user.addKit(kit.getId());
                            user.setCoins(user.getCoins() - kit.getCost());
                            // Fired after the kit and the coins are both updated, so listeners see
                            // the new values.
                            Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(p));
                        } else {
                            p.closeInventory();
                            p.sendMessage(utilities.coloraMSG("You dont have enough coins to buy this kit.", true));
                        }
                    } else if (e.getClick() == ClickType.RIGHT) {
                        p.closeInventory();
                        // Right-click previews the kit with the flag false; the edit menu opens
                        // the same preview with true.
                        p.openInventory(Main.getInstance().getInventoryManager().getKitPreview().getInventory(kit, false));
                    }
                } else {
                    p.closeInventory();
                }

            } else if (e.getSlot() == 48) {
                p.closeInventory();
                // Reopens the shop at the page genPage computes from the current page and "DOWN";
                // slot 50 does the same with "UP".
                p.openInventory(Main.getInstance().getInventoryManager().getKitShop().getInventory(p, utilities.genPage(page, "DOWN")));
            } else if (e.getSlot() == 49) {
                e.setCancelled(true);
            } else if (e.getSlot() == 50) {
                p.closeInventory();
                p.openInventory(Main.getInstance().getInventoryManager().getKitShop().getInventory(p, utilities.genPage(page, "UP")));
            }

        }
        // INVENTORY 1 END
        // INVENTORY 2

        else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Kit selector", false))) {
            if (user == null) {
                p.sendMessage(utilities.coloraMSG("You can't do this because your data didn't loaded correctly!", true));
                return;
            }
            int page = Integer.parseInt(e.getInventory().getName().replace(utilities.coloraMSG("&8Kit selector #", false), ""));

            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize())
                return;
            if (e.getSlot() >= 0 && e.getSlot() <= 44) {
                if (e.getCurrentItem().getType().equals(Material.AIR))
                    return;

                Kit kit = Main.getInstance().getKitManager().getKitByname(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));

                // Only kits the user owns respond; any other icon, or an unknown name, just closes
                // the menu.
                if (kit != null && user.getKits().contains(kit.getId())) {
                    if (e.getClick() == ClickType.RIGHT) {
                        p.closeInventory();
                        p.sendMessage(utilities.coloraMSG("You sold kit " + kit.getName() + " for " + kit.getSell() + "!", true));
                        // Selling adds the sell price and then drops the kit, e.g. 50 coins and a
                        // sell price of 20 leave 70.
                        user.setCoins(user.getCoins() + kit.getSell());
                        user.removeKit(kit.getId());
                        Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(p));
                    } else if (e.getClick() == ClickType.LEFT) {
                        p.closeInventory();
                        p.sendMessage(utilities.coloraMSG("You selected kit " + kit.getName() + "!", true));
                        // Left-click gives the kit through the kit manager without changing coins
                        // or ownership.
                        Main.getInstance().getKitManager().giveKit(p, kit.getId());
                        Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(p));
                    }
                } else {
                    p.closeInventory();
                }

            } else if (e.getSlot() == 48) {
                p.closeInventory();
                p.openInventory(Main.getInstance().getInventoryManager().getKitSelector().getInventory(p, utilities.genPage(page, "DOWN")));
            } else if (e.getSlot() == 49) {
                e.setCancelled(true);
            } else if (e.getSlot() == 50) {
                p.closeInventory();
                p.openInventory(Main.getInstance().getInventoryManager().getKitSelector().getInventory(p, utilities.genPage(page, "UP")));
            }
        }
        // INVENTORY 3
        else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Select a kit #", false))) {
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize())
                return;
            int page = Integer.parseInt(e.getInventory().getName().replace(utilities.coloraMSG("&8Select a kit #", false), ""));
            if (user == null) {
                p.sendMessage(utilities.coloraMSG("You can't do this because your data didn't loaded correctly!", true));
                return;
            }

            if (e.getSlot() >= 0 && e.getSlot() <= 44) {
                if (e.getCurrentItem().getType().equals(Material.AIR))
                    return;
                Kit kit = Main.getInstance().getKitManager().getKitByname(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
                if (kit != null) {
                    p.closeInventory();
                    // The chosen kit is stored on the user before the edit menu opens, so the edit
                    // buttons and the later preview refer to it.
                    user.setEditing(kit);
                    p.openInventory(Main.getInstance().getInventoryManager().getKitEdit().getInventory(kit));
                } else {
                    p.closeInventory();
                }

            } else if (e.getSlot() == 48) {
                p.closeInventory();
                // This menu's pages are built without the player, unlike the shop and selector;
                // slot 49 closes it instead of doing nothing.
                p.openInventory(Main.getInstance().getInventoryManager().getKitStaff().getInventory(utilities.genPage(page, "DOWN")));
            } else if (e.getSlot() == 49) {
                p.closeInventory();
            } else if (e.getSlot() == 50) {
                p.closeInventory();
                p.openInventory(Main.getInstance().getInventoryManager().getKitStaff().getInventory(utilities.genPage(page, "UP")));
            }
        }
        // INVENTORY 4
        else if (e.getInventory().getName().contains(utilities.coloraMSG("&8Kit edit:", false))) {
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize())
                return;
            if (user == null) {
                p.sendMessage(utilities.coloraMSG("You can't do this because your data didn't loaded correctly!", true));
                return;
            }
            if (e.getSlot() == 20) { // COST
                // The edit type is set before closeInventory because the close listener clears the
                // editing kit only while the edit type is empty, so setting it first keeps the kit
                // selected.
                user.setEdittype("COST");
                p.closeInventory();
                p.sendMessage(utilities.coloraMSG("Typ the new cost price in the chat!", true));
            } else if (e.getSlot() == 38) { // SELL
                user.setEdittype("SELL");
                p.closeInventory();
                p.sendMessage(utilities.coloraMSG("Typ the new sell price in the chat!", true));
            } else if (e.getSlot() == 24) { // ICON
                user.setEdittype("ICON");
                p.closeInventory();
                p.sendMessage(utilities.coloraMSG("Typ the new icon in the chat!", true));
            } else if (e.getSlot() == 42) { // DESCRIPTION
                user.setEdittype("DESCRIPTION");
                p.closeInventory();
                p.sendMessage(utilities.coloraMSG("Typ the new description in the chat!", true));
            } else if (e.getSlot() == 31) { // PREVIEW KIT
                // PREVIEW lets slot 0 of the preview menu lead back to this edit menu for the same
                // kit.
                user.setEdittype("PREVIEW");
                p.closeInventory();
                p.openInventory(Main.getInstance().getInventoryManager().getKitPreview().getInventory(user.getEditing(), true));
            }
        }
        // INVENTORY 5
        else if (e.getInventory().getName().equalsIgnoreCase(utilities.coloraMSG("&8Kit preview:", false))) {
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize())
                return;
            if (user == null) {
                p.sendMessage(utilities.coloraMSG("You can't do this because your data didn't loaded correctly!", true));
                return;
            }
            if (e.getSlot() == 0) {
                if (user.getEditing() != null && user.getEdittype().equalsIgnoreCase("PREVIEW")) {
                    p.closeInventory();
                    p.openInventory(Main.getInstance().getInventoryManager().getKitEdit().getInventory(user.getEditing()));
                }
            }
        }
        // INVENTORY 5 END
        else if (e.getInventory().getName().equalsIgnoreCase(utilities.coloraMSG("&8Kit preview:", false))) {
            e.setCancelled(true);
            if (user == null) {
                p.sendMessage(utilities.coloraMSG("You can't do this because your data didn't loaded correctly!", true));
                return;
            }
            if (e.getSlot() == 0) {
                if (user.getEditing() != null && user.getEdittype().equalsIgnoreCase("PREVIEW")) {
                    p.closeInventory();
                    p.openInventory(Main.getInstance().getInventoryManager().getKitEdit().getInventory(user.getEditing()));
                }
            }
        }
        // INVENTORY 6
        else if (e.getInventory().getName().equalsIgnoreCase(utilities.coloraMSG("&8Kit unlocker:", false))) {
            e.setCancelled(true);
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize())
                return;
            if (user == null) {
                p.sendMessage(utilities.coloraMSG("You can't do this because your data didn't loaded correctly!", true));
                return;
            }
            // Slot 22 opens an unlocker: nothing happens when the user has none left, and a
            // message is sent when no kits exist.
            if (e.getSlot() == 22) {
                if (!Main.getInstance().getKitManager().getKits().isEmpty()) {
                    if (user.getKitunlockers() > 0) {
                        p.closeInventory();
                        // getRandom is given the first and last list indices, e.g. 0 and 4 when
                        // five kits are registered.
                        int random = utilities.getRandom(0, Main.getInstance().getKitManager().getKits().size() - 1);

                        Kit won = Main.getInstance().getKitManager().getKits().get(random);

                        // One unlocker is spent before the prize is handed out.
                        user.setKitunlockers(user.getKitunlockers() -1);
                        p.sendMessage(utilities.coloraMSG("You opend a kit unlocker!", true));
                        p.sendMessage(utilities.coloraMSG("You won the '" + won.getName() + "' kit!", true));

                        // A duplicate win pays out the kit's sell price in coins instead of a
                        // second copy.
                        if (!user.getKits().contains(won.getId())) {
                            user.addKit(won.getId());
                        } else {
                            p.sendMessage(utilities.coloraMSG("Because you already own this kit you received " + won.getSell() + " coins!", true));
                            user.setCoins(user.getCoins() + won.getSell());
                        }
                        Bukkit.getServer().getPluginManager().callEvent(new PlayerStatusChangeEvent(p));
                    }
                } else {
                    p.sendMessage(utilities.coloraMSG("There are no kits registerd!", true));
                }
            }
        }
    }
}
