/*
 * Shows the users with the most coins as a column of floating armor-stand name tags at a
 * configured location. loadSettings and saveSettings move the enabled flag, title, line template
 * and location between the Leaderboards config and the public fields. update ranks the loaded
 * users from UserManager by coins into positions, mapping ranks 1 to 10 to UUIDs. createBoard
 * spawns a header and ten placeholder lines, and updateBoard writes each ranked user's name and
 * coins into its line. lines and board hold the same spawned stands, and removeBoard despawns
 * them.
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

public class CoinsLeaderboard {
    Utilities utilities = Main.getInstance().getUtilities();

    /**
     * Stands in display order: index 0 is the header and indexes 1 to 10 are ranks, which
     * updateBoard relies on.
     */
    private List<ArmorStand> lines;

    /**
     * Every stand spawned through createArmorStand, kept so removeBoard can despawn them.
     */
    private List<ArmorStand> board;

    public boolean enabled;
    public String header;
    public String line;
    public Location location;

    /**
     * Rank 1 to 10 mapped to the UUID of the user holding it, filled by update; a rank with no
     * qualifying user maps to null.
     */
    public HashMap<Integer, UUID> positions;

    /**
     * Vertical gap in blocks between lines; rank n sits n times this below the header, so rank 10
     * is 2.5 blocks down.
     */
    private double distance = 0.25;

    /**
     * Returns null both for a rank update never filled and for one it set to null.
     */
    public UUID getPosition(Integer pos) {
        if (positions.containsKey(pos)) {
            return positions.get(pos);
        }

        return null;
    }

    public CoinsLeaderboard() {
        this.lines = new ArrayList<>();
        this.board = new ArrayList<>();
        this.positions = new HashMap<>();
        this.header = null;
        this.line = null;
        this.location = null;
    }

    /**
     * The location is parsed only when the stored string is non-empty; otherwise location keeps
     * its earlier value, and while it is null the board is not built.
     */
    public void loadSettings() {
        enabled = Leaderboards.getCustomConfig().getBoolean("boards.topcoins.enabled");
        header = Leaderboards.getCustomConfig().getString("boards.topcoins.title");
        line = Leaderboards.getCustomConfig().getString("boards.topcoins.line");

        if (!Leaderboards.getCustomConfig().getString("boards.topcoins.location").equalsIgnoreCase("")) {
            location = utilities.stringToLocation(Leaderboards.getCustomConfig().getString("boards.topcoins.location"));
        }
    }

    /**
     * Writes only the enabled flag and, when set, the location, which passes through trimLocation
     * before becoming a string.
     */
    public void saveSettings() {
        Leaderboards.getCustomConfig().set("boards.topcoins.enabled", enabled);

        if (location != null) {
            Leaderboards.getCustomConfig().set("boards.topcoins.location", utilities.locationToString(utilities.trimLocation(location)));
        }

        Leaderboards.saveCustomConfig();
    }

    public void createBoard() {
        // Removes any earlier stands first, so repeated calls do not stack a second board.
        if (this.enabled && this.location != null) {
            removeBoard();

            lines.add(createArmorStand(utilities.coloraMSG(header, false), this.location));

            // Location.subtract changes the location in place and returns it, so the stand spawns
            // at the shifted point. The following add moves the shared location back to the header
            // position before the next offset.
            lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 1, "Loading...", 0), false), this.location.subtract(0, distance * 1, 0)));
            this.location.add(0, distance * 1, 0);
            lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 2, "Loading...", 0), false), this.location.subtract(0, distance * 2, 0)));
            this.location.add(0, distance * 2, 0);
            lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 3, "Loading...", 0), false), this.location.subtract(0, distance * 3, 0)));
            this.location.add(0, distance * 3, 0);
            lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 4, "Loading...", 0), false), this.location.subtract(0, distance * 4, 0)));
            this.location.add(0, distance * 4, 0);
            lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 5, "Loading...", 0), false), this.location.subtract(0, distance * 5, 0)));
            this.location.add(0, distance * 5, 0);
            lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 6, "Loading...", 0), false), this.location.subtract(0, distance * 6, 0)));
            this.location.add(0, distance * 6, 0);
            lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 7, "Loading...", 0), false), this.location.subtract(0, distance * 7, 0)));
            this.location.add(0, distance * 7, 0);
            lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 8, "Loading...", 0), false), this.location.subtract(0, distance * 8, 0)));
            this.location.add(0, distance * 8, 0);
            lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 9, "Loading...", 0), false), this.location.subtract(0, distance * 9, 0)));
            this.location.add(0, distance * 9, 0);
            lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 10, "Loading...", 0), false), this.location.subtract(0, distance * 10, 0)));
            this.location.add(0, distance * 10, 0);
        }
    }

    /**
     * Builds the board first when nothing is spawned. A rank whose position is null, or whose UUID
     * matches no loaded user, leaves its line unchanged, so it keeps earlier text such as
     * Loading....
     */
    public void updateBoard() {
        if (lines.isEmpty()) {
            createBoard();
        }

        if (this.enabled && this.location != null) {
            User u_1 = Main.getInstance().getUserManager().getUserByUuid(positions.get(1));
            if (u_1 != null) {
                lines.get(1).setCustomName(replace(this.line, 1, u_1.getName(), u_1.getCoins()));
            }

            User u_2 = Main.getInstance().getUserManager().getUserByUuid(positions.get(2));
            if (u_2 != null) {
                lines.get(2).setCustomName(replace(this.line, 2, u_2.getName(), u_2.getCoins()));
            }

            User u_3 = Main.getInstance().getUserManager().getUserByUuid(positions.get(3));
            if (u_3 != null) {
                lines.get(3).setCustomName(replace(this.line, 3, u_3.getName(), u_3.getCoins()));
            }

            User u_4 = Main.getInstance().getUserManager().getUserByUuid(positions.get(4));
            if (u_4 != null) {
                lines.get(4).setCustomName(replace(this.line, 4, u_4.getName(), u_4.getCoins()));
            }

            User u_5 = Main.getInstance().getUserManager().getUserByUuid(positions.get(5));
            if (u_5 != null) {
                lines.get(5).setCustomName(replace(this.line, 5, u_5.getName(), u_5.getCoins()));
            }

            User u_6 = Main.getInstance().getUserManager().getUserByUuid(positions.get(6));
            if (u_6 != null) {
                lines.get(6).setCustomName(replace(this.line, 6, u_6.getName(), u_6.getCoins()));
            }

            User u_7 = Main.getInstance().getUserManager().getUserByUuid(positions.get(7));
            if (u_7 != null) {
                lines.get(7).setCustomName(replace(this.line, 7, u_7.getName(), u_7.getCoins()));
            }

            User u_8 = Main.getInstance().getUserManager().getUserByUuid(positions.get(8));
            if (u_8 != null) {
                lines.get(8).setCustomName(replace(this.line, 8, u_8.getName(), u_8.getCoins()));
            }

            User u_9 = Main.getInstance().getUserManager().getUserByUuid(positions.get(9));
            if (u_9 != null) {
                lines.get(9).setCustomName(replace(this.line, 9, u_9.getName(), u_9.getCoins()));
            }

            User u_10 = Main.getInstance().getUserManager().getUserByUuid(positions.get(10));
            if (u_10 != null) {
                lines.get(10).setCustomName(replace(this.line, 10, u_10.getName(), u_10.getCoins()));
            }
        }
    }

    /**
     * removeBoard empties lines, so updateBoard rebuilds the stands and then fills them with the
     * ranking update has just computed.
     */
    public void forceUpdateBoard() {
        removeBoard();

        update();
        updateBoard();
    }

    /**
     * Rebuilds at the current location with placeholder text only; names appear on the next
     * updateBoard call.
     */
    public void moveBoard() {
        if (this.enabled && this.location != null) {
            removeBoard();

            update();
            createBoard();
        }
    }

    public void removeBoard() {
        for (ArmorStand board : this.board)
            board.remove();

        lines.clear();
        this.board.clear();
    }

    /**
     * Builds a name-to-coins map from the loaded users and picks the top ten into positions. The
     * work repeats once per loaded user with the same input, so every pass writes the same result.
     * Because the map is keyed by name, users with equal names count once.
     */
    public void update() {
        if (this.enabled) {
            for (User rankedUser : Main.getInstance().getUserManager().getUsers()) {
                HashMap<String, Integer> players = new HashMap<>();

                for (User user : Main.getInstance().getUserManager().getUsers()) {
                    players.put(user.getName(), user.getCoins());
                }

                String nextTop = "";
                Integer nextTopCoins = 0;
                String rankedName = rankedUser.getName();

                int playerRank = 0;

                if (players.containsKey(rankedName)) {
                    playerRank++;
                    int playerCoins = players.get(rankedName);

                    for (String playerName : players.keySet()) {
                        if (!playerName.equalsIgnoreCase(rankedName) && players.get(playerName) > playerCoins) {
                            playerRank = playerRank + 1;
                        }
                    }
                }

                // Pick the ten highest coin counts in order, removing each pick before the next round
                for (int i = 1; i < 11; i++) {
                    // Only counts strictly above nextTopCoins, which starts at 0, so a user with 0
                    // coins is never picked; on equal counts the first name in map iteration order
                    // wins. Example: A 300, B 250, C 0 gives rank 1 A, rank 2 B, and ranks 3 to 10
                    // null.
                    for (String playerName : players.keySet()) {
                        if (players.get(playerName) > nextTopCoins) {
                            nextTop = playerName;
                            nextTopCoins = players.get(playerName);
                        }
                    }

                    // An empty nextTop means no remaining user has more than 0 coins.
                    if (nextTop.equalsIgnoreCase("")) {
                        positions.put(i, null);
                    } else {
                        // The name is resolved to a UUID through the online player first. Failing
                        // that, the offline player is used, but only if the server has seen that
                        // player before.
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

                    // Removing the pick lets the next round find the next highest; when nothing
                    // was picked this removes the empty key, which is absent.
                    players.remove(nextTop);

                    nextTop = "";
                    nextTopCoins = 0;
                }
            }
        }
    }

    /**
     * Spawns a gravity-free, invisible armor stand whose visible custom name is the text line, and
     * records it in board for removal.
     */
    private ArmorStand createArmorStand(String name, Location location) {
        ArmorStand armorStand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);

        armorStand.setGravity(false);
        armorStand.setVisible(false);
        armorStand.setCustomName(name);
        armorStand.setCustomNameVisible(true);
        board.add(armorStand);
        return armorStand;
    }

    /**
     * Fills %place%, %playername% and %value% in the template; for place 2, name A and value 400
     * they become 2, A and 400. coloraMSG is then applied.
     */
    private String replace(String input, int place, String name, int value) {
        return utilities.coloraMSG(input.replaceAll("%place%", place + "").replaceAll("%playername%", name).replaceAll("%value%", value + ""), false);
    }
}
