/*
 * Builds a 54-slot chest menu for four leaderboards (kills, deaths, coins and highest killstreak)
 * and handles clicks in it. getInventory reads each leaderboard's public header, line, enabled and
 * location fields and lays them out in one column per board. The click handler writes those same
 * fields, calls the board's own update, move or remove methods, and then reopens a freshly built
 * menu so the items reflect the new state. The menu is recognised only by its title, so the title
 * in getInventory and the check in the click handler must stay equal, apart from letter case.
 */
package nl.cylabex.easykitpvp.inventorys;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.managers.leaderboards.CoinsLeaderboard;
import nl.cylabex.easykitpvp.managers.leaderboards.DeathsLeaderboard;
import nl.cylabex.easykitpvp.managers.leaderboards.KillsLeaderboard;
import nl.cylabex.easykitpvp.managers.leaderboards.TopKillstreakLeaderboard;
import nl.cylabex.easykitpvp.utilities.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * It changes the leaderboard objects that Main's getters returned when this was constructed, not
 * copies of them.
 */
public class LeaderboardSettings implements Listener {

    /**
     * This is set while the object is built, so Main.getInstance() must already return the running
     * plugin before any LeaderboardSettings is created.
     */
    Utilities utilities = Main.getInstance().getUtilities();
    private KillsLeaderboard killsLeaderboard;
    private DeathsLeaderboard deathsLeaderboard;
    private CoinsLeaderboard coinsLeaderboard;
    private TopKillstreakLeaderboard topKillstreakLeaderboard;

    /**
     * The four references are captured once. If Main later returned different objects, this menu
     * would keep working on the ones captured here.
     */
    public LeaderboardSettings() {
        this.killsLeaderboard = Main.getInstance().getKillsLeaderboard();
        this.deathsLeaderboard = Main.getInstance().getDeathsLeaderboard();
        this.coinsLeaderboard = Main.getInstance().getCoinsLeaderboard();
        this.topKillstreakLeaderboard = Main.getInstance().getTopKillstreakLeaderboard();
    }

