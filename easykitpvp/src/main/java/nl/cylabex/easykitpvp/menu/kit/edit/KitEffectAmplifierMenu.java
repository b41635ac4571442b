/*
 * Shows five amplifier choices, 1 to 5, for the potion effect being built, plus a confirm button.
 * Confirming turns the values cached on the user into a KitEffect and appends it to the edited
 * kit's effect list. The current choice is read once per init and captured by every click handler.
 * Choosing a new value stores it on the user and reopens the menu, so the glow moves to that
 * anvil.
 */
package nl.cylabex.easykitpvp.menu.kit.edit;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.util.Utilities;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class KitEffectAmplifierMenu implements InventoryProvider {

    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("kit_effect_amplifier_menu").provider(new KitEffectAmplifierMenu())
            .size(5, 9).title("&aChoose a effect amplifier").build();

    @Override
    public void init(Player player, User user, InventoryContents contents) {
        final Kit kit = user.get(UserData._CACHE_KIT_EDITING);
        // This value is unboxed in each comparison below, so the cache must hold an Integer; any
        // value outside 1 to 5 leaves every anvil unselected.
        final Integer amplifier = user.get(UserData._CACHE_KIT_EDITING_EFFECT_AMPLIFIER);

        contents.set(new SlotPos(4), ClickableItem.empty(new ItemBuilder(Material.BOOK, "&bEffect amplifier").setLore("&7Select here the amplifier", "&7of the potion effect").build()));
        // Example: with 3 cached, only the slot 22 anvil glows and shows Selected, and the other
        // four offer a click hint.
        contents.set(new SlotPos(20), ClickableItem.create(new ItemBuilder(amplifier == 1 ? Utilities.addGlow(new ItemStack(Material.ANVIL)) : new ItemStack(Material.ANVIL), "&bAmplifier: &71").setLore(amplifier == 1 ? "&aSelected" : "&7Click here to select this amplifier.").build(), e -> {
            // Clicking the value already selected returns at once without storing or reopening.
            if (amplifier == 1)
                return;

            user.set(UserData._CACHE_KIT_EDITING_EFFECT_AMPLIFIER, 1);
            INVENTORY.open(player);
        }));
        contents.set(new SlotPos(21), ClickableItem.create(new ItemBuilder(amplifier == 2 ? Utilities.addGlow(new ItemStack(Material.ANVIL)) : new ItemStack(Material.ANVIL), "&bAmplifier: &72").setLore(amplifier == 2 ? "&aSelected" : "&7Click here to select this amplifier.").build(), e -> {
            if (amplifier == 2)
                return;

            user.set(UserData._CACHE_KIT_EDITING_EFFECT_AMPLIFIER, 2);
            INVENTORY.open(player);
        }));
        contents.set(new SlotPos(22), ClickableItem.create(new ItemBuilder(amplifier == 3 ? Utilities.addGlow(new ItemStack(Material.ANVIL)) : new ItemStack(Material.ANVIL), "&bAmplifier: &73").setLore(amplifier == 3 ? "&aSelected" : "&7Click here to select this amplifier.").build(), e -> {
            if (amplifier == 3)
                return;

            user.set(UserData._CACHE_KIT_EDITING_EFFECT_AMPLIFIER, 3);
            INVENTORY.open(player);
        }));
        contents.set(new SlotPos(23), ClickableItem.create(new ItemBuilder(amplifier == 4 ? Utilities.addGlow(new ItemStack(Material.ANVIL)) : new ItemStack(Material.ANVIL), "&bAmplifier: &74").setLore(amplifier == 4 ? "&aSelected" : "&7Click here to select this amplifier.").build(), e -> {
            if (amplifier == 4)
                return;

            user.set(UserData._CACHE_KIT_EDITING_EFFECT_AMPLIFIER, 4);
            INVENTORY.open(player);
        }));
        contents.set(new SlotPos(24), ClickableItem.create(new ItemBuilder(amplifier == 5 ? Utilities.addGlow(new ItemStack(Material.ANVIL)) : new ItemStack(Material.ANVIL), "&bAmplifier: &75").setLore(amplifier == 5 ? "&aSelected" : "&7Click here to select this amplifier.").build(), e -> {
            if (amplifier == 5)
                return;

            user.set(UserData._CACHE_KIT_EDITING_EFFECT_AMPLIFIER, 5);
            INVENTORY.open(player);
        }));

        contents.set(new SlotPos(40), ClickableItem.create(new ItemBuilder(Material.EMERALD_BLOCK, "&a&lConfirm").setLore("&7Click here to add this effect.").build(), e -> {
            // An amplifier of 0 means none has been selected yet
            if (amplifier == 0) {
                player.sendMessage(Message.KIT_EFFECT_NO_AMPLIFIER.getMessage());
                return;
            }
            // Built from four user caches: the effect type's numeric id, the permanent flag, the
            // amplifier and the seconds. The casts and the getId call require the type, permanent
            // and seconds caches to be set before confirming.
            final KitData.KitEffect effect = new KitData.KitEffect(
                    ((PotionEffectType)user.get(UserData._CACHE_KIT_EDITING_EFFECT_TYPE)).getId(),
                    (Boolean)user.get(UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT),
                    (Integer)user.get(UserData._CACHE_KIT_EDITING_EFFECT_AMPLIFIER),
                    (Integer)user.get(UserData._CACHE_KIT_EDITING_EFFECT_SECONDS));

            // The kit's own effect list is appended to and written back with set. The player then
            // returns to the effects menu, where the new entry is listed.
            final ArrayList<KitData.KitEffect> effects = kit.get(KitData.EFFECTS);
            effects.add(effect);
            kit.set(KitData.EFFECTS, effects);
            KitEffectMenu.INVENTORY.open(player);
        }));
    }

    /**
     * Nothing refreshes per tick; a new selection shows only by reopening.
     */
    @Override
    public void update(Player player, User user, InventoryContents contents) {

    }
}
