/*
 * Read-only view of a level-1 quote received from the server. Each getter reads one field of the
 * message's field set, and getSymbolId combines the route and instrument fields into a SymbolID
 * key. The price, size, time and state getters pass null as the default, so an absent field comes
 * back as null rather than a zero.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Level-1 quote of a symbol.
 */
public class Quote1Message extends PFixAbstractMessage {
    /**
     * The result is cast to Double where it returns, so this field must hold a Double or be
     * absent.
     */
    public final Double getAsk() {
        return this.getValueOrDefault(PFixField.FIELD_ASK, null);
    }

    public final Double getAskSize() {
        return this.getValueOrDefault(PFixField.FIELD_ASK_SIZE, null);
    }

    public final Double getBid() {
        return this.getValueOrDefault(PFixField.FIELD_BID, null);
    }

    public final Double getBidSize() {
        return this.getValueOrDefault(PFixField.FIELD_BID_SIZE, null);
    }

    public final Double getChange() {
        return this.getValueOrDefault(PFixField.FIELD_CHANGE, null);
    }

    public final Double getChangePercent() {
        return this.getValueOrDefault(PFixField.FIELD_CHANGE_PERCENT, null);
    }

    public final Double getLast() {
        return this.getValueOrDefault(PFixField.FIELD_LAST, null);
    }

    public final Double getLastSize() {
        return this.getValueOrDefault(PFixField.FIELD_LAST_SIZE, null);
    }

    public final Long getOpenInterest() {
        return this.getValueOrDefault(PFixField.FIELD_OPEN_INTEREST, null);
    }

    public final Long getQuoteTime() {
        return this.getValueOrDefault(PFixField.FIELD_QUOTE_TIME, null);
    }

    public final Short getState() {
        return this.getValueOrDefault(PFixField.FIELD_STATE, null);
    }

    public final SymbolID getSymbolId() {
        // Both ids are read as Number, so the stored width does not matter, and absent ids default
        // to 0. The last two constructor arguments are always false and 0.
        return new SymbolID(this.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue(), this.<Number>getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0).longValue(), false, 0);
    }
}
