/*
 * Handles /easykit for players. It checks that the sender's user data is loaded and that they hold
 * the base kit permission, then dispatches on the first argument to show help, list kits, create
 * or remove a kit, or open a kit for editing. Each sub-command checks its own permission and
 * argument count before touching KitManager, and every failure path replies with a message and
 * returns true. Manager references are copied from Main.getInstance() when an instance is
 * constructed, so it must be created after the plugin has assigned them.
 */
package nl.cylabex.easykitpvp.command;

import java.util.ArrayList;
import java.util.List;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.managers.FileManager;
import nl.cylabex.easykitpvp.managers.InventoryManager;
import nl.cylabex.easykitpvp.managers.KitManager;
import nl.cylabex.easykitpvp.managers.MessageManager;
import nl.cylabex.easykitpvp.managers.ScoreboardManager;
import nl.cylabex.easykitpvp.managers.SkullManager;
import nl.cylabex.easykitpvp.managers.SpawnManager;
import nl.cylabex.easykitpvp.managers.UserManager;
import nl.cylabex.easykitpvp.utilities.Utilities;
import nl.cylabex.easykitpvp.variables.Kit;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class easyKitCMD implements CommandExecutor {

    /**
     * These are a snapshot taken at construction; if onEnable later replaced a manager, this
     * executor would keep the old one.
     */
    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    SpawnManager spawnManager = Main.getInstance().getSpawnManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            User user = userManager.getUserByPlayer(p);

            // Missing user data stops everything, even before the permission check, because the
            // edit case below writes to this user.
            if(user == null){
                p.sendMessage(utilities.coloraMSG("You can't execute this command because your data didn't loaded correctly!", true));
                return true;
            }

            // kitpvp.kit.use gates every sub-command, including the bare help shown when there are
            // no arguments; each case then needs its own permission as well.
            if(!p.hasPermission("kitpvp.kit.use")){
                p.sendMessage(messageManager.getMessage("ERROR_PERMISSION"));
                return true;
            }

            // With no arguments the help lines are shown without checking kitpvp.kit.help, unlike
            // the help case.
            if (args.length == 0) {
                p.sendMessage(utilities.coloraMSG("&bHelp: ", false));
                p.sendMessage(utilities.coloraMSG("&7 * /easykit help", false));
                p.sendMessage(utilities.coloraMSG("&7 * /easykit list", false));
                p.sendMessage(utilities.coloraMSG("&7 * /easykit <create> (kitname) (cost)", false));
                p.sendMessage(utilities.coloraMSG("&7 * /easykit <remove> (kitname)", false));
                p.sendMessage(utilities.coloraMSG("&7 * /easykit <edit> (kitname)", false));
                return true;
            }
            String category = args[0];

            // A string switch compares exactly, so "Create" or "LIST" fall through to default.
            switch (category){

                // Help sub command
                case "help" :
                    if(!p.hasPermission("kitpvp.kit.help")){
                        p.sendMessage(messageManager.getMessage("ERROR_PERMISSION"));
                        return true;
                    }
                    p.sendMessage(utilities.coloraMSG("&bHelp: ", false));
                    p.sendMessage(utilities.coloraMSG("&7 * /easykit help", false));
                    p.sendMessage(utilities.coloraMSG("&7 * /easykit list", false));
                    p.sendMessage(utilities.coloraMSG("&7 * /easykit <create> (kitname) (cost)", false));
                    p.sendMessage(utilities.coloraMSG("&7 * /easykit <remove> (kitname)", false));
                    p.sendMessage(utilities.coloraMSG("&7 * /easykit <edit> (kitname)", false));
                    break;

                // List sub command
                case "list" :
                    if(!p.hasPermission("kitpvp.kit.list")){
                        p.sendMessage(messageManager.getMessage("ERROR_PERMISSION"));
                        return true;
                    }

                    // An empty kit list returns early with a zero count instead of printing an
                    // empty name list.
                    if(kitManager.getKits().isEmpty()){
                        p.sendMessage(utilities.coloraMSG("&bKits(0):", false));
                        return true;
                    }
                    List<String> names = new ArrayList<String>();

                    for(Kit kit : kitManager.getKits()){
                        names.add(kit.getName());
                    }

                    // List.toString gives "[pvp, archer]", and stripping the brackets leaves "pvp,
                    // archer", so two kits print as "Kits(2): pvp, archer".
                    p.sendMessage(utilities.coloraMSG("&bKits("+kitManager.getKits().size()+"): &7" + names.toString().replace("[", "").replace("]", ""), false));
                    break;

                // Create sub command
                case "create" :
                    if(!p.hasPermission("kitpvp.kit.create")){
                        p.sendMessage(messageManager.getMessage("ERROR_PERMISSION"));
                        return true;
                    }

                    // Three arguments are needed: /easykit create archer 50 gives args [create,
                    // archer, 50]. Anything past args[2] is ignored.
                    if(args.length < 3){
                        p.sendMessage(messageManager.getMessage("ERROR_UNKNOWN"));
                        return true;
                    }

                    // getKitByname decides uniqueness, so whatever matching it uses also decides
                    // what counts as a duplicate.
                    if(kitManager.getKitByname(args[1]) != null){
                        p.sendMessage(messageManager.getMessage("ERROR_KITALREADYEXIST"));
                        return true;
                    }

                    // Validating with isInt first keeps non-numeric cost text such as "abc" from
                    // reaching parseInt.
                    if(!utilities.isInt(args[2])){
                        p.sendMessage(messageManager.getMessage("ERROR_VALUEMUSTNUMBER"));
                        return true;
                    }

                    int cost = Integer.parseInt(args[2]);

                    // The confirmation is sent before the kit is actually created.
                    p.sendMessage(messageManager.getMessage("COMMANDS_KIT_CREATED").replace("%kit%", args[1]));

                    // This teleport only requires a spawn location to be set; the spawn-enabled
                    // setting checked in onEnable is not consulted here.
                    if(spawnManager.isSet()){
                        p.teleport(spawnManager.getSpawn());
                    }

                    // createKit is handed the player's inventory before giveItems runs for the
                    // same player; swapping the two would let whatever giveItems does to that
                    // inventory reach the new kit.
                    kitManager.createKit(args[1], cost, p.getInventory());

                    utilities.giveItems(p);

                    break;

                // Remove sub command
                case "remove" :
                    if(!p.hasPermission("kitpvp.kit.remove")){
                        p.sendMessage(messageManager.getMessage("ERROR_PERMISSION"));
                        return true;
                    }

                    // The sub-command and a kit name are required; anything after args[1] is
                    // ignored.
                    if(args.length < 2){
                        p.sendMessage(messageManager.getMessage("ERROR_UNKNOWN"));
                        return true;
                    }

                    if(kitManager.getKitByname(args[1]) == null){
                        p.sendMessage(messageManager.getMessage("ERROR_NOKITWITHNAME"));
                        return true;
                    }

                    // The kit is fetched again after the null check, and both lookups use the same
                    // typed name.
                    Kit kit = kitManager.getKitByname(args[1]);

                    // The message uses the stored kit name rather than the typed argument, and it
                    // is read before deleteKit runs.
                    p.sendMessage(messageManager.getMessage("COMMANDS_KIT_REMOVED").replace("%kit%", kit.getName()));

                    kitManager.deleteKit(args[1]);

                    break;

                // Edit sub command
                case "edit" :
                    if(!p.hasPermission("kitpvp.kit.edit")){
                        p.sendMessage(messageManager.getMessage("ERROR_PERMISSION"));
                        return true;
                    }

                    if(args.length < 2){
                        p.sendMessage(messageManager.getMessage("ERROR_UNKNOWN"));
                        return true;
                    }

                    if(kitManager.getKitByname(args[1]) == null){
                        p.sendMessage(messageManager.getMessage("ERROR_NOKITWITHNAME"));
                        return true;
                    }

                    Kit kitToEdit = kitManager.getKitByname(args[1]);

                    p.sendMessage(messageManager.getMessage("COMMANDS_KIT_EDIT").replace("%kit%", kitToEdit.getName()));

                    // Records on the User which kit this player is editing before the edit
                    // inventory opens.
                    user.setEditing(kitToEdit);

                    // The KitEdit object from InventoryManager builds the inventory shown for this
                    // specific kit.
                    p.openInventory(inventoryManager.getKitEdit().getInventory(kitToEdit));

                    break;

                default:
                    p.sendMessage(messageManager.getMessage("ERROR_UNKNOWN"));
                    break;
            }
            // Every player path returns true, so Bukkit never prints the command's usage text to
            // players.
            return true;
        }
        // Reached only by non-players. Bukkit treats false as failed usage.
        return false;
    }

}
