/*
 * Creates or tops up six plugin files when a FileManager is built: the general config, kits, user
 * data, messages, settings and leaderboards. Every loader follows the same pattern. It turns on
 * copyDefaults for its file's configuration, registers default keys with addDefault, then saves. A
 * new file is therefore written with every default, while an existing file gains only the keys it
 * lacks and keeps its own values. The loaders share no state with each other. loadMessages also
 * reads the version from Main.getInstance(), so the main instance must exist before this class is
 * constructed.
 */
package nl.cylabex.easykitpvp.managers;

import java.util.ArrayList;
import java.util.List;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.Config;
import nl.cylabex.easykitpvp.data.Kits;
import nl.cylabex.easykitpvp.data.Leaderboards;
import nl.cylabex.easykitpvp.data.Messages;
import nl.cylabex.easykitpvp.data.Settings;
import nl.cylabex.easykitpvp.data.UserData;

public class FileManager {

    /**
     * The six loaders are private and called only here, so constructing a FileManager is the one
     * way the files get refreshed. Each loader works on a separate static configuration holder, so
     * no loader depends on another having run first.
     */
    public FileManager() {
        this.loadConfig();
        this.loadKitData();
        this.loadUserData();
        this.loadMessages();
        this.loadSettings();
        this.loadLeaderboards();
    }

    /**
     * Registers defaults for the spawn point, random spawns, the scoreboard and three menu items.
     * The scoreboard list is built before any addDefault call because the whole list is stored as
     * a single value under scoreboard.lines.
     */
    private void loadConfig() {
        ArrayList<String> DefaultScoreboard = new ArrayList<>();
        ArrayList<String> randomspawns = new ArrayList<>();
        // Fourteen default lines, with %...% tokens such as %kills% and %kd% kept inside the text.
        // This list is only a default. A config that already has scoreboard.lines keeps its own
        // list whole, so changing these lines affects only new files or files missing that key.
        DefaultScoreboard.add("%EMPTY%");
        DefaultScoreboard.add("&b&lLevel:");
        DefaultScoreboard.add("&f Experience: &a%experience%");
        DefaultScoreboard.add("&f Level: &a%level%");
        DefaultScoreboard.add("%EMPTY%");
        DefaultScoreboard.add("&b&lStatus:");
        DefaultScoreboard.add("&f Kills: &a%kills%");
        DefaultScoreboard.add("&f Deaths: &a%deaths%");
        DefaultScoreboard.add("&f Coins: &a%coins%");
        DefaultScoreboard.add("&f KD ratio: &a%kd%");
        DefaultScoreboard.add("&f Kit unlockers: &a%kitunlockers%");
        DefaultScoreboard.add("&f Killstreak: &a%killstreak%");
        DefaultScoreboard.add("&f Highest killstreak: &a%best-killstreak%");
        DefaultScoreboard.add("&7   plugin by NovaForge");

        Config.getCustomConfig();
        // With copyDefaults on, saving writes each registered default whose key is absent from the
        // file. Keys already present keep their stored values, so running this on every start does
        // not undo edits made in the file.
        Config.getCustomConfig().options().copyDefaults(true);
        Config.getCustomConfig().addDefault("spawn.enabled", true);
        // Spawn world, coordinates, yaw and pitch default to empty strings rather than numbers. A
        // fresh file therefore has the keys but no spawn values in them.
        Config.getCustomConfig().addDefault("spawn.WORLD", "");
        Config.getCustomConfig().addDefault("spawn.X", "");
        Config.getCustomConfig().addDefault("spawn.Y", "");
        Config.getCustomConfig().addDefault("spawn.Z", "");
        Config.getCustomConfig().addDefault("spawn.YAW", "");
        Config.getCustomConfig().addDefault("spawn.PITCH", "");
        // Random spawns start as an empty list under randomspawns.spawns, and teleporting on kit
        // select defaults to false.
        Config.getCustomConfig().addDefault("randomspawns.teleport.onkitselect", false);
        Config.getCustomConfig().addDefault("randomspawns.spawns", randomspawns);
        Config.getCustomConfig().addDefault("scoreboard.enabled", true);
        Config.getCustomConfig().addDefault("scoreboard.header", "&bEasy&aKitpvp");
        Config.getCustomConfig().addDefault("scoreboard.lines", DefaultScoreboard);
        // Each menu item gets a material name, a display name, a description and slot numbers. The
        // selector and the shop each have two slots: "normal" (1 and 5) and "nounlocker" (3 and
        // 7). The unlocker item has the single slot 9.
        Config.getCustomConfig().addDefault("items.kitselector.item", "WATCH");
        Config.getCustomConfig().addDefault("items.kitselector.slot.normal", 1);
        Config.getCustomConfig().addDefault("items.kitselector.slot.nounlocker", 3);
        Config.getCustomConfig().addDefault("items.kitselector.name", "&bKit selector");
        Config.getCustomConfig().addDefault("items.kitselector.description", "&7Click here to open the kit selector!");
        Config.getCustomConfig().addDefault("items.kitshop.item", "DIAMOND");
        Config.getCustomConfig().addDefault("items.kitshop.slot.normal", 5);
        Config.getCustomConfig().addDefault("items.kitshop.slot.nounlocker", 7);
        Config.getCustomConfig().addDefault("items.kitshop.name", "&aKit shop");
        Config.getCustomConfig().addDefault("items.kitshop.description", "&7Click here to open the kit shop!");
        Config.getCustomConfig().addDefault("items.kitunlocker.item", "ENDER_CHEST");
        Config.getCustomConfig().addDefault("items.kitunlocker.slot", 9);
        Config.getCustomConfig().addDefault("items.kitunlocker.name", "&4Kit unlocker");
        Config.getCustomConfig().addDefault("items.kitunlocker.description", "&7Click here to open the kit unlocker!");

        // Only this save writes to disk. Until then the copyDefaults flag and the addDefault calls
        // change only the configuration held in memory.
        Config.saveCustomConfig();
    }

