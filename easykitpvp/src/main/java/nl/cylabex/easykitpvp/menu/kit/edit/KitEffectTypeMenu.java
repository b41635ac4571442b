/*
 * Lists each potion effect that the kit being edited could still gain. A click records the chosen
 * type in the user's cache and opens the duration menu. The kit comes from the user's editing
 * cache. Types blocked by KitEffectMenu or already on the kit are left out, and display names pass
 * through KitEffectMenu's replacement map before being prettified. A back button returns to
 * KitEffectMenu.
 */
package nl.cylabex.easykitpvp.menu.kit.edit;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.common.Text;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.menu.content.SlotPos;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.potion.PotionEffectType;

public class KitEffectTypeMenu implements InventoryProvider {
    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("kit_effect_type_menu")
            .provider(new KitEffectTypeMenu())
            .size(5, 9)
            .title("&aChoose a kit effect type")
            .build();


    @Override
    public void init(Player player, User user, InventoryContents contents) {
        Kit kit = user.get(UserData._CACHE_KIT_EDITING);

        // values() may hold null entries, which are skipped.
        for (PotionEffectType effectType : PotionEffectType.values()) {
            if (effectType == null) continue;
            // The blocked and replaced name collections are looked up by upper-cased effect name.
            if (KitEffectMenu.blockedEffects.contains(effectType.getName().toUpperCase())) continue;

            if (!hasEffect(kit, effectType)) {
                // Falls back to the raw effect name when there is no replacement.
                String effectName = KitEffectMenu.replacedNames.getOrDefault(effectType.getName().toUpperCase(), effectType.getName());
                contents.add(ClickableItem.create(new ItemBuilder(Material.POTION, "&6" + Text.prettifyText(effectName))
                        .setLore("&7Click to add this effect.")
                        .addItemFlags(ItemFlag.HIDE_POTION_EFFECTS)
                        .build(), event -> {
                    // The lambda captures this iteration's effectType, so each item stores its own
                    // type.
                    user.set(UserData._CACHE_KIT_EDITING_EFFECT_TYPE, effectType);
                    KitEffectSecondsMenu.INVENTORY.open(player);
                }));
            }
        }

        contents.set(new SlotPos(36), ClickableItem.create(new ItemBuilder(Material.ARROW, "&a<- back")
                .setLore("&7Click here to go back to the effect menu.")
                .build(), event -> KitEffectMenu.INVENTORY.open(player)));
    }

    @Override
    public void update(Player player, User user, InventoryContents contents) {

    }

    /**
     * True when any effect already on the kit has this type, which keeps this menu from offering a
     * type twice. The kit's effect list must be present.
     */
    public boolean hasEffect(Kit kit, PotionEffectType type) {
        ArrayList<KitData.KitEffect> effects = kit.get(KitData.EFFECTS);
        return effects.stream().anyMatch(e -> e.getType().equals(type));
    }
}