    /**
     * A new inventory is built on every call, so reopening it is how changed state is shown. Each
     * leaderboard gets column c of the 9-wide grid: its info tag at slot 9+c, its toggle at 27+c
     * and its location button at 36+c. For kills, c=1 gives slots 10, 28 and 37; deaths, coins and
     * killstreak use c=3, 5 and 7. The force-remove button sits at 49, the middle of the bottom
     * row.
     */
    public Inventory getInventory() {
        // Both dye stacks are reused for all four toggle slots: lime marks a board that is on, red
        // one that is off.
        ItemStack lime = new ItemStack(Material.INK_SACK,1,(short) 10);
        ItemStack red = new ItemStack(Material.INK_SACK,1,(short) 1);

        // No holder is given, so the click handler can tell this menu apart from others only by
        // the title "Leaderboards".
        Inventory inv = Bukkit.createInventory(null,54,"Leaderboards");

        // KILLS LEADERBOARD
        ArrayList<String> kills = new ArrayList<>();
        // Shows the board's current header and line text as stored, after the gray prefix.
        kills.add(utilities.coloraMSG("&7Title: " +this.killsLeaderboard.header,false));
        kills.add(utilities.coloraMSG("&7Line: " +this.killsLeaderboard.line,false));
        inv.setItem(10,this.utilities.createItemStack(Material.NAME_TAG,"&4Kills leaderboard",kills));
        // The toggle icon follows the enabled flag as it is right now; the click handler flips
        // this flag when slot 28 is clicked.
        if(this.killsLeaderboard.enabled) {
            inv.setItem(28,this.utilities.createItemStack(lime,"&cDisable","&7Click to disable this leaderboard."));
        } else {
            inv.setItem(28,this.utilities.createItemStack(red,"&aEnable","&7Click to enable this leaderboard."));
        }
        ArrayList<String> killsLocation = new ArrayList<>();
        killsLocation.add(utilities.coloraMSG("&7Click to set the leaderboard location",false));
        killsLocation.add(utilities.coloraMSG("&7to your current location.",false));
        killsLocation.add("");
        // With a location set, only whole-block coordinates are shown. getBlockX floors, so x =
        // 12.7 shows 12 and x = -0.3 shows -1.
        if (this.killsLeaderboard.location != null) {
            killsLocation.add(utilities.coloraMSG("&7Current location:&d " +this.killsLeaderboard.location.getWorld().getName() + ", " +this.killsLeaderboard.location.getBlockX() + ", " +this.killsLeaderboard.location.getBlockY() + ", " +this.killsLeaderboard.location.getBlockZ(),false));
        } else {
            killsLocation.add(utilities.coloraMSG("&7Current location:&d none",false));
        }
        // The last lore line depends on the stored location, so this item only shows a new
        // position once the menu is rebuilt after moveBoard.
        inv.setItem(37,this.utilities.createItemStack(Material.GOLD_INGOT,"&4Set location",killsLocation));

        // DEATHS LEADERBOARD
        ArrayList<String> deaths = new ArrayList<>();
        // Uses the same layout as kills, shifted two columns right: slots 12, 30 and 39.
        deaths.add(utilities.coloraMSG("&7Title: " +this.deathsLeaderboard.header,false));
        deaths.add(utilities.coloraMSG("&7Line: " +this.deathsLeaderboard.line,false));
        inv.setItem(12,this.utilities.createItemStack(Material.NAME_TAG,"&4Deaths leaderboard",deaths));
        if(this.deathsLeaderboard.enabled) {
            inv.setItem(30,this.utilities.createItemStack(lime,"&cDisable","&7Click to disable this leaderboard."));
        } else {
            inv.setItem(30,this.utilities.createItemStack(red,"&aEnable","&7Click to enable this leaderboard."));
        }
        ArrayList<String> deathsLocation = new ArrayList<>();
        deathsLocation.add(utilities.coloraMSG("&7Click to set the leaderboard location",false));
        deathsLocation.add(utilities.coloraMSG("&7to your current location.",false));
        deathsLocation.add("");
        if (this.deathsLeaderboard.location != null) {
            deathsLocation.add(utilities.coloraMSG("&7Current location:&d " +this.deathsLeaderboard.location.getWorld().getName() + ", " +this.deathsLeaderboard.location.getBlockX() + ", " +this.deathsLeaderboard.location.getBlockY() + ", " +this.deathsLeaderboard.location.getBlockZ(),false));
        } else {
            deathsLocation.add(utilities.coloraMSG("&7Current location:&d none",false));
        }
        inv.setItem(39,this.utilities.createItemStack(Material.GOLD_INGOT,"&4Set location",deathsLocation));

        // COINS LEADERBOARD
        ArrayList<String> coins = new ArrayList<>();
        // The coins board uses column 5: slots 14, 32 and 41.
        coins.add(utilities.coloraMSG("&7Title: " +this.coinsLeaderboard.header,false));
        coins.add(utilities.coloraMSG("&7Line: " +this.coinsLeaderboard.line,false));
        inv.setItem(14,this.utilities.createItemStack(Material.NAME_TAG,"&4Coins leaderboard",coins));
        if(this.coinsLeaderboard.enabled) {
            inv.setItem(32,this.utilities.createItemStack(lime,"&cDisable","&7Click to disable this leaderboard."));
        } else {
            inv.setItem(32,this.utilities.createItemStack(red,"&aEnable","&7Click to enable this leaderboard."));
        }
        ArrayList<String> coinsLocation = new ArrayList<>();
        coinsLocation.add(utilities.coloraMSG("&7Click to set the leaderboard location",false));
        coinsLocation.add(utilities.coloraMSG("&7to your current location.",false));
        coinsLocation.add("");
        if (this.coinsLeaderboard.location != null) {
            coinsLocation.add(utilities.coloraMSG("&7Current location:&d " +this.coinsLeaderboard.location.getWorld().getName() + ", " +this.coinsLeaderboard.location.getBlockX() + ", " +this.coinsLeaderboard.location.getBlockY() + ", " +this.coinsLeaderboard.location.getBlockZ(),false));
        } else {
            coinsLocation.add(utilities.coloraMSG("&7Current location:&d none",false));
        }
        inv.setItem(41,this.utilities.createItemStack(Material.GOLD_INGOT,"&4Set location",coinsLocation));

        // HIGHEST KILLSTREAK LEADERBOARD
        ArrayList<String> killstreak = new ArrayList<>();
        // The killstreak board uses column 7: slots 16, 34 and 43.
        killstreak.add(utilities.coloraMSG("&7Title: " +this.topKillstreakLeaderboard.header,false));
        killstreak.add(utilities.coloraMSG("&7Line: " +this.topKillstreakLeaderboard.line,false));
        inv.setItem(16,this.utilities.createItemStack(Material.NAME_TAG,"&4Highest killstreak leaderboard",killstreak));
        if(this.topKillstreakLeaderboard.enabled) {
            inv.setItem(34,this.utilities.createItemStack(lime,"&cDisable","&7Click to disable this leaderboard."));
        } else {
            inv.setItem(34,this.utilities.createItemStack(red,"&aEnable","&7Click to enable this leaderboard."));
        }
        ArrayList<String> killstreakLocation = new ArrayList<>();
        killstreakLocation.add(utilities.coloraMSG("&7Click to set the leaderboard location",false));
        killstreakLocation.add(utilities.coloraMSG("&7to your current location.",false));
        killstreakLocation.add("");
        if (this.topKillstreakLeaderboard.location != null) {
            killstreakLocation.add(utilities.coloraMSG("&7Current location:&d " +this.topKillstreakLeaderboard.location.getWorld().getName() + ", " +this.topKillstreakLeaderboard.location.getBlockX() + ", " +this.topKillstreakLeaderboard.location.getBlockY() + ", " +this.topKillstreakLeaderboard.location.getBlockZ(),false));
        } else {
            killstreakLocation.add(utilities.coloraMSG("&7Current location:&d none",false));
        }
        inv.setItem(43,this.utilities.createItemStack(Material.GOLD_INGOT,"&4Set location",killstreakLocation));

        ArrayList<String> help = new ArrayList<>();
        help.add(this.utilities.coloraMSG("&7If you found any bugged leaderboard",false));
        help.add(this.utilities.coloraMSG("&7press this button. It will remove all",false));
        help.add(this.utilities.coloraMSG("&7leaderboards. After you did this. please",false));
        help.add(this.utilities.coloraMSG("&7reload or restart your server to prevent",false));
        help.add(this.utilities.coloraMSG("&7buggs.",false));
        // Slot 49 holds the force-remove button. Its click action deletes boards without touching
        // any enabled flag or stored location.
        inv.setItem(49,this.utilities.createItemStack(Material.REDSTONE_BLOCK,"&4&lFORCE REMOVEALL",help));

        return inv;
    }

