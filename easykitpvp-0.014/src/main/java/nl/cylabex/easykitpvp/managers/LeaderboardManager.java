/*
 * Saves and restores leaderboard state in the leaderboards custom config. saveUUIDS gathers the
 * distinct non-null UUIDs from the position maps of the kills, deaths, coins and top killstreak
 * boards into "boards.load". loadUUIDS reads that list back and has the user manager load every
 * listed user it does not already hold, passing a name from UUIDFetcher. saveBoards writes each
 * board's enabled flag and, when set, its location string.
 */
package nl.cylabex.easykitpvp.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.data.Leaderboards;

public class LeaderboardManager {

    public void saveUUIDS() {
        // The contains check keeps each player once across all four boards. A UUID that is first
        // in kills and third in coins is stored a single time, at the position of its first
        // appearance, and kills are read first.
        ArrayList<String> all_uuids = new ArrayList<>();

        if (!Main.getInstance().getKillsLeaderboard().positions.isEmpty()) {
            for (UUID value : Main.getInstance().getKillsLeaderboard().positions.values()) {
                if (value != null) {
                    if (!all_uuids.contains(value.toString())) {
                        all_uuids.add(value.toString());
                    }
                }
            }
        }
        if (!Main.getInstance().getDeathsLeaderboard().positions.isEmpty()) {
            for (UUID value : Main.getInstance().getDeathsLeaderboard().positions.values()) {
                if (value != null) {
                    if (!all_uuids.contains(value.toString())) {
                        all_uuids.add(value.toString());
                    }
                }
            }
        }
        if (!Main.getInstance().getCoinsLeaderboard().positions.isEmpty()) {
            for (UUID value : Main.getInstance().getCoinsLeaderboard().positions.values()) {
                if (value != null) {
                    if (!all_uuids.contains(value.toString())) {
                        all_uuids.add(value.toString());
                    }
                }
            }
        }
        if (!Main.getInstance().getTopKillstreakLeaderboard().positions.isEmpty()) {
            for (UUID value : Main.getInstance().getTopKillstreakLeaderboard().positions.values()) {
                if (value != null) {
                    if (!all_uuids.contains(value.toString())) {
                        all_uuids.add(value.toString());
                    }
                }
            }
        }

        // The whole list is replaced on each save, so players no longer on any board drop out of
        // it.
        Leaderboards.getCustomConfig().set("boards.load", all_uuids);
        Leaderboards.saveCustomConfig();
    }

    public void loadUUIDS() {
        List<UUID> all_uuids = new ArrayList<>();

        // Reading stops early when the stored value prints as "[]". UUID.fromString throws on any
        // malformed entry, which ends the load at that point.
        if (!Leaderboards.getCustomConfig().getString("boards.load").equalsIgnoreCase("[]")) {
            for (String s : Leaderboards.getCustomConfig().getStringList("boards.load")) {
                if (!all_uuids.contains(UUID.fromString(s))) {
                    all_uuids.add(UUID.fromString(s));
                }
            }
        }

        if (!all_uuids.isEmpty()) {
            for (UUID uuid : all_uuids) {
                // Only users the user manager does not know yet are loaded, so calling this again
                // does not reload users that are already present.
                if (Main.getInstance().getUserManager().getUserByUuid(uuid) == null) {
                    Main.getInstance().getUserManager().loadUser(uuid, UUIDFetcher.getName(uuid));
                }
            }
        }
    }

    /**
     * Each board's enabled flag is always written.
     */
    public void saveBoards() {
        Leaderboards.getCustomConfig().set("boards.topkills.enabled", Main.getInstance().getKillsLeaderboard().enabled);
        // When a board has no location, the key is left untouched, so any location saved earlier
        // stays in the config.
        if (Main.getInstance().getKillsLeaderboard().location != null) {
            Leaderboards.getCustomConfig().set("boards.topkills.location", Main.getInstance().getUtilities().locationToString(Main.getInstance().getKillsLeaderboard().location));
        }

        Leaderboards.getCustomConfig().set("boards.topdeaths.enabled", Main.getInstance().getDeathsLeaderboard().enabled);
        if (Main.getInstance().getDeathsLeaderboard().location != null) {
            Leaderboards.getCustomConfig().set("boards.topdeaths.location", Main.getInstance().getUtilities().locationToString(Main.getInstance().getDeathsLeaderboard().location));
        }

        Leaderboards.getCustomConfig().set("boards.topcoins.enabled", Main.getInstance().getCoinsLeaderboard().enabled);
        if (Main.getInstance().getCoinsLeaderboard().location != null) {
            Leaderboards.getCustomConfig().set("boards.topcoins.location", Main.getInstance().getUtilities().locationToString(Main.getInstance().getCoinsLeaderboard().location));
        }

        Leaderboards.getCustomConfig().set("boards.tophighestkillstreak.enabled", Main.getInstance().getTopKillstreakLeaderboard().enabled);
        if (Main.getInstance().getTopKillstreakLeaderboard().location != null) {
            Leaderboards.getCustomConfig().set("boards.tophighestkillstreak.location", Main.getInstance().getUtilities().locationToString(Main.getInstance().getTopKillstreakLeaderboard().location));
        }

        Leaderboards.saveCustomConfig();
    }

}
