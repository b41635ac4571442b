/*
 * Turns a newly written sign into a plugin sign when its first line reads [kitpvp] or [kp], in any
 * letter case. Players without the kitpvp.createsign permission get an error message, and their
 * sign text is left as typed. For permitted players, the first line becomes a coloured [Kitpvp]
 * header. A recognised second line is rewritten into its coloured standard form, and a
 * confirmation naming the sign type is sent.
 */
package nl.cylabex.easykitpvp.event;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.managers.FileManager;
import nl.cylabex.easykitpvp.managers.InventoryManager;
import nl.cylabex.easykitpvp.managers.KitManager;
import nl.cylabex.easykitpvp.managers.MessageManager;
import nl.cylabex.easykitpvp.managers.ScoreboardManager;
import nl.cylabex.easykitpvp.managers.SkullManager;
import nl.cylabex.easykitpvp.managers.UserManager;
import nl.cylabex.easykitpvp.utilities.Utilities;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChange implements Listener {

    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    @EventHandler
    public void onPlayer(SignChangeEvent e) {
        Player p = e.getPlayer();
        if (e.getLine(0).equalsIgnoreCase("[kitpvp]") || e.getLine(0).equalsIgnoreCase("[kp]")) {
            if (!p.hasPermission("kitpvp.createsign")) {
                p.sendMessage(messageManager.getMessage("ERROR_PREMISSION"));
            } else {
                // The header is recoloured even when the second line matches none of the types
                // below; in that case no confirmation message is sent.
                e.setLine(0, utilities.coloraMSG("&b[Kitpvp]", false));
                // Second-line matching ignores case, so for example SHOP becomes the coloured
                // Shop, and the message has %type% replaced by Shop.
                if (e.getLine(1).equalsIgnoreCase("kit selector")) {
                    e.setLine(1, utilities.coloraMSG("&aKit selector", false));
                    // replaceAll treats %type% as a regular expression, which here matches the
                    // text literally, and none of the replacement words contain $ or a backslash.
                    p.sendMessage(messageManager.getMessage("OTHER_SIGNCREATED").replaceAll("%type%", "Kit selector"));
                } else if (e.getLine(1).equalsIgnoreCase("shop")) {
                    e.setLine(1, utilities.coloraMSG("&aShop", false));
                    p.sendMessage(messageManager.getMessage("OTHER_SIGNCREATED").replaceAll("%type%", "Shop"));
                } else if (e.getLine(1).equalsIgnoreCase("kit unlocker")) {
                    e.setLine(1, utilities.coloraMSG("&aKit unlocker", false));
                    p.sendMessage(messageManager.getMessage("OTHER_SIGNCREATED").replaceAll("%type%", "Kit unlocker"));
                } else if (e.getLine(1).equalsIgnoreCase("status")) {
                    e.setLine(1, utilities.coloraMSG("&aStatus", false));
                    p.sendMessage(messageManager.getMessage("OTHER_SIGNCREATED").replaceAll("%type%", "Status"));
                } else if (e.getLine(1).equalsIgnoreCase("soup")) {
                    e.setLine(1, utilities.coloraMSG("&aSoup", false));
                    p.sendMessage(messageManager.getMessage("OTHER_SIGNCREATED").replaceAll("%type%", "Soup"));
                } else if (e.getLine(1).equalsIgnoreCase("kit") && !e.getLine(2).equalsIgnoreCase("")) {
                    e.setLine(1, utilities.coloraMSG("&akit", false));
                    p.sendMessage(messageManager.getMessage("OTHER_SIGNCREATED").replaceAll("%type%", "Kit"));
                }
            }
        }

    }


}
