/*
 * Carries out a kit sale: the sell price is added to the user's coins and the kit is taken off the
 * unlocked list.
 */
package nl.cylabex.easykitpvp.listeners.custom;

import java.util.List;

import nl.cylabex.easykitpvp.api.events.EkpPlayerSellKitEvent;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlayerSellKitListener implements Listener {

    @EventHandler
    public void on(EkpPlayerSellKitEvent event) {
        User user = event.getUser();
        Kit kit = event.getKit();

        // For example, 200 coins and a sell price of 50 give 250; the stored purchase time is left
        // as it was.
        user.set(UserData.COINS, (int)user.get(UserData.COINS) + (int)kit.get(KitData.SELLPRICE));
        List<Integer> unlocked = user.get(UserData.KITS_UNLOCKED);
        unlocked.remove(kit.getId());
        user.set(UserData.KITS_UNLOCKED, unlocked);
    }

}
