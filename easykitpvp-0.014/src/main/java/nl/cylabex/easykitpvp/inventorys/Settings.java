/*
 * Builds the chest menus for the plugin's general settings: a main menu of on/off toggles with
 * links to two sub-menus, a random-spawn menu and a player-settings menu. Each method creates a
 * new inventory on every call from the current state of the settings, spawn and scoreboard
 * managers, so reopening a menu is how it shows a changed value. All toggles share one look: a
 * lime dye when the setting is on, a red one when it is off, and four lore lines from
 * generateLore. The class only builds items and handles no clicks itself.
 */
package nl.cylabex.easykitpvp.inventorys;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.managers.FileManager;
import nl.cylabex.easykitpvp.managers.InventoryManager;
import nl.cylabex.easykitpvp.managers.KitManager;
import nl.cylabex.easykitpvp.managers.MessageManager;
import nl.cylabex.easykitpvp.managers.ScoreboardManager;
import nl.cylabex.easykitpvp.managers.SkullManager;
import nl.cylabex.easykitpvp.managers.UserManager;
import nl.cylabex.easykitpvp.utilities.Utilities;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Settings {

    /**
     * All manager fields are read from Main when the object is built, so the plugin instance must
     * be set up first.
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
     * This is a 45-slot menu of 5 rows of 9. Toggles sit in column 1 (scoreboard at 10, kit
     * unlocker at 19, spawn at 28) and column 3 (build mode at 12, launchpads at 21). Column 5
     * holds the two sub-menu links at 14 and 32.
     */
    public Inventory getInventory() {
        // The dye damage values pick the lime and red colors, and the same pair is used in every
        // menu here.
        ItemStack lime = new ItemStack(Material.INK_SACK,1,(short) 10);
        ItemStack red = new ItemStack(Material.INK_SACK,1,(short) 1);
        Inventory inv = Bukkit.createInventory(null,45, utilities.coloraMSG("&8Kitpvp settings:",false));
        // The state is read once to choose the icon and again for the lore, so both show the same
        // value unless it changes between the two calls.
        if(this.scoreboardManager.isEnabled()) {
            inv.setItem(10,this.utilities.createItemStack(lime,"&aScoreboard",this.generateLore("Scoreboard",this.scoreboardManager.isEnabled())));
        } else {
            inv.setItem(10,this.utilities.createItemStack(red,"&cScoreboard",this.generateLore("Scoreboard",this.scoreboardManager.isEnabled())));
        }
        // Reads the boolean stored under the KITUNLOCKER_ENABLED key. The same key feeds the lore,
        // so the item name and the Yes/No line agree.
        if(Main.getInstance().getSettingsManager().getSetting("KITUNLOCKER_ENABLED")) {
            inv.setItem(19,this.utilities.createItemStack(lime,"&aKit unlocker",this.generateLore("Kit unlocker",Main.getInstance().getSettingsManager().getSetting("KITUNLOCKER_ENABLED"))));
        } else {
            inv.setItem(19,this.utilities.createItemStack(red,"&cKit unlocker",this.generateLore("Kit unlocker",Main.getInstance().getSettingsManager().getSetting("KITUNLOCKER_ENABLED"))));
        }
        if(Main.getInstance().getSpawnManager().isSpawnEnabled()) {
            inv.setItem(28,this.utilities.createItemStack(lime,"&aSpawn",this.generateLore("Spawn",Main.getInstance().getSpawnManager().isSpawnEnabled())));
        } else {
            inv.setItem(28,this.utilities.createItemStack(red,"&cSpawn",this.generateLore("Spawn",Main.getInstance().getSpawnManager().isSpawnEnabled())));
        }
        if(Main.getInstance().getSettingsManager().getSetting("BUILDMODE")) {
            inv.setItem(12,this.utilities.createItemStack(lime,"&aBuild mode",this.generateLore("Build mode",Main.getInstance().getSettingsManager().getSetting("BUILDMODE"))));
        } else {
            inv.setItem(12,this.utilities.createItemStack(red,"&cBuild mode",this.generateLore("Build mode",Main.getInstance().getSettingsManager().getSetting("BUILDMODE"))));
        }
        if(Main.getInstance().getSettingsManager().getSetting("LAUNCHPADS")) {
            inv.setItem(21,this.utilities.createItemStack(lime,"&aLaunchpads",this.generateLore("Launchpads",Main.getInstance().getSettingsManager().getSetting("LAUNCHPADS"))));
        } else {
            inv.setItem(21,this.utilities.createItemStack(red,"&cLaunchpads",this.generateLore("Launchpads",Main.getInstance().getSettingsManager().getSetting("LAUNCHPADS"))));
        }
        // This is only a link item and, unlike the toggles, carries no state.
        inv.setItem(14,this.utilities.createItemStack(Material.CLAY_BALL,"&aRandom spawns", "&fClick to open this inventory."));

        // PLAYER SETTINGS MENU
        inv.setItem(32,this.utilities.createItemStack(Material.SKULL_ITEM,"&aPlayer settings", "&fClick to open this inventory."));

        return inv;
    }

    /**
     * This is a 27-slot menu with a single toggle centred at slot 13 (row 1, column 4) and a back
     * button at 18, the first slot of the last row.
     */
    public Inventory getRandomSpawnsInventory() {
        ItemStack lime = new ItemStack(Material.INK_SACK,1,(short) 10);
        ItemStack red = new ItemStack(Material.INK_SACK,1,(short) 1);
        Inventory inv = Bukkit.createInventory(null,27,utilities.coloraMSG("&8Randomspawn settings:",false));
        // Reads the ONKITSELECT entry of the spawn manager's spawnsEnabled map. The lore gets a
        // literal true or false that matches the branch taken.
        if(Main.getInstance().getSpawnManager().spawnsEnabled.get("ONKITSELECT")) {
            inv.setItem(13,this.utilities.createItemStack(lime,"&aKit select",this.generateLore("On kit select",true)));
        } else {
            inv.setItem(13,this.utilities.createItemStack(red,"&cKit select",this.generateLore("On kit select",false)));
        }
        inv.setItem(18, this.utilities.createItemStack(Material.STONE_BUTTON,"&a<- Back","&7Click here to go back to the selection menu."));
        return inv;
    }

    /**
     * This is a 54-slot menu in which each setting has a label icon with its toggle directly below
     * it, nine slots on. The top half holds hunger 10→19, fall damage 12→21, lava 14→23 and mobs
     * 16→25. The bottom half holds drowning 38→47, suffocation 40→49 and item drop 42→51.
     */
    public Inventory getPlayerSettingsInventory() {
        ItemStack lime = new ItemStack(Material.INK_SACK,1,(short) 10);
        ItemStack red = new ItemStack(Material.INK_SACK,1,(short) 1);
        Inventory inv = Bukkit.createInventory(null,54,utilities.coloraMSG("&8Player settings:",false));

        // HUNGER
        inv.setItem(10,this.utilities.createItemStack(Material.COOKED_BEEF,"&bNo hunger",""));
        // When HUNGER is true the toggle is lime and its lore offers to disable it. The label
        // icons above carry an empty lore string and never change.
        if(Main.getInstance().getSettingsManager().getSetting("HUNGER")) {
            inv.setItem(19, this.utilities.createItemStack(lime,"&aHunger",this.generateLore("Hunger",true)));
        } else {
            inv.setItem(19, this.utilities.createItemStack(red,"&cHunger",this.generateLore("Hunger",false)));
        }

        // FALL DAMAGE
        inv.setItem(12,this.utilities.createItemStack(Material.DIAMOND_BOOTS,"&bNo fall damage",""));
        if(Main.getInstance().getSettingsManager().getSetting("FALLDAMAGE")) {
            inv.setItem(21, this.utilities.createItemStack(lime,"&aFall damage",this.generateLore("Fall damage",true)));
        } else {
            inv.setItem(21, this.utilities.createItemStack(red,"&cFall damage",this.generateLore("Fall damage",false)));
        }

        // LAVA DAMAGE
        inv.setItem(14, this.utilities.createItemStack(Material.LAVA_BUCKET,"&bNo lava damage",""));
        if(Main.getInstance().getSettingsManager().getSetting("LAVADAMAGE")) {
            inv.setItem(23, this.utilities.createItemStack(lime,"&aLava damage",this.generateLore("Lava damage",true)));
        } else {
            inv.setItem(23, this.utilities.createItemStack(red,"&cLava damage",this.generateLore("Lava damage",false)));
        }

        // MOB DAMAGE
        inv.setItem(16, this.utilities.createItemStack(Material.SKULL_ITEM,"&bNo mob damage",""));
        if(Main.getInstance().getSettingsManager().getSetting("MOBDAMAGE")) {
            inv.setItem(25, this.utilities.createItemStack(lime,"&aMob damage",this.generateLore("Mob damage",true)));
        } else {
            inv.setItem(25, this.utilities.createItemStack(red,"&cMob damage",this.generateLore("Mob damage",false)));
        }

        // DROWNING DAMAGE
        inv.setItem(38, this.utilities.createItemStack(Material.WATER_BUCKET,"&bNo drowning damage",""));
        if(Main.getInstance().getSettingsManager().getSetting("DROWNINGDAMAGE")) {
            inv.setItem(47, this.utilities.createItemStack(lime,"&aDrowning damage",this.generateLore("Drowning damage",true)));
        } else {
            inv.setItem(47, this.utilities.createItemStack(red,"&cDrowning damage",this.generateLore("Drowning damage",false)));
        }

        // SUFFOCATION DAMAGE
        inv.setItem(40, this.utilities.createItemStack(Material.SAND,"&bNo suffocation damage",""));
        if(Main.getInstance().getSettingsManager().getSetting("SUFFOCATIONDAMAGE")) {
            inv.setItem(49, this.utilities.createItemStack(lime,"&aSuffocation damage",this.generateLore("Suffocation damage",true)));
        } else {
            inv.setItem(49, this.utilities.createItemStack(red,"&cSuffocation damage",this.generateLore("Suffocation damage",false)));
        }

        // DROPITEMS
        inv.setItem(42, this.utilities.createItemStack(Material.STICK,"&bNo item drop",""));
        if(Main.getInstance().getSettingsManager().getSetting("DROPITEMS")) {
            inv.setItem(51, this.utilities.createItemStack(lime,"&aDrop items",this.generateLore("Drop items",true)));
        } else {
            inv.setItem(51, this.utilities.createItemStack(red,"&cDrop items",this.generateLore("Drop items",false)));
        }

        // MAIN MENU BUTTON
        inv.setItem(45,this.utilities.createItemStack(Material.STONE_BUTTON,"&a<- Back","&7Click here to go back to the settings menu"));

        return inv;
    }

    /**
     * Returns a new four-line lore: the setting name, "Enabled: Yes" or "No", a blank line, and a
     * hint to click for the opposite state. For ("Spawn", true) the lines are Spawn, Yes, a blank
     * line, then "Click to disable this function".
     */
    public ArrayList<String> generateLore(String setting, boolean enabled) {
        ArrayList<String> lore = new ArrayList<>();
        lore.clear();
        lore.add(utilities.coloraMSG("&fSetting: &c" + setting,false));
        if(enabled) {
            lore.add(utilities.coloraMSG("&fEnabled: &cYes",false));
        } else {
            lore.add(utilities.coloraMSG("&fEnabled: &cNo",false));
        }
        // The empty string keeps a blank separator line between the status and the click hint.
        lore.add(utilities.coloraMSG("",false));
        if(enabled) {
            lore.add(utilities.coloraMSG("&fClick to disable this function",false));
        } else {
            lore.add(utilities.coloraMSG("&fClick to enable this function",false));
        }
        // Each call builds its own list, so a caller may keep or change it without affecting other
        // items.
        return lore;
    }

}
