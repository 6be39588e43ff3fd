/*
 * Exposes a snapshot quote's values: bid, ask, last, open, high, low, average, change, volume and
 * turnover. Each is read as a Double and is null when the snapshot omits it. These getters do not
 * convert through Number, so each field must be stored as a Double or the implicit cast fails.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Snapshot quote answering a snapshot request.
 */
public class PFixSnapshotMessage extends PFixAbstractMessage {
    public final Double getAsk() {
        return this.getValueOrDefault(PFixField.FIELD_ASK, null);
    }

    public final Double getAverage() {
        return this.getValueOrDefault(PFixField.FIELD_AVERAGE, null);
    }

    public final Double getBid() {
        return this.getValueOrDefault(PFixField.FIELD_BID, null);
    }

    public final Double getChange() {
        return this.getValueOrDefault(PFixField.FIELD_CHANGE, null);
    }

    public final Double getHigh() {
        return this.getValueOrDefault(PFixField.FIELD_HIGH, null);
    }

    public final Double getLast() {
        return this.getValueOrDefault(PFixField.FIELD_LAST, null);
    }

    public final Double getLow() {
        return this.getValueOrDefault(PFixField.FIELD_LOW, null);
    }

    public final Double getOpen() {
        return this.getValueOrDefault(PFixField.FIELD_OPEN, null);
    }

    public final Double getTurnover() {
        return this.getValueOrDefault(PFixField.FIELD_TURNOVER, null);
    }

    public final Double getVolume() {
        return this.getValueOrDefault(PFixField.FIELD_VOLUME, null);
    }
}
