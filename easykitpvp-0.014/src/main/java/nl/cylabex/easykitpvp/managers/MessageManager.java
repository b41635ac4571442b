/*
 * Holds the plugin's chat texts as a list of named Message entries and hands them out with '&'
 * colour codes turned into Minecraft formatting. loadMessages fills the list by reading one fixed
 * config path per name from the Messages config, and it skips paths that have no value, so it must
 * run before lookups can return anything but fallback text. getMessage puts the PREFIX entry in
 * front when the PREFIX setting from the settings manager is on, while getMessageNoPrefix never
 * does. Lookups match names ignoring case and return the first hit.
 */
package nl.cylabex.easykitpvp.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.Messages;
import nl.cylabex.easykitpvp.variables.Message;

import org.bukkit.ChatColor;

public class MessageManager {
	
	/**
	 * Ordered store of loaded messages; lookups scan it front to back, so if two entries have
	 * names that match ignoring case, the earlier one wins.
	 */
	private List<Message> messages = new ArrayList<Message>();
	private HashMap<String, String> prefix = new HashMap<String, String>();

	public List<Message> getMessages() {
		return messages;
	}

	/**
	 * Adds the value only when no element equal to it by equals is already in the list; Message
	 * decides what counts as equal.
	 */
	public void addMessage(Message value) {
		if (messages.contains(value))
			return;
		messages.add(value);
	}

	/**
	 * Removing an absent value does nothing; List.remove drops only the first equal element.
	 */
	public void removeMessage(Message value) {
		if (!messages.contains(value))
			return;
		messages.remove(value);
	}
	
	/**
	 * Returns the raw PREFIX text with its '&' codes still in place, because getMessage translates
	 * prefix and message together; if no PREFIX entry was loaded, the fallback sentence is used as
	 * the prefix text.
	 */
	private String getPrefix(){
		for (Message message : messages)
			if (message.getName().equalsIgnoreCase("PREFIX"))
				return message.getValue();
		return "Could not load the prefix";
	}

	/**
	 * Finds the named message ignoring case, so "error_permission" matches ERROR_PERMISSION. With
	 * the PREFIX setting on, a prefix "&7[PvP] " and a text "&cNo access" are joined before
	 * translation, giving "§7[PvP] §cNo access"; with it off, only the text is translated. The
	 * setting is read on each call, so toggling it takes effect at once.
	 */
	public String getMessage(String value) {
		for (Message message : messages) {
			if (message.getName().equalsIgnoreCase(value)) {
				if (Main.getInstance().getSettingsManager().getSetting("PREFIX"))
					return ChatColor.translateAlternateColorCodes('&', getPrefix() + message.getValue());
				else
					return ChatColor.translateAlternateColorCodes('&', message.getValue());
			}
		}
		// An unknown name yields a red error line that quotes the requested name instead of null,
		// so callers can send the result without checking it.
		return ChatColor.translateAlternateColorCodes('&', "&4&lERROR: &cThere was no message found on path '" + value + "', please report this bugg to Kelvorn on spigot.");
	}

	/**
	 * Same lookup without the prefix; unlike getMessage, its fallback for an unknown name is plain
	 * untranslated text that does not include the name.
	 */
	public String getMessageNoPrefix(String value) {
		for (Message message : messages)
			if (message.getName().equalsIgnoreCase(value))
				return ChatColor.translateAlternateColorCodes('&', message.getValue());
		return "Could not load the message";
	}
	
	/**
	 * When getString returns null, as it does for a path absent from the file, nothing is added,
	 * and lookups of that name fall back to the error text.
	 */
	private void loadMessage(String uid, String path){
		String value = Messages.getCustomConfig().getString(path);
		if (value != null)
			addMessage(new Message(uid, value));
	}

