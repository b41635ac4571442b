/*
 * Applies the outcome of a plugin death event. The victim leaves the fight list and gains a death,
 * their killstreak is folded into their best streak and reset, and everyone online is told who
 * died and, if known, by whom. The last damager gets the kill and a killstreak point. Every player
 * recorded as dealing damage is paid coins, experience and part of the victim's bounty in
 * proportion to the damage they dealt.
 */
package nl.cylabex.easykitpvp.listeners;

import java.util.UUID;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.api.events.EkpPlayerDeathEvent;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.extra.setting.Setting;
import nl.cylabex.easykitpvp.listeners.announce.BukkitPlayerDamageRegister;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class BukkitPlayerDeathListener implements Listener {

    @EventHandler
    public void on(EkpPlayerDeathEvent event) {
        Player player = event.getPlayer();
        User user = event.getUser();
        BukkitPlayerDamageRegister.DamageProfile profile = event.getProfile();

        // Removes the victim's UUID from the game manager's fighting collection before any stats
        // change.
        EasyKitpvp.getInstance().getGameManager().getFighting().remove(player.getUniqueId());

        user.set(UserData.DEATHS, (int) user.get(UserData.DEATHS) + 1);

        // A streak that beats the stored best becomes the new best; the killstreak is cleared on
        // every death.
        if ((int) user.get(UserData._CACHE_KILLSTREAK) > (int) user.get(UserData.HIGHEST_KILLSTREAK)) {
            user.set(UserData.HIGHEST_KILLSTREAK, user.get(UserData._CACHE_KILLSTREAK));
        }
        user.set(UserData._CACHE_KILLSTREAK, 0);
        
        // With no last damager, the plain died message is broadcast and nobody gets a kill, though
        // the damage shares below are still paid out.
        if (profile.getLastDamager() != null) {
            User killer = EasyKitpvp.getInstance().getUserManager().getUser(profile.getLastDamager());
            Bukkit.getOnlinePlayers().forEach(all ->
                    all.sendMessage(Message.DEATHMESSAGE.getMessage().replaceAll("%dead%", player.getName()).replaceAll("%killer%", (String) killer.get(UserData.DISPLAYNAME))));
            killer.set(UserData.KILLS, (int) killer.get(UserData.KILLS) + 1);
            killer.set(UserData._CACHE_KILLSTREAK, (int) killer.get(UserData._CACHE_KILLSTREAK) + 1);
        } else {
            Bukkit.getOnlinePlayers().forEach(all ->
                    all.sendMessage(Message.DIEDMESSAGE.getMessage().replaceAll("%dead%", player.getName())));
        }

        // Every player who dealt damage gets a share of the rewards and of the victim's bounty, in
        // proportion to their damage; the bounty is then cleared.
        for (UUID uuid : profile.getGiven().keySet()) {
            User damager = EasyKitpvp.getInstance().getUserManager().getUser(uuid);
            Player damagerPlayer = Bukkit.getPlayer(uuid);

            double totalDamage = profile.getDamageTaken();
            double damageDealt = profile.getGiven().get(uuid);
            // Shares are truncated to whole numbers at each step. Example: 20 total damage taken
            // and 7 dealt gives (100 / 20) * 7 = 35 percent. With a kill reward of 50 coins that
            // is 0.5 * 35 = 17.5, stored as 17, and a bounty of 30 adds 10 (0.3 * 35 = 10.5,
            // truncated).
            int percentage = (int) ((100 / totalDamage) * damageDealt);

            int coins = (int) (((int) Setting.PVP_COINS_GAIN_ON_KILL.getValue() / 100D) * percentage);
            int experience = (int) (((int) Setting.PVP_EXPERIENCE_GAIN_ON_KILL.getValue() / 100D) * percentage);
            int bounty = (int) (((int) user.get(UserData.BOUNTY) / 100D) * percentage);

            // The last damager already got the kill, so only the other damagers count an assist.
            if (!(profile.getLastDamager() != null && uuid.equals(profile.getLastDamager()))) {
                damager.set(UserData.ASSISTS, (int) damager.get(UserData.ASSISTS) + 1);
            }
            damager.set(UserData.COINS, (int) damager.get(UserData.COINS) + (coins + bounty));
            damager.set(UserData.EXPERIENCE, (int) damager.get(UserData.EXPERIENCE) + experience);

            if (damagerPlayer != null) damagerPlayer.sendMessage(Message.KILLMESSAGE.getMessage()
                    .replaceAll("%damage%", "" + percentage)
                    .replaceAll("%player%", player.getName())
                    .replaceAll("%coins%", "" + coins)
                    .replaceAll("%experience%", "" + experience));
        }
        // Cleared only after the loop, because each damager's bounty share is read from this
        // value.
        user.set(UserData.BOUNTY, 0);
    }
}
