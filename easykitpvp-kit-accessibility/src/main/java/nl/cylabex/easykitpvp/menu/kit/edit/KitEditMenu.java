/*
 * Builds a five-row chest menu for editing the kit held in the user's editing cache, showing its
 * current values as items. init clears the per-field editing flags and then draws the menu. Most
 * edit clicks set one of those flags, send a prompt message and close the menu, so the player's
 * next input applies to that field. The accessibility item instead changes the value in place and
 * reopens the menu to redraw it. The status item and the effects item open the preview and effect
 * menus.
 */
package nl.cylabex.easykitpvp.menu.kit.edit;

import java.util.ArrayList;

import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitAccessibility;
import nl.cylabex.easykitpvp.data.kit.KitData;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.extra.message.Message;
import nl.cylabex.easykitpvp.menu.kit.KitPreviewMenu;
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
import org.bukkit.inventory.ItemStack;

public class KitEditMenu implements InventoryProvider {

    /**
     * One shared menu instance for all players; the provider builds each viewer's contents from
     * that viewer's User, so no per-player state lives in this class.
     */
    public static final SmartInventory INVENTORY = SmartInventory.builder().id("kit_edit_menu")
            .provider(new KitEditMenu()).size(5, 9).title("&aKit edit").build();

    @Override
    public void init( final Player player, final User user, final InventoryContents contents) {
        // Precondition: the kit to edit must already be in the editing cache, since a null here
        // would make the next line throw.
        final Kit kit = user.get(UserData._CACHE_KIT_EDITING);
        final KitAccessibility accessibility = kit.get(KitData.ACCESSIBILITY);

        // Clears every field flag, the effect ones included, so reopening the menu after a prompt
        // leaves no field still marked as waiting for input.
        user.reset(UserData._CACHE_KIT_EDITING_COST, UserData._CACHE_KIT_EDITING_SELL, UserData._CACHE_KIT_EDITING_ICON,
                UserData._CACHE_KIT_EDITING_DESCRIPTION, UserData._CACHE_KIT_EDITING_NAME, UserData._CACHE_KIT_EDITING_COOLDOWN,
                UserData._CACHE_KIT_EDITING_EFFECT_TYPE, UserData._CACHE_KIT_EDITING_EFFECT_SECONDS, UserData._CACHE_KIT_EDITING_EFFECT_AMPLIFIER,
                UserData._CACHE_KIT_EDITING_EFFECT_PERMANENT);

        final ArrayList<String> status_lore = new ArrayList<>();
        status_lore.add("&fName: &a" + kit.get(KitData.NAME));
        status_lore.add("&fDescription: &a" + kit.get(KitData.DESCRIPTION));
        status_lore.add("&fCreated: &a" + DateUtilities.milliesToDateHours(kit.get(KitData.CREATED)) + " " + DateUtilities.milliesToDateDay(kit.get(KitData.CREATED)));
        status_lore.add("");
        status_lore.add("&fCost price: &a" + kit.get(KitData.COSTPRICE));
        status_lore.add("&fSell price: &a" + kit.get(KitData.SELLPRICE));
        status_lore.add("");
        status_lore.add("&fAccessibility:&a " + accessibility.getName());
        status_lore.add("");
        status_lore.add("&eClick to preview");

        // Copies the accessibility's description so the lines appended below only change this
        // lore.
        final ArrayList<String> accessibilityLore = new ArrayList<>(accessibility.getDescription());
        if(accessibility.equals(KitAccessibility.PERMISSION)) {
            accessibilityLore.add("");
            // The node is built from the lower-cased kit name, so a kit named "Archer" shows
            // kitpvp.kit.use.archer.
            accessibilityLore.add("&7Permission:&e kitpvp.kit.use." + kit.get(KitData.NAME).toString().toLowerCase());
        }
        accessibilityLore.add("");
        accessibilityLore.add("&eClick to change");

        // The kit icon is stored as a Material and cast here; hiding attributes and enchants keeps
        // the lore to the kit details listed above.
        final ItemStack status = new ItemBuilder(new ItemStack((Material) kit.get(KitData.ICON))).setDisplayName("&c" + kit.get(KitData.NAME))
                .setLore(status_lore).addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ENCHANTS).build();
        final ItemStack cost = new ItemBuilder(new ItemStack(Material.GOLD_NUGGET)).setDisplayName("&eCost price: &7" + kit.get(KitData.COSTPRICE)).setLore("&aClick to edit.").build();
        final ItemStack sell = new ItemBuilder(new ItemStack(Material.REDSTONE)).setDisplayName("&eSell price: &7" + kit.get(KitData.SELLPRICE)).setLore("&aClick to edit.").build();
        final ItemStack icon = new ItemBuilder(new ItemStack(Material.ITEM_FRAME)).setDisplayName("&eIcon: &7" + Text.prettifyText(((Material) kit.get(KitData.ICON)).name())).setLore("&aClick to edit.").build();
        final ItemStack effects = new ItemBuilder(new ItemStack(Material.POTION)).setDisplayName("&eEffects").setLore("&aClick to edit the kit effects.").build();
        final ItemStack access = new ItemBuilder(Material.REDSTONE_COMPARATOR).setDisplayName("&eAccessiblity:&7 (" + accessibility.getName() + ")").setLore(accessibilityLore).build();

