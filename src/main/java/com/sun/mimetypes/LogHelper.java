package com.sun.mimetypes;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug logging for the MIME type database, through the "com.sun.mimetypes" logger.
 */
final class LogHelper {
    private static final Logger logger = Logger.getLogger("com.sun.mimetypes");

    private LogHelper() {
    }

    static boolean isLoggable() {
        return logger.isLoggable(Level.FINE);
    }

    static void log(String message) {
        logger.fine(message);
    }
}
