/*
 * Builds the chest menus used to edit a kit's potion effects. getInventory lists a kit's current
 * effects with an add button. getInventory_effect offers the effect types to pick from.
 * getInventory_seconds and getInventory_amplifier draw the duration and amplifier pickers from a
 * KitEffect_status. Every menu is built fresh on each call and keeps no link to the data it shows,
 * so after a status changes the menu has to be built again to show the new value. The public
 * edit_menu map holds one KitEffect_status per UUID, which other code can read and update between
 * menus.
 */
package nl.cylabex.easykitpvp.inventorys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import nl.cylabex.easykitpvp.Main;
import nl.cylabex.easykitpvp.managers.FileManager;
import nl.cylabex.easykitpvp.managers.InventoryManager;
import nl.cylabex.easykitpvp.managers.KitManager;
import nl.cylabex.easykitpvp.managers.MessageManager;
import nl.cylabex.easykitpvp.managers.ScoreboardManager;
import nl.cylabex.easykitpvp.managers.SkullManager;
import nl.cylabex.easykitpvp.managers.UserManager;
import nl.cylabex.easykitpvp.utilities.Utilities;
import nl.cylabex.easykitpvp.variables.Effect;
import nl.cylabex.easykitpvp.variables.Kit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class KitEffect {

    ScoreboardManager scoreboardManager = Main.getInstance().getScoreboardManager();
    InventoryManager inventoryManager = Main.getInstance().getInventoryManager();
    MessageManager messageManager = Main.getInstance().getMessageManager();
    SkullManager skullManager = Main.getInstance().getSkullManager();
    FileManager fileManager = Main.getInstance().getFileManager();
    UserManager userManager = Main.getInstance().getUserManager();
    KitManager kitManager = Main.getInstance().getKitManager();
    Utilities utilities = Main.getInstance().getUtilities();

    /**
     * A stained glass pane with damage value 7, stored once per instance.
     */
    ItemStack itemstack = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);

    /**
     * Returns null for a null kit; otherwise a 54-slot menu with one entry per effect, or a single
     * placeholder when the kit has none.
     */
    public Inventory getInventory(Kit kit){
        if(kit != null){

            Inventory inv = Bukkit.createInventory(null, 54, utilities.coloraMSG("&8Kit effects:", false));

            // An empty effect list gets a barrier placeholder instead of potions, so the menu is
            // never blank apart from the two buttons.
            if(!kit.getEffects().isEmpty()){

                // Potions are added with addItem before the fixed buttons are placed, so they fill
                // from slot 0 in the order of kit.getEffects().
                for(Effect effect : kit.getEffects()){
                    ArrayList<String> lore = new ArrayList<>();
                    // Blank lore lines act as spacers above and below the stat lines.
                    lore.add(utilities.coloraMSG("", false));
                    // A permanent effect shows the word "permanent" instead of its stored seconds
                    // value.
                    if(effect.isPermanent()){
                        lore.add(utilities.coloraMSG("&bSeconds:&7 permanent", false));
                    } else {
                        lore.add(utilities.coloraMSG("&bSeconds:&7 " + effect.getSeconds(), false));
                    }
                    lore.add(utilities.coloraMSG("&bAmplifier:&7 " + effect.getAmplifier() + "x", false));
                    lore.add(utilities.coloraMSG("", false));
                    lore.add(utilities.coloraMSG("&c&nClick here to remove this effect", false));

                    // The display name is the PotionEffectType's own getName(), not a friendly
                    // label.
                    inv.addItem(utilities.createItemStack(Material.POTION, effect.getEffect().getName(), lore));
                }

            } else {
                ArrayList<String> lore = new ArrayList<>();
                lore.add(utilities.coloraMSG("&7There are no potion effect added", false));
                lore.add(utilities.coloraMSG("&7to this kit. To add a potion effect", false));
                lore.add(utilities.coloraMSG("&7click the emerald block.", false));

                // Slot 22 is the middle of the third row of the six-row grid.
                inv.setItem(22, utilities.createItemStack(Material.BARRIER, "&cNo effect", lore));
            }

            // The add button sits in the bottom-right slot 53, and the back arrow below goes in
            // the bottom-left slot 45.
            inv.setItem(53, utilities.createItemStack(Material.EMERALD_BLOCK,
                    "&a&l+ add effect", ""));

            inv.setItem(45,
                    utilities.createItemStack(Material.ARROW,
                            "&a<- back",
                            "&7Click here to go back to the edit menu."));

            return inv;
        } else {
            return null;
        }
    }

    /**
     * Builds the 45-slot effect picker. The items carry only display names, with no effect type
     * attached. Eleven potions sit in two rows of five (slots 11-15 and 20-24), with one more
     * centred below at slot 31.
     */
    public Inventory getInventory_effect(){
        Inventory inv = Bukkit.createInventory(null, 45, utilities.coloraMSG("&8Choose kit effect:", false));
        inv.setItem(11, utilities.createItemStack(Material.POTION, "&6Swiftness", "&7Click to add this effect."));
        inv.setItem(12, utilities.createItemStack(Material.POTION, "&6Regeneration", "&7Click to add this effect."));
        inv.setItem(13, utilities.createItemStack(Material.POTION, "&6Strength", "&7Click to add this effect."));
        inv.setItem(14, utilities.createItemStack(Material.POTION, "&6Fire Resistance", "&7Click to add this effect."));
        inv.setItem(15, utilities.createItemStack(Material.POTION, "&6Slowness", "&7Click to add this effect."));
        inv.setItem(20, utilities.createItemStack(Material.POTION, "&6Water Breathing", "&7Click to add this effect."));
        inv.setItem(21, utilities.createItemStack(Material.POTION, "&6Night Vision", "&7Click to add this effect."));
        inv.setItem(22, utilities.createItemStack(Material.POTION, "&6Weakness", "&7Click to add this effect."));
        inv.setItem(23, utilities.createItemStack(Material.POTION, "&6Poison", "&7Click to add this effect."));
        inv.setItem(24, utilities.createItemStack(Material.POTION, "&6Invisibility", "&7Click to add this effect."));
        inv.setItem(31, utilities.createItemStack(Material.POTION, "&6Leaping", "&7Click to add this effect."));

        // Slot 36 is the first slot of the bottom row.
        inv.setItem(36,
                utilities.createItemStack(Material.ARROW,
                        "&a<- back",
                        "&7Click here to go back to the effect menu."));
        return inv;
    }

    /**
     * Builds the duration menu from the given status. Minus buttons at 18-20 mirror the plus
     * buttons at 24-26 around the value shown at slot 22. The buttons only carry labels; the
     * seconds change through the status setters.
     */
    public Inventory getInventory_seconds(KitEffect_status status){
        Inventory inv = Bukkit.createInventory(null, 45, utilities.coloraMSG("&8Set effect duration:", false));

        ArrayList<String> time_lore = new ArrayList<>();
        time_lore.add(utilities.coloraMSG("&7Select here the time", false));
        time_lore.add(utilities.coloraMSG("&7of the potion effect", false));

        inv.setItem(4, utilities.createItemStack(Material.BOOK, "&bEffect duration", time_lore));

        inv.setItem(18, utilities.createItemStack(Material.REDSTONE, "&c-30 seconds ", "&7Click here to remove 30 seconds of the potion effect."));
        inv.setItem(19, utilities.createItemStack(Material.REDSTONE, "&c-10 seconds ", "&7Click here to remove 10 seconds of the potion effect."));
        inv.setItem(20, utilities.createItemStack(Material.REDSTONE, "&c-1 second ", "&7Click here to remove 1 second of the potion effect."));

        // When the status is permanent, slot 22 gets empty lore, so the prompt to make the time
        // permanent is shown only while a seconds count is in use.
        if(!status.isPermanent()){
            inv.setItem(22, utilities.createItemStack(Material.POTION,"&bSeconds:&7 " + status.getSeconds(), "&eClick here to make the time permanent."));
        } else {
            inv.setItem(22, utilities.createItemStack(Material.POTION,"&bSeconds:&7 permanent", ""));
        }

        inv.setItem(24, utilities.createItemStack(Material.EMERALD, "&a+1 second ", "&7Click here to add 1 second to the potion effect."));
        inv.setItem(25, utilities.createItemStack(Material.EMERALD, "&a+10 seconds ", "&7Click here to add 10 seconds to the potion effect."));
        inv.setItem(26, utilities.createItemStack(Material.EMERALD, "&a+30 seconds ", "&7Click here to add 30 seconds to the potion effect."));

        inv.setItem(40,
                utilities.createItemStack(Material.EMERALD_BLOCK, "&a&lConfirm", "&7Click here to confirm the seconds of this effect."));

        return inv;
    }

    /**
     * Builds the amplifier menu with three anvils for values 1, 2 and 3 in slots 21-23. The one
     * matching status.getAmplifier() glows and reads "Selected". With any other amplifier value,
     * none of them glows.
     */
    public Inventory getInventory_amplifier(KitEffect_status status){
        Inventory inv = Bukkit.createInventory(null, 45, utilities.coloraMSG("&8Set effect amplifier:", false));

        ArrayList<String> amplifier_lore = new ArrayList<>();
        amplifier_lore.add(utilities.coloraMSG("&7Select here the amplifier", false));
        amplifier_lore.add(utilities.coloraMSG("&7of the potion effect", false));

        inv.setItem(4, utilities.createItemStack(Material.BOOK, "&bEffect duration", amplifier_lore));

        // The currently selected amplifier is shown glowing
        if(status.getAmplifier() == 1){
            inv.setItem(21, utilities.addGlow(utilities.createItemStack(Material.ANVIL, "&bAmplifier: &71", "&aSelected")));
        } else {
            inv.setItem(21, utilities.createItemStack(Material.ANVIL, "&bAmplifier: &71", "&7Click here to select this amplifier."));
        }

        if(status.getAmplifier() == 2){
            inv.setItem(22, utilities.addGlow(utilities.createItemStack(Material.ANVIL, "&bAmplifier: &72", "&aSelected")));
        } else {
            inv.setItem(22, utilities.createItemStack(Material.ANVIL, "&bAmplifier: &72", "&7Click here to select this amplifier."));
        }

        if(status.getAmplifier() == 3){
            inv.setItem(23, utilities.addGlow(utilities.createItemStack(Material.ANVIL, "&bAmplifier: &73", "&aSelected")));
        } else {
            inv.setItem(23, utilities.createItemStack(Material.ANVIL, "&bAmplifier: &73", "&7Click here to select this amplifier."));
        }

        inv.setItem(40,
                utilities.createItemStack(Material.EMERALD_BLOCK, "&a&lConfirm", "&7Click here to confirm the amplifier of this effect."));

        return inv;
    }

    /**
     * Keyed by UUID. Each entry is the in-progress effect that the seconds and amplifier menus are
     * rendered from.
     */
    public HashMap<UUID, KitEffect_status> edit_menu = new HashMap<>();

    /**
     * Mutable holder for an effect being built: its type, seconds, permanent flag and amplifier.
     * The setters store values without range checks.
     */
    public static class KitEffect_status {
        private PotionEffectType type;
        private int seconds;
        private boolean permanent;
        private int amplifier;

        public KitEffect_status(PotionEffectType type, int seconds, boolean permanent, int amplifier){
            this.type = type;
            this.seconds = seconds;
            this.permanent = permanent;
            this.amplifier = amplifier;
        }

        public PotionEffectType getType() {
            return type;
        }

        public void setType(PotionEffectType type) {
            this.type = type;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public boolean isPermanent() {
            return permanent;
        }

        public void setPermanent(boolean permanent) {
            this.permanent = permanent;
        }

        public int getAmplifier() {
            return amplifier;
        }

        public void setAmplifier(int amplifier){
            this.amplifier = amplifier;
        }
    }
}
