/*
 * Read-only view of one trade print. Price, size, state and time are boxed and default to null
 * when absent, and getSymbolId builds the SymbolID from the route and instrument ids, each 0 when
 * absent.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Trade (time and sales) entry.
 */
public class Quote3Message extends PFixAbstractMessage {
    public final Double getPrice() {
        return this.getValueOrDefault(PFixField.FIELD_PRICE, null);
    }

    public final Double getSize() {
        return this.getValueOrDefault(PFixField.FIELD_SIZE, null);
    }

    public final Short getState() {
        return this.getValueOrDefault(PFixField.FIELD_STATE, null);
    }

    /**
     * The result is cast to Long where it returns, so the time field must hold a Long or be
     * absent.
     */
    public final Long getTime() {
        return this.getValueOrDefault(PFixField.FIELD_TIME, null);
    }

    public final SymbolID getSymbolId() {
        return new SymbolID(this.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue(), this.<Number>getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0).longValue(), false, 0);
    }
}
