package com.lorrerel.profinanceapi.pfix.exceptions;

/**
 * Failure of a PFix connection or of its wire data.
 */
public class PFixException extends Exception {
    public PFixException(String message) {
        super(message);
    }

    public PFixException(Throwable cause) {
        super(cause);
    }
}
