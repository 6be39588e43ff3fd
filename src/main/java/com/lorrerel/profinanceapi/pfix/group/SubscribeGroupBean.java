/*
 * Builds one subscribe entry from a symbol id and a subscribe level. It stores the route id,
 * instrument id and level key in the inherited field set, and reads the route and instrument ids
 * back.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.enums.SubscribeLevel;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/** One symbol and level in a subscribe request. */
public class SubscribeGroupBean extends PFixFieldSet {
    /**
     * Both arguments are dereferenced at once, so a null symbol id or level throws
     * NullPointerException here.
     */
    public SubscribeGroupBean(SymbolID symbolID, SubscribeLevel level) {
        this.setValue(PFixField.FIELD_ROUTE_ID, symbolID.getRouteId());
        this.setValue(PFixField.FIELD_INSTRUMENT_ID, symbolID.getInstrumentId());
        this.setValue(PFixField.FIELD_SUBSCRIBE_LEVEL_KEY, level.getKey());
    }

    public final int getRouteId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue();
    }

    public final int getInstrumentId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0L).intValue();
    }

    /**
     * Reads the same instrument id field as getInstrumentId but returns it as a long.
     */
    public final long getSymbol() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0L).longValue();
    }
}
