/*
 * Read-only view of one key and value pair for an instrument. The instrument id defaults to 0 and
 * is narrowed to int by intValue; the key and value default to null.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * A property of an instrument.
 */
public class YTMMessage extends PFixAbstractMessage {
    public final int getInstrumentId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0).intValue();
    }

    public final String getPropertyKey() {
        return this.getValueOrDefault(PFixField.FIELD_PROPERTY_KEY, null);
    }

    public final String getPropertyValue() {
        return this.getValueOrDefault(PFixField.FIELD_PROPERTY_VALUE, null);
    }
}
