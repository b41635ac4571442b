/*
 * Keeps named on/off switches read from the Settings config, plus the list of killstreak counts to
 * announce. loadSettings reads one boolean per name. Other code queries a switch by name through
 * getSetting, which answers false for a name never loaded, or changes it in memory with
 * toggleSetting and setSetting.
 */
package nl.cylabex.easykitpvp.managers;

import java.util.ArrayList;
import java.util.List;

import nl.cylabex.easykitpvp.data.Settings;
import nl.cylabex.easykitpvp.variables.Setting;

public class SettingsManager {

	private List<Setting> settings = new ArrayList<Setting>();
	/**
	 * Killstreak counts to broadcast; loadSettings skips counts already listed, so repeated loads
	 * add no duplicates.
	 */
	private List<Integer> announcedKillstreaks = new ArrayList<Integer>();

	public List<Setting> getSettings() {
		return settings;
	}

	public void addSetting(Setting value) {
		if (this.settings.contains(value))
			return;
		this.settings.add(value);
	}

	public void removeSetting(Setting value) {
		if (!this.settings.contains(value))
			return;
		this.settings.remove(value);
	}

	/**
	 * Unknown names are ignored, and the change stays in memory without being written back to the
	 * config.
	 */
	public void toggleSetting(String setting) {
		Setting s = findSetting(setting);
		if (s == null)
			return;
		if (s.getValue())
			s.setValue(false);
		else
			s.setValue(true);
	}

	public void setSetting(String setting, boolean value) {
		Setting s = findSetting(setting);
		if (s == null)
			return;
		s.setValue(value);
	}

	/**
	 * getBoolean still yields a value for a path missing from the file, so the name is registered
	 * either way, unless an equal Setting is already present.
	 */
	public void loadSetting(String uid, String path) {
		Boolean value = Settings.getCustomConfig().getBoolean(path);
		if (value != null)
			if (value instanceof Boolean)
				addSetting(new Setting(uid, value));
	}

	public void loadSettings() {
		loadSetting("PREFIX", "prefix");
		loadSetting("DEADMESSAGES", "deadmessages");
		loadSetting("LAUNCHPADS", "launchpads");
		loadSetting("HUNGER", "nohunger");
		loadSetting("FALLDAMAGE", "nofalldamage");
		loadSetting("LAVADAMAGE", "nolavadamage");
		loadSetting("MOBDAMAGE", "nomobdamage");
		loadSetting("DROWNINGDAMAGE", "nodrowningdamage");
		loadSetting("SUFFOCATIONDAMAGE", "nosuffocationdamage");
		loadSetting("DROPITEMS", "noitemdrop");
		loadSetting("BUILDMODE", "buildmode");
		loadSetting("KILLSTREAK_MESSAGES", "killstreak.chatmessages");
		loadSetting("KITUNLOCKER_ENABLED", "kitunlocker.enabled");
		for (int killstreak : Settings.getCustomConfig().getIntegerList("killstreak.broadcastedkillstreaks"))
			if (!announcedKillstreaks.contains(killstreak))
				announcedKillstreaks.add(killstreak);
	}

	/**
	 * Returns the value of the first case-insensitive match; returning false for unknown names
	 * means a missing entry reads as switched off.
	 */
	public Boolean getSetting(String value) {
		for (Setting setting : settings)
			if (setting.getName().equalsIgnoreCase(value))
				return setting.getValue();
		return false;
	}

	public Setting findSetting(String value) {
		for (Setting setting : settings)
			if (setting.getName().equalsIgnoreCase(value))
				return setting;
		return null;
	}

	public List<Integer> getAnnouncedKillstreaks() {
		return announcedKillstreaks;
	}
}