    /**
     * The kit file gets a "last" key starting at 0 and a top-level "kits" key. An existing file
     * keeps its counter and its kit entries, because only missing keys are filled.
     */
    private void loadKitData() {
        Kits.getCustomConfig();
        Kits.getCustomConfig().options().copyDefaults(true);
        Kits.getCustomConfig().addDefault("last", 0);
        Kits.getCustomConfig().addDefault("kits", "");

        Kits.saveCustomConfig();
    }

    /**
     * Gives the user data file a "users" key when it lacks one. Any user entries already stored
     * are left unchanged.
     */
    private void loadUserData() {
        UserData.getCustomConfig();
        UserData.getCustomConfig().options().copyDefaults(true);
        UserData.getCustomConfig().addDefault("users", "");

        UserData.saveCustomConfig();
    }

    /**
     * Settings is imported from the data package, so the fully qualified references and the short
     * ones here name the same class. The defaults are mostly booleans covering the kit unlocker,
     * build mode, killstreak messages, prefix, death messages, launchpads, item drops, hunger and
     * several damage causes.
     */
    private void loadSettings() {
        nl.cylabex.easykitpvp.data.Settings.getCustomConfig();
        nl.cylabex.easykitpvp.data.Settings.getCustomConfig().options().copyDefaults(true);
        Settings.getCustomConfig().addDefault("kitunlocker.enabled", true);
        Settings.getCustomConfig().addDefault("protection.buildmode", true);
        // Default killstreak thresholds are 10, 20, 30, 40 and 50, stored together as one list
        // under killstreak.broadcastedkillstreaks.
        List<Integer> counts = new ArrayList<>();
        counts.add(10);
        counts.add(20);
        counts.add(30);
        counts.add(40);
        counts.add(50);
        Settings.getCustomConfig().addDefault("killstreak.chatmessages", true);
        Settings.getCustomConfig().addDefault("killstreak.broadcastedkillstreaks", counts);
        Settings.getCustomConfig().addDefault("prefix", true);
        Settings.getCustomConfig().addDefault("deadmessages", true);
        // The top-level "buildmode" key and "protection.buildmode" are separate keys, and both
        // default to true.
        Settings.getCustomConfig().addDefault("buildmode", true);
        Settings.getCustomConfig().addDefault("launchpads", true);
        Settings.getCustomConfig().addDefault("noitemdrop", true);
        Settings.getCustomConfig().addDefault("nohunger", true);
        // All five damage switches default to false, while nohunger and noitemdrop default to
        // true.
        Settings.getCustomConfig().addDefault("nofalldamage", false);
        Settings.getCustomConfig().addDefault("nolavadamage", false);
        Settings.getCustomConfig().addDefault("nomobdamage", false);
        Settings.getCustomConfig().addDefault("nodrowningdamage", false);
        Settings.getCustomConfig().addDefault("nosuffocationdamage", false);

        nl.cylabex.easykitpvp.data.Settings.saveCustomConfig();
    }

