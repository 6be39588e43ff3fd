/*
 * Static helpers that log to java.util.logging under the given tag: error at SEVERE with the
 * exception, log at INFO, d at FINE.
 */
package com.lorrerel.profinanceapi.components.logging;

import java.util.logging.Level;

public final class Logger {
    public static void error(String tag, Exception e) {
        java.util.logging.Logger.getLogger(tag).log(Level.SEVERE, e.getMessage(), e);
    }

    public static void log(String tag, String message) {
        java.util.logging.Logger.getLogger(tag).info(message);
    }

    public static void d(String tag, String message) {
        java.util.logging.Logger.getLogger(tag).fine(message);
    }
}
