/*
 * Shows a floating top-ten board of best killstreaks as a column of invisible, named armor stands.
 * Settings come from the Leaderboards config through loadSettings and are written back by
 * saveSettings, and nothing is shown unless enabled is true and a location is set. update ranks
 * all known users into positions (place to UUID), createBoard spawns a header and ten placeholder
 * rows, and updateBoard rewrites each row's name from positions. forceUpdateBoard and moveBoard
 * run these in the order remove, rank, then build, so positions is filled before the rows are
 * drawn.
 */
package nl.cylabex.easykitpvp.managers.leaderboards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.Leaderboards;
import nl.cylabex.easykitpvp.utilities.Utilities;
import nl.cylabex.easykitpvp.variables.User;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class TopKillstreakLeaderboard {

    Utilities utilities = Main.getInstance().getUtilities();
    /**
     * Rows in display order: index 0 is the header and index n is place n, which updateBoard
     * relies on when it calls lines.get(n).
     */
    private List<ArmorStand> lines;
    /**
     * Every stand spawned by createArmorStand, kept so removeBoard can delete them from the world.
     */
    private List<ArmorStand> board;
    public boolean enabled;
    public String header;
    public String line;
    public Location location;
    /**
     * Places 1 to 10 mapped to a player's UUID, or to null when the place has no player; filled by
     * update.
     */
    public HashMap<Integer, UUID> positions;

    /**
     * Vertical gap in blocks between rows; place n sits n * 0.25 below location, so place 10 is
     * 2.5 blocks down.
     */
    private double distance = 0.25;

    public UUID getPosition(Integer pos) {
	// A place that update never set gives null here.
	if (positions.containsKey(pos)) {
	    return positions.get(pos);
	}
	return null;
    }

    public TopKillstreakLeaderboard() {
	lines = new ArrayList<ArmorStand>();
	board = new ArrayList<ArmorStand>();
	positions = new HashMap<Integer, UUID>();
	header = null;
	line = null;
	location = null;
    }

    public void loadSettings() {
	enabled = Leaderboards.getCustomConfig().getBoolean("boards.tophighestkillstreak.enabled");
	header = Leaderboards.getCustomConfig().getString("boards.tophighestkillstreak.title");
	line = Leaderboards.getCustomConfig().getString("boards.tophighestkillstreak.line");
	// An empty location string means no board position has been set, so location stays null and
	// createBoard does nothing.
	if (!Leaderboards.getCustomConfig().getString("boards.tophighestkillstreak.location").equalsIgnoreCase("")) {
	    location = utilities
		    .stringToLocation(Leaderboards.getCustomConfig().getString("boards.tophighestkillstreak.location"));
	}
    }

    public void saveSettings() {
	Leaderboards.getCustomConfig().set("boards.tophighestkillstreak.enabled", enabled);
	// Only enabled and the location are written; header and line are read from config but not
	// saved here.
	if (location != null) {
	    Leaderboards.getCustomConfig().set("boards.tophighestkillstreak.location",
		    utilities.locationToString(utilities.trimLocation(location)));
	}
	Leaderboards.saveCustomConfig();
    }

    public void createBoard() {
	if (enabled && location != null) {
	    // Clearing first stops a second call from leaving the old stands in the world alongside
	    // the new ones.
	    removeBoard();
	    lines.add(createArmorStand(utilities.coloraMSG(header, false), location));
	    // Location.subtract changes location itself and returns it, so each row is spawned at the
	    // shifted point and the matching add right after puts location back; without the add, each
	    // offset would pile onto the last.
	    lines.add(createArmorStand(
		    utilities.coloraMSG(
			    replace(line, 1, "Loading...", 0), false),
			    location.subtract(0, distance * 1, 0)));
	    location.add(0, distance * 1, 0);

	    lines.add(createArmorStand(
		    utilities.coloraMSG(
			    replace(line, 2, "Loading...", 0), false),
			    location.subtract(0, distance * 2, 0)));
	    location.add(0, distance * 2, 0);

	    lines.add(createArmorStand(
		    utilities.coloraMSG(
			    replace(line, 3, "Loading...", 0), false),
			    location.subtract(0, distance * 3, 0)));
	    location.add(0, distance * 3, 0);

	    lines.add(createArmorStand(
		    utilities.coloraMSG(
			    replace(line, 4, "Loading...", 0), false),
			    location.subtract(0, distance * 4, 0)));
	    location.add(0, distance * 4, 0);

	    lines.add(createArmorStand(
		    utilities.coloraMSG(
			    replace(line, 5, "Loading...", 0), false),
			    location.subtract(0, distance * 5, 0)));
	    location.add(0, distance * 5, 0);

	    lines.add(createArmorStand(
		    utilities.coloraMSG(
			    replace(line, 6, "Loading...", 0), false),
			    location.subtract(0, distance * 6, 0)));
	    location.add(0, distance * 6, 0);

	    lines.add(createArmorStand(
		    utilities.coloraMSG(
			    replace(line, 7, "Loading...", 0), false),
			    location.subtract(0, distance * 7, 0)));
	    location.add(0, distance * 7, 0);

	    lines.add(createArmorStand(
		    utilities.coloraMSG(
			    replace(line, 8, "Loading...", 0), false),
			    location.subtract(0, distance * 8, 0)));
	    location.add(0, distance * 8, 0);
	    lines.add(createArmorStand(
		    utilities.coloraMSG(
			    replace(line, 9, "Loading...", 0), false),
			    location.subtract(0, distance * 9, 0)));
	    location.add(0, distance * 9, 0);
	    lines.add(createArmorStand(
		    utilities.coloraMSG(
			    replace(line, 10, "Loading...", 0), false),
			    location.subtract(0, distance * 10, 0)));
	    location.add(0, distance * 10, 0);
	}
    }

    public void updateBoard() {
	// A board not yet built, such as after removeBoard, is created first so lines has the eleven
	// rows the indexed gets below need.
	if (lines.isEmpty()) {
	    createBoard();
	}
	if (enabled && location != null) {
	    User u_1 = Main.getInstance().getUserManager().getUserByUuid(positions.get(1));
	    // When a place has no matching user, its row keeps its earlier text, such as the
	    // Loading... placeholder.
	    if (u_1 != null) {
		lines.get(1).setCustomName(replace(line, 1, u_1.getName(), u_1.getBestkillstreak()));
	    }
	    User u_2 = Main.getInstance().getUserManager().getUserByUuid(positions.get(2));
	    if (u_2 != null) {
		lines.get(2).setCustomName(replace(line, 2, u_2.getName(), u_2.getBestkillstreak()));
	    }
	    User u_3 = Main.getInstance().getUserManager().getUserByUuid(positions.get(3));
	    if (u_3 != null) {
		lines.get(3).setCustomName(replace(line, 3, u_3.getName(), u_3.getBestkillstreak()));
	    }
	    User u_4 = Main.getInstance().getUserManager().getUserByUuid(positions.get(4));
	    if (u_4 != null) {
		lines.get(4).setCustomName(replace(line, 4, u_4.getName(), u_4.getBestkillstreak()));
	    }
	    User u_5 = Main.getInstance().getUserManager().getUserByUuid(positions.get(5));
	    if (u_5 != null) {
		lines.get(5).setCustomName(replace(line, 5, u_5.getName(), u_5.getBestkillstreak()));
	    }
	    User u_6 = Main.getInstance().getUserManager().getUserByUuid(positions.get(6));
	    if (u_6 != null) {
		lines.get(6).setCustomName(replace(line, 6, u_6.getName(), u_6.getBestkillstreak()));
	    }
	    User u_7 = Main.getInstance().getUserManager().getUserByUuid(positions.get(7));
	    if (u_7 != null) {
		lines.get(7).setCustomName(replace(line, 7, u_7.getName(), u_7.getBestkillstreak()));
	    }
	    User u_8 = Main.getInstance().getUserManager().getUserByUuid(positions.get(8));
	    if (u_8 != null) {
		lines.get(8).setCustomName(replace(line, 8, u_8.getName(), u_8.getBestkillstreak()));
	    }
	    User u_9 = Main.getInstance().getUserManager().getUserByUuid(positions.get(9));
	    if (u_9 != null) {
		lines.get(9).setCustomName(replace(line, 9, u_9.getName(), u_9.getBestkillstreak()));
	    }
	    User u_10 = Main.getInstance().getUserManager().getUserByUuid(positions.get(10));
	    if (u_10 != null) {
		lines.get(10).setCustomName(replace(line, 10, u_10.getName(), u_10.getBestkillstreak()));
	    }
	}
    }

    public void forceUpdateBoard() {
	removeBoard();
	update();
	// lines is empty after removeBoard, so updateBoard first rebuilds the stands, then fills them
	// from the positions that update just computed.
	updateBoard();
    }

    public void moveBoard() {
	if (enabled && location != null) {
	    removeBoard();
	    update();
	    createBoard();
	}
    }

    public void removeBoard() {
	for (ArmorStand board : this.board) {
	    board.remove();
	}
	// Both lists are emptied so the next createBoard starts again at index 0 with the header.
	lines.clear();
	board.clear();
    }

    public void update() {
	if (enabled) {
	    for (User rankedUser : Main.getInstance().getUserManager().getUsers()) {
		// Name to best killstreak for every known user, rebuilt on each pass of the outer loop.
		HashMap<String, Integer> players = new HashMap<String, Integer>();
		for (User user : Main.getInstance().getUserManager().getUsers()) {
		    players.put(user.getName(), user.getBestkillstreak());
		}
		String nextTop = "";
		Integer nextTopKillstreak = 0;
		String rankedName = rankedUser.getName();
		int playerRank = 0;
		if (players.containsKey(rankedName)) {
		    playerRank += 1;
		    int playerKillstreak = players.get(rankedName);

		    for (String playerName : players.keySet()) {
			if (!playerName.equalsIgnoreCase(rankedName)) {
			    if (players.get(playerName) > playerKillstreak) {
				playerRank = playerRank + 1;
			    }

			}
		    }
		}
		// Pick the ten highest killstreaks, one place at a time
		for (int i = 1; i < 11; i++) {
		    for (String playerName : players.keySet()) {
			// Only streaks above the current best count, and the best starts at 0, so users with a
			// streak of 0 are never placed; on a tie the first name the HashMap yields wins. With
			// A at 5 and B at 3, place 1 is A, place 2 is B and places 3 to 10 get null.
			if (players.get(playerName) > nextTopKillstreak) {
			    nextTop = playerName;
			    nextTopKillstreak = players.get(playerName);
			}
		    }
		    if (nextTop.equalsIgnoreCase("")) {
			positions.put(i, null);
		    } else {
			// The name is turned into a UUID through an online player first, then through an
			// offline player who has played before; otherwise the place is null.
			Player t = Bukkit.getPlayerExact(nextTop);
			if (t != null) {
			    positions.put(i, t.getUniqueId());
			} else {
			    OfflinePlayer op = Bukkit.getOfflinePlayer(nextTop);
			    if (op != null && op.hasPlayedBefore()) {
				positions.put(i, op.getUniqueId());
			    } else {
				positions.put(i, null);
			    }
			}
		    }
		    // Removing the winner lets the next pass find the next highest; the reset lets a round
		    // with no remaining streak above 0 leave nextTop blank so that place gets null.
		    players.remove(nextTop);
		    nextTop = "";
		    nextTopKillstreak = 0;
		}
	    }
	}
    }

    private ArmorStand createArmorStand(String name, Location location) {
	// Spawns at the given point, which createBoard passes while location is shifted down to the
	// row's height.
	ArmorStand armorStand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
	// No gravity keeps the stand at its row height, and the hidden body leaves only the visible
	// name as floating text.
	armorStand.setGravity(false);
	armorStand.setVisible(false);
	armorStand.setCustomName(name);
	armorStand.setCustomNameVisible(true);
	board.add(armorStand);
	return armorStand;
    }

    /**
     * Fills %place%, %playername% and %value% in the template, then applies colouring; createBoard
     * passes Loading... and 0 before real data exists.
     */
    private String replace(String input, int place, String name, int value) {
	return utilities
		.coloraMSG(input.replaceAll("%place%", "" + place).replaceAll("%playername%", name)
			.replaceAll("%value%", "" + value), false);
    }

}