    /**
     * Registers every default message under dotted paths grouped as error, commands, buildmode,
     * kit, randomspawn, pvp and other. Tokens such as %kit%, %amount%, %receiver%, %coins% and
     * %location% stay in the text as placeholders.
     */
    private void loadMessages() {
        Messages.getCustomConfig();
        Messages.getCustomConfig().options().copyDefaults(true);
        Messages.getCustomConfig().addDefault("INPORTANT1", "PLEASE DONT USE THE ' in the messages. I can give errors i dont give support on this!");
        Messages.getCustomConfig().addDefault("INPORTANT2", "PLEASE DONT USE THE ' in the messages. I can give errors i dont give support on this!");
        Messages.getCustomConfig().addDefault("INPORTANT3", "PLEASE DONT USE THE ' in the messages. I can give errors i dont give support on this!");
        Messages.getCustomConfig().addDefault("prefix", "&6[Easy kitpvp] ");
        // The join message includes Main's version at the moment this runs. Because it is only a
        // default, it is written only when joinmessage is missing. A file that already has the key
        // keeps the version text it was first saved with.
        Messages.getCustomConfig().addDefault("joinmessage", "&eThis server runs &6EasyKitpvp &e" + Main.getInstance().version + " by &6NovaForge&e.");
        Messages.getCustomConfig().addDefault("error.datanotloaded.yourself", "&cYou cannot do this because your data did not loaded correctly.");
        Messages.getCustomConfig().addDefault("error.datanotloaded.others", "&cThe data of the given player is not loaded");
        Messages.getCustomConfig().addDefault("error.playernotonline", "&7The given player is not online.");
        Messages.getCustomConfig().addDefault("error.unknown", "&cUnknown command type /kitpvp for more information.");
        Messages.getCustomConfig().addDefault("error.permission", "&cYou don not have the required permissions for this.");
        Messages.getCustomConfig().addDefault("error.lowvalue", "&7The given value must be higher then 0.");
        Messages.getCustomConfig().addDefault("error.valuemustnumber", "&7The given value must be a number.");
        Messages.getCustomConfig().addDefault("error.iconcantbeair", "&7The icon cannot be air.");
        Messages.getCustomConfig().addDefault("error.noitem", "&7The given item/block isn't a minecraft item/block.");
        Messages.getCustomConfig().addDefault("error.novalue", "&7You must enter a value.");
        Messages.getCustomConfig().addDefault("error.nokits", "&7There are no kits available right now.");
        Messages.getCustomConfig().addDefault("error.nospawn", "&7There is no spawn set.");
        Messages.getCustomConfig().addDefault("error.kitalreadyexist", "&7There is already a kit with that name.");
        Messages.getCustomConfig().addDefault("error.nokitwithname", "&7There is no kit with that name.");
        Messages.getCustomConfig().addDefault("error.reload", "&aYou reloaded the plugin");
        Messages.getCustomConfig().addDefault("error.reloaded", "&cThe server got reloaded");
        Messages.getCustomConfig().addDefault("error.nobuildmode", "&cBuild mode is currently disabled you can enabled it in the plugin settings");
        Messages.getCustomConfig().addDefault("error.nocommands", "&cThere are no command available for you right now.");
        Messages.getCustomConfig().addDefault("error.souponlyinarena", "&7You can only use soups once you selected a kit.");
        Messages.getCustomConfig().addDefault("error.cantopenkitunlocker", "&7You cant open kit unlockers right now.");
        Messages.getCustomConfig().addDefault("error.nokitsunlocked", "&7You dont have any kits unlocked in this category.");
        Messages.getCustomConfig().addDefault("error.nopermforkit", "&7You dont have the required permissions for this kit.");
        Messages.getCustomConfig().addDefault("error.nobuykit", "&7You cant buy this kit.");
        Messages.getCustomConfig().addDefault("error.spawndisabled", "&7Spawn funtion is currently disabled.");
        Messages.getCustomConfig().addDefault("commands.kit.created", "&7Kit %kit% created.");
        Messages.getCustomConfig().addDefault("commands.kit.removed", "&7Kit %kit% removed.");
        Messages.getCustomConfig().addDefault("commands.kit.edit", "&7You are now editing kit %kit%.");
        Messages.getCustomConfig().addDefault("commands.spawn.set", "&7You set the spawn to your current location.");
        Messages.getCustomConfig().addDefault("commands.spawn.teleported", "&7You have been teleported to spawn.");
        // The changestatus messages come in sender and receiver pairs for the add, remove and set
        // actions on kit unlockers, experience and coins. That gives nine actions and eighteen
        // keys, each using %amount% and, on the sender side, %receiver%.
        Messages.getCustomConfig().addDefault("commands.changestatus.addkitunlockers.sender", "&7You gave %amount% kitunlockers to %receiver%.");
        Messages.getCustomConfig().addDefault("commands.changestatus.addkitunlockers.receiver", "&7You reveived %amount% kitunlockers.");
        Messages.getCustomConfig().addDefault("commands.changestatus.removekitunlockers.sender", "&7You removed %amount% kitunlockers from %receiver%.");
        Messages.getCustomConfig().addDefault("commands.changestatus.removekitunlockers.receiver", "&7You lost %amount% kitunlockers.");
        Messages.getCustomConfig().addDefault("commands.changestatus.setkitunlockers.sender", "&7You set the kitunlockers of %receiver% to %amount%.");
        Messages.getCustomConfig().addDefault("commands.changestatus.setkitunlockers.receiver", "&7You have now %amount% kitunlockers.");
        Messages.getCustomConfig().addDefault("commands.changestatus.addexperience.sender", "&7You gave %amount% experience to %receiver%.");
        Messages.getCustomConfig().addDefault("commands.changestatus.addexperience.receiver", "&7You reveived %amount% experience.");
        Messages.getCustomConfig().addDefault("commands.changestatus.removeexperience.sender", "&7You removed %amount% experience from %receiver%.");
        Messages.getCustomConfig().addDefault("commands.changestatus.removeexperience.receiver", "&7You lost %amount% experience.");
        Messages.getCustomConfig().addDefault("commands.changestatus.setexperience.sender", "&7You set the experience of %receiver% to %amount%.");
        Messages.getCustomConfig().addDefault("commands.changestatus.setexperience.receiver", "&7You have now %amount% experience.");
        Messages.getCustomConfig().addDefault("commands.changestatus.addcoins.sender", "&7You gave %amount% coins to %receiver%.");
        Messages.getCustomConfig().addDefault("commands.changestatus.addcoins.receiver", "&7You reveived %amount% coins.");
        Messages.getCustomConfig().addDefault("commands.changestatus.removecoins.sender", "&7You removed %amount% coins from %receiver%.");
        Messages.getCustomConfig().addDefault("commands.changestatus.removecoins.receiver", "&7You lost %amount% coins.");
        Messages.getCustomConfig().addDefault("commands.changestatus.setcoins.sender", "&7You set the coins of %receiver% to %amount%.");
        Messages.getCustomConfig().addDefault("commands.changestatus.setcoins.receiver", "&7You have now %amount% coins.");
        Messages.getCustomConfig().addDefault("buildmode.enable", "&7You enabled your buildmode.");
        Messages.getCustomConfig().addDefault("buildmode.disable", "&7You disabled your buildmode.");
        Messages.getCustomConfig().addDefault("buildmode.break", "&7You cannot break blocks because you are not in buildmode!");
        Messages.getCustomConfig().addDefault("buildmode.place", "&7You cannot place blocks because you are not in buildmode!");
        Messages.getCustomConfig().addDefault("kit.bought", "&7You bought the %kit% kit for %coins% coins.");
        Messages.getCustomConfig().addDefault("kit.sold", "&7You sold the %kit% kit for %coins% coins.");
        Messages.getCustomConfig().addDefault("kit.notenough", "&7You dont have enough coins to buy this kit.");
        Messages.getCustomConfig().addDefault("kit.selected", "&7You selected the %kit% kit!");
        Messages.getCustomConfig().addDefault("kit.alreadyselected", "&7You have already selected a kit.");
        Messages.getCustomConfig().addDefault("kit.notunlocked", "&7You dont have this kit unlocked.");
        Messages.getCustomConfig().addDefault("kit.unlocker.opend", "&7You opend a kit unlocker.");
        Messages.getCustomConfig().addDefault("kit.unlocker.won", "&7You won the %kit% kit.");
        Messages.getCustomConfig().addDefault("kit.unlocker.already", "&7Because you already own this kit you received %coins% coins.");
        Messages.getCustomConfig().addDefault("kit.unlocker.disabled", "&cThe kit unlocker is currently disabled.");
        Messages.getCustomConfig().addDefault("kit.effect.alreadyadded", "&7There is already an effect of this kit with that potion effect.");
        Messages.getCustomConfig().addDefault("kit.effect.timetoshort", "&7The given effect time is too short or invalid.");
        Messages.getCustomConfig().addDefault("kit.effect.noamplifier", "&7Select first a amplifier.");
        Messages.getCustomConfig().addDefault("kit.edit.cost.chat", "&7Typ the new cost price in the chat.");
        Messages.getCustomConfig().addDefault("kit.edit.cost.done", "&7You set the cost price of kit %kit% to %coins% coins.");
        Messages.getCustomConfig().addDefault("kit.edit.sell.chat", "&7Typ the new sell price in the chat.");
        Messages.getCustomConfig().addDefault("kit.edit.sell.done", "&7You set the sell price of kit %kit% to %coins% coins.");
        Messages.getCustomConfig().addDefault("kit.edit.icon.chat", "&7Typ the new icon in the chat.");
        Messages.getCustomConfig().addDefault("kit.edit.icon.done", "&7You set the icon of kit %kit% to %icon%.");
        Messages.getCustomConfig().addDefault("kit.edit.description.chat", "&7Typ the new description in the chat.");
        Messages.getCustomConfig().addDefault("kit.edit.description.done", "&7You set the description of kit %kit% to %description%.");
        Messages.getCustomConfig().addDefault("kit.edit.permission.chat", "&7Permission flag updated for kit %kit%.");
        Messages.getCustomConfig().addDefault("kit.edit.permission.disabledefault", "&7To enable permissions, disable this kit as default.");
        Messages.getCustomConfig().addDefault("kit.edit.defaultkit.chat", "&7Default kit flag updated for kit %kit%");
        Messages.getCustomConfig().addDefault("kit.edit.defaultkit.disablepermissions", "&7To set the kit as default please remove the permissions flag.");
        Messages.getCustomConfig().addDefault("kit.edit.defaultkit.cantsell", "&7You can't sell this kit.");
        Messages.getCustomConfig().addDefault("randomspawn.disabled", "&7Random spawns are currently disabled.");
        Messages.getCustomConfig().addDefault("randomspawn.alreadyset", "&7There is already a randomspawn on this location.");
        Messages.getCustomConfig().addDefault("randomspawn.nolocationfound", "&7There is no randomspawn found on this location.");
        Messages.getCustomConfig().addDefault("randomspawn.added", "&aYou added a randomspawn on &7%location%&a!");
        Messages.getCustomConfig().addDefault("randomspawn.removed", "&aYou removed a randomspawn on &7%location%&a!");
        Messages.getCustomConfig().addDefault("randomspawn.norandomspawnfound", "&7You cannot receive your kit because there are no random spawns set.");
        Messages.getCustomConfig().addDefault("pvp.deathmessage", "&7%death% got killed by %killer%.");
        Messages.getCustomConfig().addDefault("pvp.killstreak", "&7%player% got a killstreak of %killstreak%.");
        Messages.getCustomConfig().addDefault("pvp.onkill.chat", "&aKills + &b%kills%, &aCoins + &b%coins%, &aExperience + &b%experience%");
        Messages.getCustomConfig().addDefault("other.dropitem", "&7You cannot drop blocks/items.");
        Messages.getCustomConfig().addDefault("other.levelup", "&dCongratulations! you leveld up you received %amount% kit unlocker.");
        Messages.getCustomConfig().addDefault("other.signcreated", "&aYou successfully created a %type% sign!");

        // If the messages file holds an items section, detected through items.kitselector.name,
        // setting "items" to null removes the whole section before the save. Item names and
        // descriptions are registered instead among the config defaults in loadConfig. No messages
        // default uses the items path, so only a value stored in the file can trigger this branch.
        if(Messages.getCustomConfig().getString("items.kitselector.name") != null){
            Messages.getCustomConfig().set("items", null);
        }

        // This save writes both the newly added message defaults and any removal of the items
        // section.
        Messages.saveCustomConfig();
    }

