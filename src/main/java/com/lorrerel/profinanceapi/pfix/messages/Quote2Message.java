/*
 * Read-only view of one market-depth row. Price, size, side and level come from the field set as
 * primitives, with 0 for any absent field, and getSymbolId keys the row by route and instrument.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.messages.types.QuoteSide;

/**
 * Level-2 (market depth) price entry.
 */
public class Quote2Message extends PFixAbstractMessage {
    public final double getPrice() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PRICE, 0).doubleValue();
    }

    public final double getSize() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_SIZE, 0).doubleValue();
    }

    /** QuoteSide BID or ASK. */
    public final int getSide() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_SIDE, 0).intValue();
    }

    public final boolean isBid() {
        // QuoteSide gives BID as 0, the same value getSide returns when the field is absent, so a
        // row without a side counts as a bid. A side of 1 (ASK) or any other number gives false.
        return getSide() == QuoteSide.Companion.getBID();
    }

    /** The entry's row in its side of the book, 0 at the best price. */
    public final int getLevel() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_LEVEL, 0).intValue();
    }

    public final SymbolID getSymbolId() {
        return new SymbolID(this.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue(), this.<Number>getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0).longValue(), false, 0);
    }
}
