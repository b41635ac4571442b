/*
 * Reads the sidebar settings (on/off flag, header and line templates) from the main config and
 * turns them into a per-player sidebar. loadSB replaces the three holders with fresh values from
 * config, so calling it again reloads the settings, and the constructor calls it once.
 * setScoreboard fills each template with the player's User stats and gives the player a new board,
 * or a blank board when the sidebar is disabled.
 */
package nl.cylabex.easykitpvp.user.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.Config;
import nl.cylabex.easykitpvp.user.User;
import nl.cylabex.easykitpvp.utilities.Utilities;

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
	
	Utilities utilities = Main.getInstance().getUtilities();
	
	public ScoreboardManager() {
		loadSB();
	}
	
	
	public void loadSB() {
		lines = new ArrayList<String>();
		header = new HashMap<String, String>();
		enabled = new HashMap<String, Boolean>();
		// Each setting is kept in a map under a single fixed key, ENABLED or HEADER.
		enabled.put("ENABLED", Config.getCustomConfig().getBoolean("scoreboard.enabled"));
		for (String line : Config.getCustomConfig().getStringList("scoreboard.lines")) {
			this.lines.add(line);
		}
		header.put("HEADER", Config.getCustomConfig().getString("scoreboard.header"));
	}
	
	public ArrayList<String> getLines() {
		return lines;
	}
	
	public String getHeader() {
		return header.get("HEADER");
	}
	
	public void setScoreboard(Player p) {
		User user = Main.getInstance().getUserManager().getUserByPlayer(p);
		if (user != null) {
			if (enabled.get("ENABLED")) {
				Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
				Objective obj = board.registerNewObjective("SB", "dummy");
				// The header and lines come from the ScoreboardManager held by Main rather than
				// directly from this object's fields.
				obj.setDisplayName(utilities.coloraMSG(Main.getInstance().getScoreboardManager().getHeader(),false));
				obj.setDisplaySlot(DisplaySlot.SIDEBAR);
				
				List<String> lines = new ArrayList<String>();
				// Each template is coloured, then each %name% placeholder is swapped for the
				// matching User value. Experience is shown with /2500 appended, so 300 becomes
				// 300/2500.
				for(String string : Main.getInstance().getScoreboardManager().getLines()) {
					// %EMPTY% becomes a random run of colour codes so blank lines stay distinct entries
					lines.add(Main.getInstance().getUtilities().coloraMSG(string, false)
					.replaceAll("%EMPTY%","§"+utilities.getRandom(1, 8)+"§"+utilities.getRandom(1, 8)+"§"+utilities.getRandom(1, 8)+"§"+utilities.getRandom(1, 8)+"§"+utilities.getRandom(1, 8))				
					.replaceAll("%experience%",Integer.toString(user.getExperience())+"/2500")
					.replaceAll("%level%",Integer.toString(user.getLevel()))
					 .replaceAll("%kills%",Integer.toString(user.getKills()))
					 .replaceAll("%deaths%",Integer.toString(user.getDeaths()))
					 .replaceAll("%kd%",Double.toString(user.getKdRatio()))
					 .replaceAll("%coins%",Integer.toString(user.getCoins()))
					 .replaceAll("%kitunlockers%",Integer.toString(user.getKitunlockers()))
					 .replaceAll("%killstreak%",Integer.toString(user.getKillstreak()))
					 .replaceAll("%best-killstreak%",Integer.toString(user.getBestkillstreak())));		
				}
				// Scores count down from the line total, so three lines get 3, 2 and 1, and the
				// first configured line shows at the top of the sidebar.
				for (int i = 0; i < lines.size(); i++) {
					Score score = obj.getScore(lines.get(i));
					score.setScore(lines.size() - i);
				}		
				p.setScoreboard(board);
			} else {
				p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
			}
		}
	}
}
