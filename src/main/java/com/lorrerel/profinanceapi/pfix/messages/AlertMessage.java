/*
 * Reads an alert's id, account, route, instrument, condition, threshold value, importance, text,
 * expiry and status; every field except the text is converted through Number.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/** An alert of the user as the server keeps it, code 132; status 0 active, 1 fired, 2 removed. */
public class AlertMessage extends PFixAbstractMessage {
    public final long getAlertId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ID, 0).longValue();
    }

    public final int getAccountId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ACCOUNT_ID, 0).intValue();
    }

    public final int getRouteId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue();
    }

    public final long getInstrumentId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0).longValue();
    }

    public final int getCondition() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_CONDITION, 0).intValue();
    }

    public final double getValue() {
        // The alert's threshold is read from the price field, as a double with fallback 0.
        return this.<Number>getValueOrDefault(PFixField.FIELD_PRICE, 0).doubleValue();
    }

    public final int getImportance() {
        // Importance alone falls back to 1, not 0, when the field is absent.
        return this.<Number>getValueOrDefault(PFixField.FIELD_IMPORTANCE, 1).intValue();
    }

    public final String getText() {
        return this.getValueOrDefault(PFixField.FIELD_TEXT, null);
    }

    public final long getExpirationTime() {
        // Expiry is the raw long stored in the expiry field, 0 when absent; it is not turned into
        // a Date.
        return this.<Number>getValueOrDefault(PFixField.FIELD_EXPIRY, 0).longValue();
    }

    public final int getStatus() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_STATUS, 0).intValue();
    }
}