	/**
	 * Maps each internal name to its config path: callers pass the name to getMessage, and the
	 * file holds the path. A new message needs a line here and a matching entry in the Messages
	 * config, or its lookup returns the fallback.
	 */
	public void loadMessages(){
		loadMessage("PREFIX", "prefix");
		loadMessage("JOINMESSAGE", "joinmessage");
		loadMessage("ERROR_PLAYERNOTONLINE", "error.playernotonline");
		loadMessage("ERROR_UNKNOWN", "error.unknown");
		loadMessage("ERROR_PERMISSION", "error.permission");
		loadMessage("ERROR_LOWVALUE", "error.lowvalue");
		loadMessage("ERROR_VALUEMUSTNUMBER", "error.valuemustnumber");
		loadMessage("ERROR_ICONCANTBEAIR", "error.iconcantbeair");
		loadMessage("ERROR_NOITEM", "error.noitem");
		loadMessage("ERROR_NOVALUE", "error.novalue");
		loadMessage("ERROR_NOKITS", "error.nokits");
		loadMessage("ERROR_NOSPAWN", "error.nospawn");
		loadMessage("ERROR_KITALREADYEXIST", "error.kitalreadyexist");
		loadMessage("ERROR_NOKITWITHNAME", "error.nokitwithname");
		loadMessage("ERROR_RELOAD", "error.reload");
		loadMessage("ERROR_RELOADED", "error.reloaded");
		loadMessage("ERROR_NOBUILDMODE", "error.nobuildmode");
		loadMessage("ERROR_DATANOTLOADED_OWN", "error.datanotloaded.yourself");
		loadMessage("ERROR_DATANOTLOADED_OTHER", "error.datanotloaded.others");
		loadMessage("ERROR_NOCOMMANDS", "error.nocommands");
		loadMessage("ERROR_SOUPONLYINARENA", "error.souponlyinarena");
		loadMessage("ERROR_CANTOPENKITUNLOCKER", "error.cantopenkitunlocker");
		loadMessage("ERROR_NOKITSUNLOCKED", "error.nokitsunlocked");
		loadMessage("ERROR_NOPERMFORKIT", "error.nopermforkit");
		loadMessage("ERROR_NOBUYKIT", "error.nobuykit");
		loadMessage("ERROR_SPAWNDISABLED", "error.spawndisabled");
		loadMessage("COMMANDS_KIT_CREATED", "commands.kit.created");
		loadMessage("COMMANDS_KIT_REMOVED", "commands.kit.removed");
		loadMessage("COMMANDS_KIT_EDIT", "commands.kit.edit");
		loadMessage("COMMANDS_SPAWN_SET", "commands.spawn.set");
		loadMessage("COMMANDS_SPAWN_TELEPORTED", "commands.spawn.teleported");
		loadMessage("COMMANDS_CHANGESTATUS_ADDKITUNLOCKERS_SENDER", "commands.changestatus.addkitunlockers.sender");
		loadMessage("COMMANDS_CHANGESTATUS_ADDKITUNLOCKERS_RECEIVER", "commands.changestatus.addkitunlockers.receiver");
		loadMessage("COMMANDS_CHANGESTATUS_ADDEXPERIENCE_SENDER", "commands.changestatus.addexperience.sender");
		loadMessage("COMMANDS_CHANGESTATUS_ADDEXPERIENCE_RECEIVER", "commands.changestatus.addexperience.receiver");
		loadMessage("COMMANDS_CHANGESTATUS_ADDCOINS_SENDER", "commands.changestatus.addcoins.sender");
		loadMessage("COMMANDS_CHANGESTATUS_ADDCOINS_RECEIVER", "commands.changestatus.addcoins.receiver");
		loadMessage("COMMANDS_CHANGESTATUS_REMOVEKITUNLOCKERS_SENDER", "commands.changestatus.removekitunlockers.sender");
		loadMessage("COMMANDS_CHANGESTATUS_REMOVEKITUNLOCKERS_RECEIVER", "commands.changestatus.removekitunlockers.receiver");
		loadMessage("COMMANDS_CHANGESTATUS_REMOVEEXPERIENCE_SENDER", "commands.changestatus.removeexperience.sender");
		loadMessage("COMMANDS_CHANGESTATUS_REMOVEEXPERIENCE_RECEIVER", "commands.changestatus.removeexperience.receiver");
		loadMessage("COMMANDS_CHANGESTATUS_REMOVECOINS_SENDER", "commands.changestatus.removecoins.sender");
		loadMessage("COMMANDS_CHANGESTATUS_REMOVECOINS_RECEIVER", "commands.changestatus.removecoins.receiver");
		loadMessage("COMMANDS_CHANGESTATUS_SETKITUNLOCKERS_SENDER", "commands.changestatus.setkitunlockers.sender");
		loadMessage("COMMANDS_CHANGESTATUS_SETKITUNLOCKERS_RECEIVER", "commands.changestatus.setkitunlockers.receiver");
		loadMessage("COMMANDS_CHANGESTATUS_SETEXPERIENCE_SENDER", "commands.changestatus.setexperience.sender");
		loadMessage("COMMANDS_CHANGESTATUS_SETEXPERIENCE_RECEIVER", "commands.changestatus.setexperience.receiver");
		loadMessage("COMMANDS_CHANGESTATUS_SETCOINS_SENDER", "commands.changestatus.setcoins.sender");
		loadMessage("COMMANDS_CHANGESTATUS_SETCOINS_RECEIVER", "commands.changestatus.setcoins.receiver");
		loadMessage("BUILDMODE_ENABLE", "buildmode.enable");
		loadMessage("BUILDMODE_DISABLE", "buildmode.disable");
		loadMessage("BUILDMODE_BREAK", "buildmode.break");
		loadMessage("BUILDMODE_PLACE", "buildmode.place");
		loadMessage("KIT_BOUGHT", "kit.bought");
		loadMessage("KIT_SOLD", "kit.sold");
		loadMessage("KIT_NOTENOUGH", "kit.notenough");
		loadMessage("KIT_SELECTED", "kit.selected");
		loadMessage("KIT_ALREADYSELECTED", "kit.alreadyselected");
		loadMessage("KIT_NOTUNLOCKED", "kit.notunlocked");
		loadMessage("KIT_UNLOCKER_OPEND", "kit.unlocker.opend");
		loadMessage("KIT_UNLOCKER_WON", "kit.unlocker.won");
		loadMessage("KIT_UNLOCKER_ALREADY", "kit.unlocker.already");
		loadMessage("KIT_UNLOCKER_DISABLED", "kit.unlocker.disabled");
		loadMessage("KIT_EFFECT_ALREADYADDED", "kit.effect.alreadyadded");
		loadMessage("KIT_EFFECT_TIMETOSHORT", "kit.effect.timetoshort");
		loadMessage("KIT_EFFECT_NOAMPLIFIER", "kit.effect.noamplifier");
		loadMessage("KIT_EDIT_COST_CHAT", "kit.edit.cost.chat");
		loadMessage("KIT_EDIT_COST_DONE", "kit.edit.cost.done");
		loadMessage("KIT_EDIT_SELL_CHAT", "kit.edit.sell.chat");
		loadMessage("KIT_EDIT_SELL_DONE", "kit.edit.sell.done");
		loadMessage("KIT_EDIT_ICON_CHAT", "kit.edit.icon.chat");
		loadMessage("KIT_EDIT_ICON_DONE", "kit.edit.icon.done");
		loadMessage("KIT_EDIT_DESCRIPTION_CHAT", "kit.edit.description.chat");
		loadMessage("KIT_EDIT_DESCRIPTION_DONE", "kit.edit.description.done");
		loadMessage("KIT_EDIT_PERMISSION_CHAT", "kit.edit.permission.chat");
		loadMessage("KIT_EDIT_PERMISSION_DISABLEDEFAULT", "kit.edit.permission.disabledefault");
		loadMessage("KIT_EDIT_DEFAULTKIT_CHAT", "kit.edit.defaultkit.chat");
		loadMessage("KIT_EDIT_DEFAULTKIT_DISABLEPERMISSIONS", "kit.edit.defaultkit.disablepermissions");
		loadMessage("KIT_EDIT_PERMISSION_CANTSELL", "kit.edit.defaultkit.cantsell");
		loadMessage("RANDOMSPAWN_DISABLED", "randomspawn.disabled");
		loadMessage("RANDOMSPAWN_ALREADYSET", "randomspawn.alreadyset");
		loadMessage("RANDOMSPAWN_NOLOCATIONFOUND", "randomspawn.nolocationfound");
		loadMessage("RANDOMSPAWN_ADDED", "randomspawn.added");
		loadMessage("RANDOMSPAWN_REMOVED", "randomspawn.removed");
		loadMessage("RANDOMSPAWN_NORANDOMSPAWNFOUND", "randomspawn.norandomspawnfound");
		loadMessage("PVP_DEATHMESSAGE", "pvp.deathmessage");
		loadMessage("PVP_KILLSTREAK", "pvp.killstreak");
		loadMessage("PVP_ONKILL_CHAT", "pvp.onkill.chat");
		loadMessage("OTHER_DROPITEM", "other.dropitem");
		loadMessage("OTHER_LEVELUP", "other.levelup");
		loadMessage("OTHER_SIGNCREATED", "other.signcreated");		
	}

}
