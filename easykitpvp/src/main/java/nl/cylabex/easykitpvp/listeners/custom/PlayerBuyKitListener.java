/*
 * Carries out a kit purchase on the buyer's stored data: the cost price is subtracted from the
 * coins, the kit id is added to the unlocked kits and the purchase moment is stored for that kit.
 */
package nl.cylabex.easykitpvp.listeners.custom;

import java.util.HashMap;
import java.util.List;

import nl.cylabex.easykitpvp.api.events.EkpPlayerBuyKitEvent;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlayerBuyKitListener implements Listener {

    @EventHandler
    public void on(EkpPlayerBuyKitEvent event) {
        User user = event.getUser();
        Kit kit = event.getKit();

        // Both values are cast to int; for example, 500 coins and a cost of 150 leave 350.
        user.set(UserData.COINS, (int)user.get(UserData.COINS) - (int)kit.get(KitData.COSTPRICE));
        List<Integer> unlocked = user.get(UserData.KITS_UNLOCKED);
        unlocked.add(kit.getId());
        user.set(UserData.KITS_UNLOCKED, unlocked);
        HashMap<Integer, Long> boughtTimes = user.get(UserData.KITS_BOUGHT_TIME);
        // Only the latest purchase time per kit is kept.
        boughtTimes.remove(kit.getId());
        boughtTimes.put(kit.getId(), System.currentTimeMillis());
        user.set(UserData.KITS_BOUGHT_TIME, boughtTimes);

    }

}