        final ItemStack description = new ItemBuilder(new ItemStack(Material.BOOK_AND_QUILL)).setDisplayName("&eDescription: &7" + kit.get(KitData.DESCRIPTION))
                .setLore("&aClick to edit.").build();
        final ItemStack name = new ItemBuilder(new ItemStack(Material.NAME_TAG)).setDisplayName("&eName: &7" + kit.get(KitData.NAME)).setLore("&aClick to edit.").build();
        final ItemStack cooldown = new ItemBuilder(new ItemStack(Material.NETHER_STAR)).setDisplayName("&eCooldown: &7" +
                DateUtilities.formatSecondsLong(kit.get(KitData.COOLDOWN))).setLore("&aClick to edit.").build();

        // Sets the preview cache to this kit before opening the preview menu, so the preview shows
        // the kit being edited.
        contents.set(new SlotPos(4), ClickableItem.create(status, event -> {user.set(UserData._CACHE_KIT_PREVIEW, kit); KitPreviewMenu.INVENTORY.open(player);}));

        // Second line
        contents.set(new SlotPos(10), ClickableItem.create(name, event -> {
            // Each edit item follows this order: mark the field, tell the player what to type,
            // then close, so the input is not taken while the menu is open.
            user.set(UserData._CACHE_KIT_EDITING_NAME, true);
            player.sendMessage(Message.KIT_EDIT_NAME.getMessage());
            INVENTORY.close(player);
        }));

        contents.set(new SlotPos(12), ClickableItem.create(description, event -> {
            user.set(UserData._CACHE_KIT_EDITING_DESCRIPTION, true);
            player.sendMessage(Message.KIT_EDIT_DESCRIPTION.getMessage());
            INVENTORY.close(player);
        }));

        contents.set(new SlotPos(14), ClickableItem.create(icon, event -> {
            user.set(UserData._CACHE_KIT_EDITING_ICON, true);
            player.sendMessage(Message.KIT_EDIT_ICON.getMessage());
            INVENTORY.close(player);
        }));

        contents.set(new SlotPos(16), ClickableItem.create(access, event -> {
            // Steps from the value captured when the menu was drawn; reopening runs init again,
            // which reads the new value, so each click moves exactly one step along.
            kit.set(KitData.ACCESSIBILITY, accessibility.next());
            INVENTORY.open(player);
        }));

        // Fourth line
        contents.set(new SlotPos(28), ClickableItem.create(cost, event -> {
            user.set(UserData._CACHE_KIT_EDITING_COST, true);
            player.sendMessage(Message.KIT_EDIT_COST.getMessage());
            INVENTORY.close(player);
        }));

        contents.set(new SlotPos(30), ClickableItem.create(sell, event -> {
            user.set(UserData._CACHE_KIT_EDITING_SELL, true);
            player.sendMessage(Message.KIT_EDIT_SELL.getMessage());
            INVENTORY.close(player);
        }));

        contents.set(new SlotPos(32), ClickableItem.create(cooldown, event -> {
            user.set(UserData._CACHE_KIT_EDITING_COOLDOWN, true);
            player.sendMessage(Message.KIT_EDIT_COOLDIWN.getMessage());
            INVENTORY.close(player);
        }));

        // Opens the effect menu directly without setting a flag here.
        contents.set(new SlotPos(34), ClickableItem.create(effects, event -> KitEffectMenu.INVENTORY.open(player)));
    }

    /**
     * Left empty, so the contents change only when init runs again on reopen.
     */
    @Override
    public void update(final Player player,final User user,final InventoryContents contents) {

    }
}
