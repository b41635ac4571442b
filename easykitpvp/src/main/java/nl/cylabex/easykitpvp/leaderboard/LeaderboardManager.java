/*
 * Keeps a ranked list of players for each leaderboard type and refreshes every list on a timer.
 * The constructor builds each list once, then starts a repeating task that calls update() for
 * every type. update() copies the loaded users, drops nulls, sorts by one stat from highest to
 * lowest and swaps the new list in whole. The two getPosition() methods read these lists by
 * 1-based rank or by player name.
 */
package nl.cylabex.easykitpvp.leaderboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.IntStream;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;

import org.bukkit.Bukkit;

public class LeaderboardManager {

    private final EasyKitpvp plugin;
    /**
     * One list per type, ordered highest value first; each key is put in the constructor and later
     * only replaced.
     */
    private final HashMap<LeaderboardType, List<LeaderboardUser>> leaderboards;

    public LeaderboardManager(EasyKitpvp plugin) {
        this.plugin = plugin;
        this.leaderboards = new HashMap<>();

        for (LeaderboardType type : LeaderboardType.values()) {
            // The empty list is put before update(), so a type whose first update fails still has
            // a list and lookups find no missing key.
            leaderboards.put(type, new ArrayList<>());

            try {
                this.update(type);
            } catch (Exception ignored) {}
        }

        this.startTimer();
    }

    private void startTimer() {
        // Runs on the main server thread with no first delay; the period is 20 ticks × 60 × 10 =
        // 12000 ticks, ten minutes at 20 ticks per second.
        Bukkit.getScheduler().runTaskTimer(this.plugin, () -> {

            for (LeaderboardType type : LeaderboardType.values()) {
                try {
                    this.update(type);
                } catch (Exception ignored) {}
            }

        }, 0, (20 * 60) * 10);
    }

    /**
     * Ranks are 1-based: position 1 reads index 0; with two entries, position 3 returns null.
     */
    public LeaderboardUser getPosition(LeaderboardType type, Integer position) {
        if (leaderboards.get(type).size() < position)
            return null;

        return leaderboards.get(type).get(position - 1);
    }

    public int getPosition(LeaderboardType type, String name) {
        // Returns the 1-based rank of the first exact, case-sensitive name match; when none
        // matches, -2 + 1 gives -1.
        return 1 + IntStream.range(0, leaderboards.get(type).size()).filter(i -> leaderboards.get(type).get(i).getName().equals(name)).findFirst().orElse(-2);
    }

    /**
     * Each update() catches its own errors, so every type is tried even if an earlier one fails.
     */
    public void updateAll() {
        for (LeaderboardType type : LeaderboardType.values())
            this.update(type);
    }

    /**
     * Returns false on any error, and the old list stays because the map is only replaced after
     * the new list is complete.
     */
    public boolean update(LeaderboardType type) {

        try {
            List<LeaderboardUser> current = new ArrayList<>();
            // Sorting a copy leaves the user manager's map untouched.
            List<User> users = new ArrayList<>(EasyKitpvp.getInstance().getUserManager().getUsers().values());
            // A user that failed to load is kept as null in the user map, so nulls are left out.
            users.removeAll(Collections.singleton(null));

            if (type == LeaderboardType.KILLS) {
                // Sorting ascending then reversing puts the highest first; tied users end up in
                // the reverse of their order in the copy. A stat that is not an int throws here
                // and ends in the catch below.
                users.sort(Comparator.comparingInt(target -> (int) target.get(UserData.KILLS)));
                Collections.reverse(users);

                for (User user : users) {
                    current.add(new LeaderboardUser(user.get(UserData.DISPLAYNAME), user.get(UserData.KILLS)));
                }

                // replace() only swaps an existing key, which the constructor guarantees for every
                // type.
                this.leaderboards.replace(type, current);
                return true;
            }

            if (type == LeaderboardType.ASSISTS) {
                users.sort(Comparator.comparingInt(target -> (int) target.get(UserData.ASSISTS)));
                Collections.reverse(users);

                for (User user : users) {
                    current.add(new LeaderboardUser(user.get(UserData.DISPLAYNAME), user.get(UserData.ASSISTS)));
                }

                this.leaderboards.replace(type, current);
                return true;
            }

            if (type == LeaderboardType.DEATHS) {
                users.sort(Comparator.comparingInt(target -> (int) target.get(UserData.DEATHS)));
                Collections.reverse(users);

                for (User user : users) {
                    current.add(new LeaderboardUser(user.get(UserData.DISPLAYNAME), user.get(UserData.DEATHS)));
                }

                this.leaderboards.replace(type, current);
                return true;
            }

            if (type == LeaderboardType.HIGHEST_KILLSTREAK) {
                users.sort(Comparator.comparingInt(target -> (int) target.get(UserData.HIGHEST_KILLSTREAK)));
                Collections.reverse(users);

                for (User user : users) {
                    current.add(new LeaderboardUser(user.get(UserData.DISPLAYNAME), user.get(UserData.HIGHEST_KILLSTREAK)));
                }

                this.leaderboards.replace(type, current);
                return true;
            }

            if (type == LeaderboardType.CURRENT_KILLSTREAK) {
                // The current killstreak is ranked from the cached session value, not a stored
                // total.
                users.sort(Comparator.comparingInt(target -> (int) target.get(UserData._CACHE_KILLSTREAK)));
                Collections.reverse(users);

                for (User user : users) {
                    current.add(new LeaderboardUser(user.get(UserData.DISPLAYNAME), user.get(UserData._CACHE_KILLSTREAK)));
                }

                this.leaderboards.replace(type, current);
                return true;
            }

            if (type == LeaderboardType.COINS) {
                users.sort(Comparator.comparingInt(target -> (int) target.get(UserData.COINS)));
                Collections.reverse(users);

                for (User user : users) {
                    current.add(new LeaderboardUser(user.get(UserData.DISPLAYNAME), user.get(UserData.COINS)));
                }

                this.leaderboards.replace(type, current);
                return true;
            }

            if (type == LeaderboardType.LEVEL) {
                users.sort(Comparator.comparingInt(target -> (int) target.get(UserData.LEVEL)));
                Collections.reverse(users);

                for (User user : users) {
                    current.add(new LeaderboardUser(user.get(UserData.DISPLAYNAME), user.get(UserData.LEVEL)));
                }

                this.leaderboards.replace(type, current);
                return true;
            }

            // Each of the seven types returns above, so this is reached only for a null type.
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }
}
