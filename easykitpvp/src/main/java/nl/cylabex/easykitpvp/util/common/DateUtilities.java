package nl.cylabex.easykitpvp.util.common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import nl.cylabex.easykitpvp.extra.setting.Setting;

/**
 * Dates are shown in the zone of the timezone setting (an unknown zone id reads as GMT), with a
 * 24- or 12-hour clock by the clock setting.
 */
public class DateUtilities {

    /**
     * The time of day, e.g. "14:05" on a 24-hour clock or "02:05 PM" on a 12-hour clock.
     */
    public static String milliesToDateHours(long millies) {
        // A true clock setting gives the 24-hour pattern.
        return format(Setting.GLOBAL_TIME_ZONE_CLOCK.getBoolean() ? "HH:mm" : "hh:mm a", millies);
    }

    /**
     * The day, e.g. "25-12-2020".
     */
    public static String milliesToDateDay(long millies) {
        return format("dd-MM-yyyy", millies);
    }

    /**
     * Spells a number of seconds out in days, hours, minutes and seconds, leaving out the parts
     * that are 0: 90 gives "1 minute and 30 seconds", 3600 gives "1 hour", 0 gives "0 seconds".
     */
    public static String formatSecondsLong(int seconds) {
        List<String> parts = new ArrayList<>();
        // Each unit takes what is left after the larger ones, e.g. 93784 gives 1 day, 2 hours, 3
        // minutes and 4 seconds.
        addPart(parts, seconds / 86400, "day");
        addPart(parts, seconds % 86400 / 3600, "hour");
        addPart(parts, seconds % 3600 / 60, "minute");
        addPart(parts, seconds % 60, "second");

        if (parts.isEmpty()) return "0 seconds";
        if (parts.size() == 1) return parts.get(0);
        // Commas separate all but the last two parts, which "and" joins.
        return String.join(", ", parts.subList(0, parts.size() - 1)) + " and " + parts.get(parts.size() - 1);
    }

    private static void addPart(List<String> parts, int amount, String unit) {
        if (amount == 0) return;
        parts.add(amount + " " + unit + (amount == 1 ? "" : "s"));
    }

    private static String format(String pattern, long millies) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. The English locale
        // keeps AM and PM in English.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone(Setting.GLOBAL_TIME_ZONE.getString()));
        return format.format(new Date(millies));
    }

}
