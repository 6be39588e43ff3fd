/*
 * Reads an instrument's price limits, settlement and theoretical prices, price currency and
 * precision for one route. The instrument and route ids are converted through Number with fallback
 * 0; the rest are cast to their boxed type with a null fallback.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Price limits and settlement of an instrument on a route.
 */
public class InstrumentPriceMessage extends PFixAbstractMessage {
    public final long getInstrumentId() {
        // Read as a long through Number, so an id stored as either Integer or Long works; an
        // absent id gives 0.
        return this.<Number>getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0).longValue();
    }

    public final Double getLowerLimit() {
        return this.getValueOrDefault(PFixField.FIELD_LOWER_LIMIT, null);
    }

    public final Double getPrevSettlementPrice() {
        return this.getValueOrDefault(PFixField.FIELD_PREV_SETTLEMENT_PRICE, null);
    }

    public final String getPriceCurrency() {
        return this.getValueOrDefault(PFixField.FIELD_PRICE_CURRENCY, null);
    }

    public final Integer getPricePrecision() {
        return this.getValueOrDefault(PFixField.FIELD_PRICE_PRECISION, null);
    }

    public final int getRouteId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue();
    }

    public final Double getSettlementPrice() {
        // The settlement price here and the previous settlement price come back null when absent,
        // not 0.
        return this.getValueOrDefault(PFixField.FIELD_SETTLEMENT_PRICE, null);
    }

    public final Double getTheoreticalPrice() {
        return this.getValueOrDefault(PFixField.FIELD_THEORETICAL_PRICE, null);
    }

    public final Double getUpperLimit() {
        return this.getValueOrDefault(PFixField.FIELD_UPPER_LIMIT, null);
    }
}
