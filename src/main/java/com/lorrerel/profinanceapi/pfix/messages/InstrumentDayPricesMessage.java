/*
 * Reads one day bar of an instrument on a route from the inherited field set. Prices come back as
 * nullable Double, while several numeric fields use fallback values instead of null.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import java.util.Date;

/**
 * Day bar of an instrument on a route.
 */
public class InstrumentDayPricesMessage extends PFixAbstractMessage {
    public final Double getAskMin() {
        return this.getValueOrDefault(PFixField.FIELD_ASK_MIN, null);
    }

    public final int getBarsType() {
        // The bars type falls back to 0 when absent.
        return this.<Number>getValueOrDefault(PFixField.FIELD_BARS_TYPE, 0).intValue();
    }

    public final Double getBidMax() {
        return this.getValueOrDefault(PFixField.FIELD_BID_MAX, null);
    }

    public final Double getChange() {
        return this.getValueOrDefault(PFixField.FIELD_CHANGE, null);
    }

    public final Double getChangePercent() {
        return this.getValueOrDefault(PFixField.FIELD_CHANGE_PERCENT, null);
    }

    public final Double getClose() {
        return this.getValueOrDefault(PFixField.FIELD_CLOSE, null);
    }

    public final Date getDate() {
        // The date is stored as a long count of milliseconds since the epoch and wrapped in a new
        // Date on each call; an absent date gives null.
        Long time = this.getValueOrDefault(PFixField.FIELD_DATE, null);
        return time != null ? new Date(time) : null;
    }

    public final Double getHigh() {
        return this.getValueOrDefault(PFixField.FIELD_HIGH, null);
    }

    public final long getInstrumentId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0).longValue();
    }

    public final Double getLast() {
        return this.getValueOrDefault(PFixField.FIELD_LAST, null);
    }

    public final double getLastSize() {
        // An absent last size gives NaN, not 0; test it with Double.isNaN, since NaN never equals
        // itself.
        return this.<Number>getValueOrDefault(PFixField.FIELD_LAST_SIZE, Double.NaN).doubleValue();
    }

    public final Double getLow() {
        return this.getValueOrDefault(PFixField.FIELD_LOW, null);
    }

    public final Double getOpen() {
        return this.getValueOrDefault(PFixField.FIELD_OPEN, null);
    }

    public final long getOpenInterest() {
        // Falls back to -1, so an absent open interest reads as -1, not 0.
        return this.<Number>getValueOrDefault(PFixField.FIELD_OPEN_INTEREST, -1L).longValue();
    }

    public final Double getPrevClose() {
        return this.getValueOrDefault(PFixField.FIELD_PREV_CLOSE, null);
    }

    public final int getRouteId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue();
    }

    public final long getTradingDate() {
        // The trading date likewise falls back to -1 and stays a raw long, unlike getDate, which
        // builds a Date.
        return this.<Number>getValueOrDefault(PFixField.FIELD_TRADING_DATE, -1L).longValue();
    }

    public final Double getVolume() {
        return this.getValueOrDefault(PFixField.FIELD_VOLUME, null);
    }
}
