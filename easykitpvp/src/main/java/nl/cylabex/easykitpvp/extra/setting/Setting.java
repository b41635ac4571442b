/*
 * Lists each server setting with its key in the settings file and a default value. The runtime
 * type of that default (Boolean, String or Integer) also fixes which type the file value must
 * have. Values are fetched through Settings, so the typed getters reflect the file only after
 * Settings.load has run.
 */
package nl.cylabex.easykitpvp.extra.setting;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum  Setting {

    GLOBAL_PREFIX("global.use-prefix", true),
    GLOBAL_TIME_ZONE("global.timezone-zone", "Europe/Paris"),
    GLOBAL_TIME_ZONE_CLOCK("global.timezone-24hour-clock", true),
    GLOBAL_USE_BUILD_MODE("global.use-buildmode", true),
    GLOBAL_USE_VAULT("global.use-vault-economy", false),
    GLOBAL_USE_KIT_UNLOCKER("global.use-kitunlocker", true),
    LAUNCHPADS_ENABLED("launchpads.enabled", true),
    LAUNCHPADS_STRENGTH("launchpads.strength", 6),
    LAUNCHPADS_ONLY_WHEN_KIT_SELECTED("launchpads.only-when-kit-selected", false),
    PLAYER_COINS_ON_FIRST_JOIN("player.coins-on-first-join", 250),
    PLAYER_KITUNLOCKERS_ON_FIRST_JOIN("player.kitunlockers-on-first-join", 1),
    PLAYER_HUNGER("player.hunger", false),
    PLAYER_FALL_DAMAGE("player.fall-damage", false),
    PLAYER_LAVA_DAMAGE("player.lava-damage", false),
    PLAYER_MOB_DAMAGE("player.mob-damage", false),
    PLAYER_DROWNING_DAMAGE("player.drowning-damage", false),
    PLAYER_SUFFOCATION_DAMAGE("player.suffocation-damage", false),
    PLAYER_DROP_ITEMS("player.drop-items", false),
    PVP_DROP_ITEMS_ON_DEATH("pvp.drop-items-on-dead", false),
    PVP_EXPERIENCE_GAIN_ON_KILL("pvp.experience-per-kill", 18),
    PVP_COINS_GAIN_ON_KILL("pvp.coins-per-kill", 10),
    PVP_REMOVE_SOU_WHEN_EATEN("pvp.remove-soup-when-eaten", false),
    BOUNTY_ENABLED("bounty.enabled", true),
    BOUNTY_MAX_BOUNTY_ON_PLAYER("bounty.max-bounty-on-player", 2500),;

    private final String path;
    /**
     * Its class is the type check used by Settings.load: LAUNCHPADS_STRENGTH defaults to the
     * Integer 6, so a file value of 6.5 is rejected and 6 is used instead.
     */
    @Getter private final Object defaultValue;

    public String getPath() {
        if (path == null) {
            return null;
        }
        // Every key sits under the settings section, e.g. LAUNCHPADS_STRENGTH becomes
        // settings.launchpads.strength.
        return "settings." + path;
    }

    public Object getValue() {
        return Settings.getSetting(this);
    }

    public String getString() {
        // Works for a value of any type, since it only relies on toString.
        return getValue().toString();
    }

    public boolean getBoolean() {
        // The cast succeeds only for a Boolean value; load guarantees the stored value has the
        // default's class, but setSetting does not check, so callers must store the same type as
        // the default.
        return (boolean) getValue();
    }

    public int getInteger() {
        return (int) getValue();
    }
}
