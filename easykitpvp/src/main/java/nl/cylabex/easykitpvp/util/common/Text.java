/*
 * Formats chat text: color turns '&' codes into Bukkit color codes, and prettifyText turns
 * constant-style names into spaced, capitalised words.
 */
package nl.cylabex.easykitpvp.util.common;

import org.bukkit.ChatColor;

public class Text {
    
    public static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    public static String prettifyText(String ugly) {
        // Text with no underscore and some lowercase letter is returned unchanged, e.g. "Kit";
        // "SWORD" becomes "Sword".
        if (!ugly.contains("_") && !ugly.equals(ugly.toUpperCase())) {
            return ugly;
        }
        String result = "";
        ugly = ugly.toLowerCase();
        if (ugly.contains("_")) {
            String[] split = ugly.split("_");
            int i = 0;
            for (String s : split) {
                i++;
                result += Character.toUpperCase(s.charAt(0)) + s.substring(1);
                // A space goes only between parts, so "DIAMOND_SWORD" becomes "Diamond Sword" with
                // no trailing space.
                if (i < split.length) {
                    result += " ";
                }
            }
        } else {
            result += Character.toUpperCase(ugly.charAt(0)) + ugly.substring(1);
        }
        return result;
    }
    
}
