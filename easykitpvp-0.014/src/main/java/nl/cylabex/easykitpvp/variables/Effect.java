/*
 * Holds one potion effect setting (type, length in seconds, whether it is permanent, amplifier)
 * and converts it to and from a single text line.
 */
package nl.cylabex.easykitpvp.variables;

import org.bukkit.potion.PotionEffectType;

public class Effect {

    private PotionEffectType effect;
    private int seconds;
    private int amplifier;
    private boolean permanent;

    public Effect(PotionEffectType effect, int seconds, boolean permanent, int amplifier) {
        this.effect = effect;
        this.seconds = seconds;
        this.amplifier = amplifier;
        this.permanent = permanent;
    }

    public PotionEffectType getEffect() {
        return effect;
    }

    public void setEffect(PotionEffectType effect) {
        this.effect = effect;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public void setAmplifier(int amplifier) {
        this.amplifier = amplifier;
    }

    public boolean isPermanent() {
        return permanent;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    /**
     * Expects four parts split on a semicolon and space, in the order type name, seconds,
     * permanent, amplifier, as in SPEED; 30; false; 1; any permanent text other than true reads as
     * false, and a non-number throws NumberFormatException.
     */
    public static Effect fromString(String s) {
        String[] parts = s.split("; ");
        return new Effect(PotionEffectType.getByName(parts[0]), Integer.valueOf(parts[1]), Boolean.valueOf(parts[2]),
                Integer.valueOf(parts[3]));
    }

    /**
     * Writes the same four fields in the order fromString reads them, so the output parses back.
     */
    public static String toString(Effect effect) {
        return effect.getEffect().getName() + "; " + effect.getSeconds() + "; " + effect.isPermanent() + "; "
                + effect.getAmplifier();
    }
}
