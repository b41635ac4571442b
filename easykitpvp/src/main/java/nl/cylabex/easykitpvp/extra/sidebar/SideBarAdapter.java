package nl.cylabex.easykitpvp.extra.sidebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.game.GameManager;
import nl.cylabex.easykitpvp.util.common.Text;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Gives every online player with loaded data their own scoreboard, whose sidebar shows the
 * configured header and lines, refreshed once a second while the sidebar is enabled.
 */
public class SideBarAdapter {

    private final EasyKitpvp plugin;
    /**
     * Boards are only removed when the sidebar is switched off, so a player keeps the same board
     * across rejoins.
     */
    private final Map<UUID, Scoreboard> boards = new HashMap<>();

    public SideBarAdapter(EasyKitpvp plugin) {
        this.plugin = plugin;
        // A synchronous task, so all scoreboard changes happen on the main server thread.
        Bukkit.getScheduler().runTaskTimer(plugin, this::update, 0L, 20L);
    }

    private void update() {
        GameManager game = this.plugin.getGameManager();

        if (!game.isSidebarEnabled()) {
            // Sidebars shown before a reload turned them off are taken away again.
            this.boards.forEach((uuid, board) -> {
                Player player = Bukkit.getPlayer(uuid);
                // Players showing some other scoreboard are left on it.
                if (player != null && player.getScoreboard() == board)
                    player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
            });
            this.boards.clear();
            return;
        }

        for (Player player : Bukkit.getOnlinePlayers()) {
            // Players without loaded data are skipped because getSidebarContent() reads their
            // user.
            if (this.plugin.getUserManager().getUser(player) == null) continue;
            this.update(player, game);
        }
    }

    private void update(Player player, GameManager game) {
        Scoreboard board = this.boards.get(player.getUniqueId());

        if (board == null) {
            board = Bukkit.getScoreboardManager().getNewScoreboard();
            board.registerNewObjective("ekp-sidebar", "dummy").setDisplaySlot(DisplaySlot.SIDEBAR);
            this.boards.put(player.getUniqueId(), board);
        }
        // A player who joined again has the server's board, so they are given theirs back.
        if (player.getScoreboard() != board) player.setScoreboard(board);

        Objective objective = board.getObjective("ekp-sidebar");
        // 1.8 allows 32 characters in a sidebar title and 40 in a line.
        objective.setDisplayName(cut(Text.color(game.getSidebarHeader()), 32));

        List<String> lines = new ArrayList<>();
        for (String line : game.getSidebarContent(player)) {
            String entry = cut(line, 40);
            // A line is one scoreboard entry, so equal lines (such as the blank ones) get reset
            // codes added until they differ.
            for (int i = 1; lines.contains(entry); i++) {
                // Each reset code is two characters, so the line is shortened by two per code to
                // stay within 40: the second blank line becomes one reset code, the third two.
                entry = cut(line, 40 - 2 * i) + ChatColor.RESET.toString().repeat(i);
            }
            lines.add(entry);
        }

        // Lines that changed are dropped, then the first line gets the highest score, so it shows
        // at the top.
        for (String entry : new ArrayList<>(board.getEntries())) {
            // The entries were copied above because resetScores() changes the board's entry set.
            if (!lines.contains(entry)) board.resetScores(entry);
        }
        for (int i = 0; i < lines.size(); i++) {
            // With 15 lines, the first gets score 15 and the last gets 1.
            objective.getScore(lines.get(i)).setScore(lines.size() - i);
        }
    }

    /**
     * Cuts a text to the given length, without leaving half a colour code at the end.
     */
    private static String cut(String text, int length) {
        if (text.length() <= length) return text;
        String cut = text.substring(0, length);
        // A 40-character cut ending in the colour character is trimmed to 39, so no bare colour
        // character is left.
        return cut.endsWith(String.valueOf(ChatColor.COLOR_CHAR)) ? cut.substring(0, length - 1) : cut;
    }
}
