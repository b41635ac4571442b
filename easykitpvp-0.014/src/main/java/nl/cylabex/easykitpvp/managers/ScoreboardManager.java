/*
 * Builds a per-player sidebar from the scoreboard section of the main Config. The constructor runs
 * loadSB, which caches the enabled flag, the header and the line templates; setScoreboard turns
 * those templates into a fresh board filled with the player's stats. setState saves a new enabled
 * flag to the file and then rebuilds the board of every online player, so the change shows at
 * once.
 */
package nl.cylabex.easykitpvp.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.Config;
import nl.cylabex.easykitpvp.utilities.Utilities;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager {

	public ArrayList<String> lines;
	public HashMap<String, String> header;
	public HashMap<String, Boolean> enabled;
	/**
	 * Each of these holds whatever Main returns while this object is being built; a manager that
	 * Main creates afterwards is not seen through these fields.
	 */
	ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
	InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
	MessageManager messageManager = Main.getInstance().getMessageManager();
	SkullManager skullManager = Main.getInstance().getSkullManager();
	FileManager fileManager = Main.getInstance().getFileManager();
	UserManager userManager = Main.getInstance().getUserManager();
	KitManager kitManager = Main.getInstance().getKitManager();
	Utilities utilities = Main.getInstance().getUtilities();

	public ScoreboardManager() {
		loadSB();
	}

	/**
	 * Replaces all three caches with new ones, so calling it again after a config reload drops the
	 * old lines instead of adding to them.
	 */
	public void loadSB() {
		this.lines = new ArrayList<String>();
		this.header = new HashMap<String, String>();
		this.enabled = new HashMap<String, Boolean>();
		this.enabled.put("ENABLED", Config.getCustomConfig().getBoolean("scoreboard.enabled"));
		for (String line : Config.getCustomConfig().getStringList("scoreboard.lines"))
			this.lines.add(line);
		this.header.put("HEADER", Config.getCustomConfig().getString("scoreboard.header"));
	}

	public ArrayList<String> getLines() {
		return this.lines;
	}

	public String getHeader() {
		return this.header.get("HEADER");
	}

	public boolean isEnabled() {
		return this.enabled.get("ENABLED");
	}

	public void setState(boolean state) {
		Config.getCustomConfig();
		Config.getCustomConfig().set("scoreboard.enabled", state);
		Config.saveCustomConfig();
		this.enabled.put("ENABLED", state);
		for (Player all : Bukkit.getOnlinePlayers())
			setScoreboard(all);
	}

	/**
	 * A player with no User gets no change to their board. Otherwise a new board with one sidebar
	 * objective is built; templates are read through the instance Main holds, and each placeholder
	 * is swapped for the user's value, e.g. %experience% with 340 becomes "340/2500".
	 */
	@SuppressWarnings("deprecation")
	public void setScoreboard(Player p){
		User user = this.userManager.getUserByPlayer(p);
		if (user == null)
			return;
		// When disabled, an empty new board replaces the player's current one, which removes the
		// sidebar.
		if (this.enabled.get("ENABLED")) {
			Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
			Objective obj = board.registerNewObjective("SB", "dummy");
			obj.setDisplayName(this.utilities.coloraMSG(Main.getInstance().getScoreboardManager().getHeader(), false));
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);
			List<String> lines = new ArrayList<String>();
			// %EMPTY% becomes a run of random colour codes, giving a line that shows as blank yet
			// differs from other blank lines.
			for (String string : Main.getInstance().getScoreboardManager().getLines())
				lines.add(Main.getInstance().getUtilities().coloraMSG(string, false)
						.replaceAll("%EMPTY%",
								"§" + utilities.getRandom(1, 8) + "§" + utilities.getRandom(1, 8) + "§" + utilities.getRandom(1, 8) + "§" + utilities.getRandom(1, 8) + "§" + utilities.getRandom(1, 8))
						.replaceAll("%experience%", Integer.toString(user.getExperience()) + "/2500")
						.replaceAll("%level%", Integer.toString(user.getLevel()))
						.replaceAll("%kills%", Integer.toString(user.getKills()))
						.replaceAll("%deaths%", Integer.toString(user.getDeaths()))
						.replaceAll("%kd%", Double.toString(user.getKdRatio()))
						.replaceAll("%coins%", Integer.toString(user.getCoins()))
						.replaceAll("%kitunlockers%", Integer.toString(user.getKitunlockers()))
						.replaceAll("%killstreak%", Integer.toString(user.getKillstreak()))
						.replaceAll("%best-killstreak%", Integer.toString(user.getBestkillstreak())));
			// Every entry gets five random colour codes in front; they are invisible but make
			// equal line texts separate entries instead of one merged score. Scores count down, so
			// with three lines the first gets 3 and the last 1, which keeps the configured order
			// from top to bottom.
			for (int i = 0; i < lines.size(); i++) {
				Score score = obj.getScore("§" + utilities.getRandom(1, 8) + "§" + utilities.getRandom(1, 8) + "§" + utilities.getRandom(1, 8) + "§" + utilities.getRandom(1, 8) + "§" + utilities.getRandom(1, 8) + lines.get(i));
				score.setScore(lines.size() - i);
			}			
			p.setScoreboard(board);
		} else p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
	}

}