    /**
     * The leaderboard file gets a boards.load list plus four boards: top kills, deaths, coins and
     * highest killstreak. Each board gets a title, a line format, an enabled flag and a location.
     */
    private void loadLeaderboards() {
        Leaderboards.getCustomConfig();
        Leaderboards.getCustomConfig().options().copyDefaults(true);

        // The list is never filled, so boards.load defaults to an empty list in a new file.
        ArrayList<String> boards = new ArrayList<>();

        Leaderboards.getCustomConfig().addDefault("boards.load", boards);
        Leaderboards.getCustomConfig().addDefault("boards.topkills.title", "&4&lTop kills");
        // All four boards share this line format, with %place%, %playername% and %value% as its
        // placeholders.
        Leaderboards.getCustomConfig().addDefault("boards.topkills.line", "&7%place%.&e %playername% &7(%value%)");
        // Every board's enabled flag defaults to false and its location to an empty string, so all
        // four boards start disabled.
        Leaderboards.getCustomConfig().addDefault("boards.topkills.enabled", false);
        Leaderboards.getCustomConfig().addDefault("boards.topkills.location", "");
        Leaderboards.getCustomConfig().addDefault("boards.topdeaths.title", "&4&lTop deaths");
        Leaderboards.getCustomConfig().addDefault("boards.topdeaths.line", "&7%place%.&e %playername% &7(%value%)");
        Leaderboards.getCustomConfig().addDefault("boards.topdeaths.enabled", false);
        Leaderboards.getCustomConfig().addDefault("boards.topdeaths.location", "");
        Leaderboards.getCustomConfig().addDefault("boards.topcoins.title", "&4&lTop coins");
        Leaderboards.getCustomConfig().addDefault("boards.topcoins.line", "&7%place%.&e %playername% &7(%value%)");
        Leaderboards.getCustomConfig().addDefault("boards.topcoins.enabled", false);
        Leaderboards.getCustomConfig().addDefault("boards.topcoins.location", "");
        Leaderboards.getCustomConfig().addDefault("boards.tophighestkillstreak.title", "&4&lTop highest killstreak");
        Leaderboards.getCustomConfig().addDefault("boards.tophighestkillstreak.line", "&7%place%.&e %playername% &7(%value%)");
        Leaderboards.getCustomConfig().addDefault("boards.tophighestkillstreak.enabled", false);
        Leaderboards.getCustomConfig().addDefault("boards.tophighestkillstreak.location", "");

        Leaderboards.saveCustomConfig();
    }

}
