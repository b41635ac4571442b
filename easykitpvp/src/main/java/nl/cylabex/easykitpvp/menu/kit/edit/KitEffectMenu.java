/*
 * Lists the edited kit's potion effects as potion items, and clicking one removes that effect. A
 * barrier placeholder is shown when the list is empty. A back arrow returns to the kit edit menu,
 * and an emerald block starts adding an effect through the type menu. Removal changes the kit's
 * list in place, writes it back and reopens this menu so the list redraws.
 */
package nl.cylabex.easykitpvp.menu.kit.edit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.util.common.DateUtilities;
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

public class KitEffectMenu implements InventoryProvider {

    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("kit_effect_menu").provider(new KitEffectMenu())
            .size(6, 9).title("&aKit effects").build();

    /**
     * Bukkit effect-type names held in a fixed-size Arrays.asList view, so calling add or remove
     * on it throws UnsupportedOperationException.
     */
    public static final List<String> blockedEffects = Arrays.asList("HEAL", "HARM", "HUNGER", "WITHER", "LEVITATION", "LUCK", "UNLUCK", "BAD_OMEN", "HERO_OF_THE_VILLAGE");
    // Display names for effects whose Bukkit name differs from the in-game name
    public static final HashMap<String, String> replacedNames = new HashMap<String, String>(){
        {
            // Keys are upper-case Bukkit effect names, so INCREASE_DAMAGE maps to Strength.
            put("SPEED", "Swiftness");
            put("SLOW", "Slowness");
            put("INCREASE_DAMAGE", "Strength");
            put("JUMP", "Leaping");
            put("CONFUSION", "Nausea");
        }
    };

    @Override
    public void init(Player player, User user, InventoryContents contents) {
        final Kit kit = user.get(UserData._CACHE_KIT_EDITING);
        final ArrayList<KitData.KitEffect> effects = kit.get(KitData.EFFECTS);

        if (!effects.isEmpty()) {
            for (final KitData.KitEffect effect : effects) {
                // The type name is upper-cased only for the lookup. A name with no entry falls
                // back unchanged as Bukkit returns it, and either result then goes through
                // Text.prettifyText.
                String name = replacedNames.getOrDefault(effect.getType().getName().toUpperCase(), effect.getType().getName());

                contents.add(ClickableItem.create(
                        new ItemBuilder(Material.POTION, "&6" + Text.prettifyText(name))
                                .addItemFlags(ItemFlag.HIDE_POTION_EFFECTS)
                                .addToLore("")
                                .addToLore(effect.isPermanent() ? "&bSeconds:&7 permanent" : "&bSeconds:&7 " + DateUtilities.formatSecondsLong(effect.getSeconds()))
                                .addToLore("&bAmplifier:&7 " + effect.getAmplifier() + "x")
                                .addToLore("")
                                .addToLore("&c&nClick here to remove this effect").build(),
                        event -> {
                    // remove(Object) drops the first entry equal to the captured effect, so two
                    // identical effects take two clicks to clear.
                    effects.remove(effect);
                    kit.set(KitData.EFFECTS, effects);
                    INVENTORY.open(player);
                }));
            }
        } else {
            ArrayList<String> lore = new ArrayList<>();
            lore.add("&7There are no potion effect added yet!");
            lore.add("&7To add a potion effect");
            lore.add("&7click the emerald block");
            contents.set(new SlotPos(22), ClickableItem.empty(new ItemBuilder(Material.BARRIER, "&cNo effects added").setLore(lore).build()));
        }

        // Going back reopens the edit menu, whose init clears the effect-wizard caches.
        contents.set(new SlotPos(45), ClickableItem.create(new ItemBuilder(Material.ARROW, "&a<- back")
                .setLore("&7Click here to go back to the edit menu.").build(), e -> KitEditMenu.INVENTORY.open(player)));

        contents.set(new SlotPos(53), ClickableItem.create(
                new ItemBuilder(Material.EMERALD_BLOCK, "&a+ add effect").build(),
                e -> KitEffectTypeMenu.INVENTORY.open(player)));
    }

    @Override
    public void update(Player player, User user, InventoryContents contents) {

    }
}
