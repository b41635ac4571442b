/*
 * Equips a player with a chosen kit and records its use. Build mode is switched off first.
 * Inventory, armour and potion effects are then wiped before the kit's contents, armour pieces and
 * effects are applied, so nothing from the previous loadout remains. The player is then added to
 * the fighting players. Three per-kit maps on the user are updated: use count, first use and last
 * use.
 */
package nl.cylabex.easykitpvp.listeners.custom;

import java.util.ArrayList;
import java.util.HashMap;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.api.events.EkpPlayerSelectKitEvent;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class PlayerSelectKitListener implements Listener {

    @EventHandler
    public void on(EkpPlayerSelectKitEvent event) {
        Player player = event.getPlayer();
        User user = event.getUser();
        Kit kit = event.getKit();

        // Disable the buildmode
        if(user.get(UserData._CACHE_BUILDMODE).equals(true)) {
            user.set(UserData._CACHE_BUILDMODE, false);
            player.sendMessage(Message.COMMAND_BUILDMODE_DISABLED.getMessage());
        }

        // Reset player/ player inventory
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        // Each active effect is removed by its type, so effects from an earlier kit don't carry
        // over.
        player.getActivePotionEffects().stream().map(PotionEffect::getType).forEach(player::removePotionEffect);


        ArrayList<ItemStack> items = kit.get(KitData.CONTENTS);
        ArrayList<KitData.KitEffect> effects = kit.get(KitData.EFFECTS);

        // List position equals inventory slot, so index 0 lands in the first hotbar slot.
        for(int i = 0; i < items.size(); i++) player.getInventory().setItem(i, items.get(i));

        player.getInventory().setHelmet(kit.get(KitData.HELMET));
        player.getInventory().setChestplate(kit.get(KitData.CHESTPLATE));
        player.getInventory().setLeggings(kit.get(KitData.LEGGINGS));
        player.getInventory().setBoots(kit.get(KitData.BOOTS));

        effects.forEach(effect -> effect.apply(player));

        // Add player to the fighting players
        EasyKitpvp.getInstance().getGameManager().getFighting().add(player.getUniqueId());

        // Kit usage statistics
        HashMap<Integer, Integer> timesUsed = user.get(UserData.KITS_TIMES_USED);
        // A kit without an entry counts as 0, so its first selection stores 1; a kit used 3 times
        // becomes 4.
        int uses = timesUsed.get(kit.getId()) == null ? 0 : timesUsed.get(kit.getId());
        timesUsed.remove(kit.getId());
        timesUsed.put(kit.getId(), uses + 1);
        user.set(UserData.KITS_TIMES_USED, timesUsed);

        HashMap<Integer, Long> firstUsed = user.get(UserData.KITS_FIRST_USED);
        // First use is written only while no entry exists, so it keeps the earliest selection
        // time.
        if(!firstUsed.containsKey(kit.getId())) {
            firstUsed.remove(kit.getId());
            firstUsed.put(kit.getId(), System.currentTimeMillis());
            user.set(UserData.KITS_FIRST_USED, firstUsed);
        }

        HashMap<Integer, Long> lastUsed = user.get(UserData.KITS_LAST_USED);
        // Last use is overwritten on every selection.
        lastUsed.remove(kit.getId());
        lastUsed.put(kit.getId(), System.currentTimeMillis());
        user.set(UserData.KITS_LAST_USED, lastUsed);

    }

}
