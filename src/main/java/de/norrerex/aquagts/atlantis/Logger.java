package de.norrerex.aquagts.atlantis;

import de.norrerex.aquagts.atlantis.file.api.AquaAPIData;

import org.apache.logging.log4j.LogManager;

/**
 * Log output of the Atlantis library. Info lines, which are the load and save messages, are left
 * out while the settings hide load messages.
 */
public class Logger {
    private static final org.apache.logging.log4j.Logger log = LogManager.getLogger("Atlantis");

    public static void info(String message) {
        if (!AquaAPIData.isHideLoadMessages()) log.info(message);
    }

    public static void warn(String message) {
        log.warn(message);
    }

    public static void error(String message) {
        log.error(message);
    }

    public static void debug(String message) {
        log.debug(message);
    }
}
