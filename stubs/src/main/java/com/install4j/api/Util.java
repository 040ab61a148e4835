/* Stand-in for install4j's runtime API, written from the scripts' calls and not from install4j's own code. */
package com.install4j.api;

import java.util.logging.Logger;

/** Logging and platform helpers for scripts. */
public class Util {

    private static final Logger log = Logger.getLogger(Util.class.getName());

    public static void logInfo(Object source, String message) {
        log.info(message);
    }

    public static void logError(Object source, String message) {
        log.severe(message);
    }

    public static boolean isWindows() {
        return System.getProperty("os.name").startsWith("Windows");
    }
}