    /**
     * Runs for every inventory click on the server, so it first filters by title. Any inventory
     * titled "Leaderboards", in any letter case, is handled here.
     */
    @EventHandler
    public void on(InventoryClickEvent e) {
        // The player is needed later for their location and world, and to reopen the rebuilt menu.
        Player p = (Player) e.getWhoClicked();
        if (e.getInventory().getName().equalsIgnoreCase("Leaderboards")) {
            // Cancelling before any slot check means no item can be moved in or out of this menu,
            // including on clicks in empty or unused slots.
            e.setCancelled(true);
            // getSlot is the index within whichever inventory was clicked, so clicks in the
            // player's own inventory stop here before its slot numbers can trigger these actions.
            if (e.getRawSlot() >= e.getView().getTopInventory().getSize()) return;
            // Slots map to actions exactly as laid out in getInventory, so moving a slot there
            // needs the same change here.
            if (e.getSlot() == 28) {
                // Disabling clears the flag first and then removes the board. Enabling sets the
                // flag, then runs update and then updateBoard, in that order; all four boards
                // follow this pattern.
                if(this.killsLeaderboard.enabled) {
                    this.killsLeaderboard.enabled = false;
                    this.killsLeaderboard.removeBoard();
                } else {
                    this.killsLeaderboard.enabled = true;
                    this.killsLeaderboard.update();
                    this.killsLeaderboard.updateBoard();
                }
                // Reopening with a freshly built inventory redraws the toggle as lime or red to
                // match the new flag.
                p.openInventory(this.getInventory());
            } else if(e.getSlot() == 37) {
                // Stores the player's exact location, including fractions and facing, although the
                // menu later shows only its block coordinates.
                this.killsLeaderboard.location = p.getLocation();
                // This is called after the field is assigned, so the board moves to the new
                // position.
                this.killsLeaderboard.moveBoard();
                p.openInventory(this.getInventory());
            } else if(e.getSlot() == 30) {
                if(this.deathsLeaderboard.enabled) {
                    this.deathsLeaderboard.enabled = false;
                    this.deathsLeaderboard.removeBoard();
                } else {
                    this.deathsLeaderboard.enabled = true;
                    this.deathsLeaderboard.update();
                    this.deathsLeaderboard.updateBoard();
                }
                p.openInventory(this.getInventory());
            } else if(e.getSlot() == 39) {
                this.deathsLeaderboard.location = p.getLocation();
                this.deathsLeaderboard.moveBoard();
                p.openInventory(this.getInventory());
            } else if(e.getSlot() == 32) {
                if(this.coinsLeaderboard.enabled) {
                    this.coinsLeaderboard.enabled = false;
                    this.coinsLeaderboard.removeBoard();
                } else {
                    this.coinsLeaderboard.enabled = true;
                    this.coinsLeaderboard.update();
                    this.coinsLeaderboard.updateBoard();
                }
                p.openInventory(this.getInventory());
            } else if (e.getSlot() == 41) {
                this.coinsLeaderboard.location = p.getLocation();
                this.coinsLeaderboard.moveBoard();
                p.openInventory(this.getInventory());
            } else if(e.getSlot() == 34) {
                if(this.topKillstreakLeaderboard.enabled) {
                    this.topKillstreakLeaderboard.enabled = false;
                    this.topKillstreakLeaderboard.removeBoard();
                } else {
                    this.topKillstreakLeaderboard.enabled = true;
                    this.topKillstreakLeaderboard.update();
                    this.topKillstreakLeaderboard.updateBoard();
                }
                p.openInventory(this.getInventory());
            } else if (e.getSlot() == 43) {
               this.topKillstreakLeaderboard.location = p.getLocation();
               this.topKillstreakLeaderboard.moveBoard();
               p.openInventory(this.getInventory());
            } else if(e.getSlot() == 49) {
                // Removes each board through Main's getters rather than the stored fields. Every
                // enabled flag and location is left as it was, and the menu is not reopened
                // afterwards.
                Main.getInstance().getKillsLeaderboard().removeBoard();
                Main.getInstance().getDeathsLeaderboard().removeBoard();
                Main.getInstance().getCoinsLeaderboard().removeBoard();
                Main.getInstance().getTopKillstreakLeaderboard().removeBoard();
                // The sweep runs as a task on the main thread and goes through the player's
                // current world only. Boards in other worlds are left alone.
                Bukkit.getScheduler().runTask(Main.getInstance(), new BukkitRunnable() {
                    @Override
                    public void run() {
                        // Every invisible armor stand in that world is removed, whether or not it
                        // belonged to a leaderboard; visible stands stay.
                        for(Entity entity : p.getWorld().getEntities()) {
                            if(entity instanceof ArmorStand) {
                                ArmorStand stand = (ArmorStand) entity;
                                if(!stand.isVisible()) {
                                    stand.remove();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

}
