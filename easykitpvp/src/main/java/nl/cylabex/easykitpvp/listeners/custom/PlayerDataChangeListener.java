/*
 * Follows changes to a user's stored values. An experience change may raise the level by one, run
 * that level's reward commands and store the leftover experience. Positive changes to kills,
 * deaths, assists and coins are added to the matching session counters, so those counters collect
 * only gains.
 */
package nl.cylabex.easykitpvp.listeners.custom;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.api.events.EkpPlayerDataChangeEvent;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.level.Level;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.util.Utilities;
import nl.cylabex.easykitpvp.util.common.Text;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlayerDataChangeListener implements Listener {

    @EventHandler
    public void on(EkpPlayerDataChangeEvent event) {
        Player player = event.getPlayer();
        UserData data = event.getData();
        User user = event.getUser();
        Object from = event.getBefore();
        Object to = event.getNew();

        if(data == UserData.EXPERIENCE) {
            // The user's stored level and the one after it are looked up; when either lookup
            // returns null, experience is left to grow without a level-up.
            Level currentLevel = EasyKitpvp.getInstance().getLevelManager().getLevel((int)user.get(UserData.LEVEL));
            Level nextLevel = EasyKitpvp.getInstance().getLevelManager().getLevel((int)user.get(UserData.LEVEL) + 1);

            if(currentLevel == null || nextLevel == null) return;

            // One level is gained here. For example, if 100 is required and the new value is 130,
            // the level goes up by one and experience becomes 30; storing that rest fires this
            // again, so a large gain climbs further levels.
            int currentEXP = (int) to;
            if(currentEXP >= nextLevel.getRequiredExperience()) {
                int over = currentEXP - nextLevel.getRequiredExperience();
                // The message is skipped when no player object is present, but the level, rewards
                // and experience are still updated.
                if(player != null) player.sendMessage(Text.color(Message.LEVELUP.getMessage().replaceAll("%level%", nextLevel.getLevel() + "")));

                // The level is stored before the leftover experience, so the re-fired experience
                // change compares against the requirement of the level after this one.
                user.set(UserData.LEVEL, nextLevel.getLevel());
                Utilities.executeCommand(player, nextLevel.getRewards());
                user.set(UserData.EXPERIENCE, over);
            }
        } else if(data == UserData.KILLS) {
            // Only increases count: kills going from 4 to 6 add 2 to the session kills, while a
            // drop or no change adds nothing, so the session counter only grows here.
            int added = (int) to - (int) from;
            if(added <= 0) return;

            user.set(UserData._CACHE_SESSION_KILLS, (int) user.get(UserData._CACHE_SESSION_KILLS) + added);
        } else if(data == UserData.DEATHS) {
            int added = (int) to - (int) from;
            if(added <= 0) return;

            user.set(UserData._CACHE_SESSION_DEATHS, (int) user.get(UserData._CACHE_SESSION_DEATHS) + added);
        } else if(data == UserData.ASSISTS) {
            int added = (int) to - (int) from;
            if(added <= 0) return;

            user.set(UserData._CACHE_SESSION_ASSISTS, (int) user.get(UserData._CACHE_SESSION_ASSISTS) + added);
        } else if(data == UserData.COINS) {
            int added = (int) to - (int) from;
            if(added <= 0) return;

            user.set(UserData._CACHE_SESSION_COINS, (int) user.get(UserData._CACHE_SESSION_COINS) + added);
        }
    }

}
