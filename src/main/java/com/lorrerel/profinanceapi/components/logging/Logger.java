package com.lorrerel.profinanceapi.components.logging;

import java.util.logging.Level;

public final class Logger {
    public final void error(String tag, Exception e) {
        java.util.logging.Logger.getLogger(tag).log(Level.SEVERE, e.getMessage(), e);
    }
}
