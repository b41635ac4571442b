/*
 * Holds one instance of each of the plugin's eleven menu classes. All of them are created together
 * in the constructor and handed out through plain getters. Code that asks the same
 * InventoryManager for a menu gets the same object every time, not a fresh one.
 */
package nl.cylabex.easykitpvp.managers;

import nl.cylabex.easykitpvp.inventorys.KitEdit;
import nl.cylabex.easykitpvp.inventorys.KitEffect;
import nl.cylabex.easykitpvp.inventorys.KitPreview;
import nl.cylabex.easykitpvp.inventorys.KitSelection;
import nl.cylabex.easykitpvp.inventorys.KitSelector;
import nl.cylabex.easykitpvp.inventorys.KitSelectorPremium;
import nl.cylabex.easykitpvp.inventorys.KitShop;
import nl.cylabex.easykitpvp.inventorys.KitStaff;
import nl.cylabex.easykitpvp.inventorys.KitUnlocker;
import nl.cylabex.easykitpvp.inventorys.LeaderboardSettings;
import nl.cylabex.easykitpvp.inventorys.Settings;

public class InventoryManager {

    private KitShop kitShop;
    private KitSelector kitSelector;
    private KitPreview kitPreview;
    private KitStaff kitStaff;
    private KitEdit kitEdit;
    private KitUnlocker kitUnlocker;
    private KitSelection kitSelection;
    private KitSelectorPremium kitSelectorPremium;
    private Settings settings;
    private LeaderboardSettings leaderboardSettings;
    private KitEffect kitEffect;

    /**
     * Each menu is constructed once, here. No getter creates or replaces a menu, so whatever state
     * a menu object holds lasts as long as this manager does.
     */
    public InventoryManager () {
        kitShop = new KitShop();
        kitSelector = new KitSelector();
        kitPreview = new KitPreview();
        kitStaff = new KitStaff();
        kitEdit = new KitEdit();
        kitUnlocker = new KitUnlocker();
        kitSelection = new KitSelection();
        kitSelectorPremium = new KitSelectorPremium();
        settings = new Settings();
        leaderboardSettings = new LeaderboardSettings();
        kitEffect = new KitEffect();
    }

    public KitShop getKitShop() {
        return kitShop;
    }

    public KitSelector getKitSelector() {
        return kitSelector;
    }

    public KitPreview getKitPreview() {
        return kitPreview;
    }

    public KitStaff getKitStaff() {
        return kitStaff;
    }

    public KitEdit getKitEdit() {
        return kitEdit;
    }

    public KitUnlocker getKitUnlocker() {
        return kitUnlocker;
    }

    public KitSelection getKitSelection() {
        return kitSelection;
    }

    public KitSelectorPremium getKitSelectorPremium() {
        return kitSelectorPremium;
    }

    /**
     * This Settings is the menu class from the inventorys package. It is not the data.Settings
     * configuration that FileManager fills with defaults.
     */
    public Settings getSettings() {
        return settings;
    }

    public LeaderboardSettings getLeaderboardSettings() {
        return leaderboardSettings;
    }

    public KitEffect getKitEffect() {
        return kitEffect;
    }

}
