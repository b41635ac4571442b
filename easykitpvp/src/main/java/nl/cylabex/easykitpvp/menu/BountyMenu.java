/*
 * Builds a six-row, display-only list of bounties: init takes the user manager's loaded users,
 * keeps those with a bounty above 0, sorts them highest first and adds one head per user. Update
 * is empty and no item reacts to clicks, so the list shows the bounties as they stood when it was
 * opened.
 */
package nl.cylabex.easykitpvp.menu;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;
import nl.cylabex.easykitpvp.util.common.ItemBuilder;
import nl.cylabex.easykitpvp.util.menu.ClickableItem;
import nl.cylabex.easykitpvp.util.menu.SmartInventory;
import nl.cylabex.easykitpvp.util.menu.content.InventoryContents;
import nl.cylabex.easykitpvp.util.menu.content.InventoryProvider;
import nl.cylabex.easykitpvp.util.nms.NMS;

import org.bukkit.entity.Player;

/**
 * Every known user with a bounty above 0, highest first, each as a head with the amount.
 */
public class BountyMenu implements InventoryProvider {

    public static final SmartInventory INVENTORY = SmartInventory.builder()
            .id("bounty_menu").provider(new BountyMenu())
            .size(6, 9).title("&aBounties").build();

    /**
     * Sorting on the negated bounty gives descending order; the filter before it keeps every value
     * positive, so the negation cannot overflow.
     */
    @Override
    public void init(Player player, User user, InventoryContents contents) {
        // A user that failed to load is kept as null in the user map, so nulls are skipped.
        List<User> users = EasyKitpvp.getInstance().getUserManager().getUsers().values().stream()
                .filter(Objects::nonNull)
                .filter(target -> (int) target.get(UserData.BOUNTY) > 0)
                .sorted(Comparator.comparingInt(target -> -(int) target.get(UserData.BOUNTY)))
                .collect(Collectors.toList());

        for (User target : users) {
            // The item name joins the display name and the bounty, e.g. a bounty of 250 reads
            // "&aName&7: &6250 coins".
            contents.add(ClickableItem.empty(new ItemBuilder(NMS.getSkullMaterial(), "&a" + target.get(UserData.DISPLAYNAME)
                    + "&7: &6" + target.get(UserData.BOUNTY) + " coins").build()));
        }
    }

    @Override
    public void update(Player player, User user, InventoryContents contents) {

    }
}
