/*
 * Gives the plugin's notion of "now" in milliseconds and formats timestamps and durations using
 * formats and a timezone from Config. getTime uses either the wall clock or a server value scaled
 * by 50, and the date formatter and timezone are built lazily once.
 */
package de.norrerex.aquagts.helper;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import net.minecraftforge.fml.common.FMLCommonHandler;

public class TimeHelper {
    public static long getTime() {
        // Real-time mode returns System.currentTimeMillis(); otherwise the value read from the
        // server is multiplied by 50.
        return Config.settings().isUseRealTime() ? System.currentTimeMillis() : FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0).func_82737_E() * 50;
    }

    public static DateTimeFormatter timeFormat = null;
    public static DateTimeFormatter dateFormat = null;
    public static ZoneId timezone = null;

    /**
     * Once built, dateFormat and timezone are reused; setting the public field back to null makes
     * the next call rebuild it from settings.
     */
    public static String toDateString(long timestamp) {
        if (dateFormat == null) {
            dateFormat = DateTimeFormatter.ofPattern(Config.settings().getDateFormat());
        }
        Instant instant = Instant.ofEpochMilli(timestamp);
        ZonedDateTime zdt = ZonedDateTime.ofInstant(instant, getTimezone());
        return dateFormat.format(zdt);
    }

    public static String toTimeString(long time) {
        Duration duration = Duration.of(time, ChronoUnit.MILLIS);
        // Passes four numbers to the configured format: days, then the remaining hours, minutes
        // and seconds, e.g. 90061000 ms gives 1, 1, 1, 1.
        return String.format(Config.settings().getTimeFormat(), duration.toDays(), duration.toHours() % 24, duration.toMinutes() % 60, duration.getSeconds() % 60);
    }

    public static ZoneId getTimezone() {
        if (timezone == null) {
            timezone = ZoneId.of(Config.settings().getTimezone());
        }
        return timezone;
    }
}
