/*
 * Maintains a ten-place top-deaths hologram of invisible armor stands stacked under a configured
 * location. loadSettings and saveSettings sync it with the boards.topdeaths config section, update
 * ranks users by deaths into positions, createBoard spawns the header and placeholder lines, and
 * updateBoard writes names and counts from positions onto them. Fresh names need update to run
 * before updateBoard.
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

public class DeathsLeaderboard {

    Utilities utilities = Main.getInstance().getUtilities();

    /**
     * Index 0 is the header and indexes 1 to 10 are places 1 to 10, matching the lines.get(place)
     * calls in updateBoard.
     */
    private List<ArmorStand> lines;
    /**
     * Every stand createArmorStand spawned, the same ones as in lines; removeBoard despawns
     * through this list.
     */
    private List<ArmorStand> board;

    public boolean enabled;
    public String header;
    public String line;
    public Location location;
    /**
     * Place 1 to 10 mapped to a user UUID by update, or to null when no player qualifies for it.
     */
    public HashMap<Integer, UUID> positions;

    /**
     * Blocks between stacked lines, so place 10 sits 2.5 blocks below the header.
     */
    private double distance = 0.25;

    public UUID getPosition(Integer pos){
        if(this.positions.containsKey(pos)){
            return this.positions.get(pos);
        }
        return null;
    }

    public DeathsLeaderboard(){
        this.lines = new ArrayList<>();
        this.board = new ArrayList<>();
        this.positions = new HashMap<>();

        this.header = null;
        this.line = null;
        this.location = null;
    }

    /**
     * title and line are only read here; saveSettings never writes them back.
     */
    public void loadSettings(){
        this.enabled = Leaderboards.getCustomConfig().getBoolean("boards."+"topdeaths"+".enabled");
        this.header = Leaderboards.getCustomConfig().getString("boards."+"topdeaths"+".title");
        this.line = Leaderboards.getCustomConfig().getString("boards."+"topdeaths"+".line");
        // An empty location string leaves location as it was.
        if(!Leaderboards.getCustomConfig().getString("boards."+"topdeaths"+".location").equalsIgnoreCase("")){
            this.location = utilities.stringToLocation(Leaderboards.getCustomConfig().getString("boards."+"topdeaths"+".location"));
        }
    }

    /**
     * Stores the flag and the trimmed location, then writes the config file.
     */
    public void saveSettings(){
        Leaderboards.getCustomConfig().set("boards."+"topdeaths"+".enabled", this.enabled);
        if(this.location != null){
            Leaderboards.getCustomConfig().set("boards."+"topdeaths"+".location", utilities.locationToString(utilities.trimLocation(this.location)));
        }
        Leaderboards.saveCustomConfig();
    }

    /**
     * Does nothing when disabled or unplaced; otherwise removes existing stands first so no
     * duplicate board remains, then spawns the header and ten Loading... lines with value 0.
     */
    public void createBoard(){
        if(this.enabled && this.location != null){
            removeBoard();
            this.lines.add(createArmorStand(utilities.coloraMSG(this.header, false), this.location));

            // Location.subtract changes this.location itself and returns it, so each following add
            // undoes the previous subtract. With the header at y 70, place 1 spawns at 69.75,
            // place 2 at 69.5, place 10 at 67.5, and location ends back at 70.
            this.lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 1,"Loading...", 0), false), this.location.subtract(0, distance*1, 0)));

            this.location.add(0, distance*1, 0);
            this.lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 2,"Loading...", 0), false), this.location.subtract(0, distance*2, 0)));

            this.location.add(0, distance*2, 0);
            this.lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 3,"Loading...", 0), false), this.location.subtract(0, distance*3, 0)));

            this.location.add(0, distance*3, 0);
            this.lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 4,"Loading...", 0), false), this.location.subtract(0, distance*4, 0)));

            this.location.add(0, distance*4, 0);
            this.lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 5,"Loading...", 0), false), this.location.subtract(0, distance*5, 0)));

            this.location.add(0, distance*5, 0);
            this.lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 6,"Loading...", 0), false), this.location.subtract(0, distance*6, 0)));

            this.location.add(0, distance*6, 0);
            this.lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 7,"Loading...", 0), false), this.location.subtract(0, distance*7, 0)));

            this.location.add(0, distance*7, 0);
            this.lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 8,"Loading...", 0), false), this.location.subtract(0, distance*8, 0)));

            this.location.add(0, distance*8, 0);
            this.lines.add(createArmorStand(utilities.coloraMSG(replace(this.line, 9,"Loading...", 0), false), this.location.subtract(0, distance*9, 0)));

            this.location.add(0, distance*9, 0);
            this.lines.add(createArmorStand(utilities.coloraMSG(replace(this.line,10,"Loading...", 0), false), this.location.subtract(0, distance*10, 0)));

            this.location.add(0, distance*10, 0);
        }
    }

    public void updateBoard(){
        // If createBoard spawns nothing here, the check below fails too, so lines.get never runs
        // on an empty list.
        if(this.lines.isEmpty()){
            createBoard();
        }

        if(this.enabled && this.location != null){

            // A place whose UUID finds no user keeps its current text, such as Loading... on a
            // fresh board.
            User u_1 = Main.getInstance().getUserManager().getUserByUuid(positions.get(1));
            if(u_1 != null){
                this.lines.get(1).setCustomName(replace(this.line, 1, u_1.getName(), u_1.getDeaths()));
            }

            User u_2 = Main.getInstance().getUserManager().getUserByUuid(positions.get(2));
            if(u_2 != null){
                this.lines.get(2).setCustomName(replace(this.line, 2, u_2.getName(), u_2.getDeaths()));
            }


            User u_3 = Main.getInstance().getUserManager().getUserByUuid(positions.get(3));
            if(u_3 != null){
            this.lines.get(3).setCustomName(replace(this.line, 3, u_3.getName(), u_3.getDeaths()));
            }

            User u_4 = Main.getInstance().getUserManager().getUserByUuid(positions.get(4));
            if(u_4 != null){
                this.lines.get(4).setCustomName(replace(this.line, 4, u_4.getName(), u_4.getDeaths()));
            }

            User u_5 = Main.getInstance().getUserManager().getUserByUuid(positions.get(5));
            if(u_5 != null){
                this.lines.get(5).setCustomName(replace(this.line, 5, u_5.getName(), u_5.getDeaths()));
            }

            User u_6 = Main.getInstance().getUserManager().getUserByUuid(positions.get(6));
            if(u_6 != null){
                this.lines.get(6).setCustomName(replace(this.line, 6, u_6.getName(), u_6.getDeaths()));
            }

            User u_7 = Main.getInstance().getUserManager().getUserByUuid(positions.get(7));
            if(u_7 != null){
                this.lines.get(7).setCustomName(replace(this.line, 7, u_7.getName(), u_7.getDeaths()));
            }

            User u_8 = Main.getInstance().getUserManager().getUserByUuid(positions.get(8));
            if(u_8 != null){
                this.lines.get(8).setCustomName(replace(this.line, 8, u_8.getName(), u_8.getDeaths()));
            }

            User u_9 = Main.getInstance().getUserManager().getUserByUuid(positions.get(9));
            if(u_9 != null){
                this.lines.get(9).setCustomName(replace(this.line, 9, u_9.getName(), u_9.getDeaths()));
            }

            User u_10 = Main.getInstance().getUserManager().getUserByUuid(positions.get(10));
            if(u_10 != null){
                this.lines.get(10).setCustomName(replace(this.line, 10, u_10.getName(), u_10.getDeaths()));
            }

        }
    }

    /**
     * After removeBoard, updateBoard finds lines empty and respawns the stands before writing
     * names.
     */
    public void forceUpdateBoard(){
        removeBoard();
        update();
        updateBoard();
    }

    /**
     * createBoard writes only placeholders, so names return on the next updateBoard.
     */
    public void moveBoard(){
        if(this.enabled && this.location != null) {
            removeBoard();
            update();
            createBoard();
        }
    }

    public void removeBoard(){
        for (ArmorStand board : this.board){
            board.remove();
        }
        // Clearing lines makes the next updateBoard rebuild the stands.
        this.lines.clear();
        this.board.clear();
    }

    /**
     * When disabled, or with no users, positions keeps its old entries. Each outer pass rebuilds
     * the map and overwrites places 1 to 10.
     */
    public void update(){
        if(this.enabled) {
            for (User rankedUser : Main.getInstance().getUserManager().getUsers()) {
                // Keyed by name, so users sharing a name collapse into one entry holding the last
                // one's deaths.
                HashMap<String, Integer> players = new HashMap<>();
                for (User user : Main.getInstance().getUserManager().getUsers()) {
                    players.put(user.getName(), user.getDeaths());
                }

                String nextTop = "";
                Integer nextTopDeaths = 0;

                String rankedName = rankedUser.getName();

                int playerRank = 0;

                if (players.containsKey(rankedName)) {
                    playerRank++;
                    int playerDeaths = players.get(rankedName);
                    for (String playerName : players.keySet()) {
                        if (playerName.equalsIgnoreCase(rankedName))
                            continue;
                        if (players.get(playerName) > playerDeaths)
                            playerRank++;
                    }
                }

                // Each place takes the remaining name with the most deaths, then drops it from the
                // map. Only counts above 0 qualify and ties go to the first name in HashMap order.
                // Example: A 5, B 3, C 0 fills place 1 with A, place 2 with B and places 3 to 10
                // with null.
                for (int i = 1; i < 11; i++) {

                    for (String playerName : players.keySet()) {
                        if (players.get(playerName) > nextTopDeaths) {
                            nextTop = playerName;
                            nextTopDeaths = players.get(playerName);
                        }
                    }
                    if(nextTop.equalsIgnoreCase("")){
                        positions.put(i, null);
                    }else{
                        // Name to UUID: an exact online match first, else an offline player who
                        // has played before, else null.
                        Player t = Bukkit.getPlayerExact(nextTop);
                        if(t != null){
                            positions.put(i, t.getUniqueId());
                        }else{
                            OfflinePlayer op = Bukkit.getOfflinePlayer(nextTop);
                            if(op != null && op.hasPlayedBefore()) {
                                positions.put(i, op.getUniqueId());
                            }else{
                                positions.put(i, null);
                            }
                        }
                    }
                    // Drops the chosen name so the next scan finds the next highest, and resets
                    // the best so far.
                    players.remove(nextTop);
                    nextTop = "";
                    nextTopDeaths = 0;
                }
            }
        }
    }

    /**
     * Gravity off keeps the stand at its height and the invisible body leaves only the name
     * showing; adding it to board lets removeBoard despawn it.
     */
    private ArmorStand createArmorStand(String name, Location location){
        ArmorStand armorStand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
        armorStand.setGravity(false);
        armorStand.setVisible(false);
        armorStand.setCustomName(name);
        armorStand.setCustomNameVisible(true);
        board.add(armorStand);
        return armorStand;
    }

    /**
     * Fills %place%, %playername% and %value%, then colours the text. Example: %place%.
     * %playername% - %value% with 3, Ann and 12 gives 3. Ann - 12.
     */
    private String replace(String input, int place, String name, int value){
        return utilities.coloraMSG(input
                .replaceAll("%place%", ""+place)
                .replaceAll("%playername%", name)
                .replaceAll("%value%", ""+value)
        ,false);
    }
}
