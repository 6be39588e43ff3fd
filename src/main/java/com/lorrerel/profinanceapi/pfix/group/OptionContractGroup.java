/*
 * Wraps one option contract's fields and derives a string key from its expiration, strike and
 * type. The key stays "" until prepare() or parseOptionContract() runs. Some getters fall back to
 * fixed values and others, through dbl or getFieldValue, return null for a missing field.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/** An option contract of an instrument list reply (group 57): strike and type in an expiration. */
public class OptionContractGroup extends PFixFieldSet {
    /**
     * Empty until parsed. Two unparsed contracts both report "" as their key.
     */
    private String key = "";

    public final long getContractId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_CONTRACT_ID, 0L).longValue();
    }

    public final long getExpirationId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_EXPIRATION_ID, 0L).longValue();
    }

    public final double getStrike() {
        // A missing strike gives 0.0. getStrikePrice reads the same field but gives null instead.
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_STRIKE_PRICE, 0.0).doubleValue();
    }

    public final int getType() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_TYPE, 0).intValue();
    }

    public final String getKey() {
        return this.key;
    }

    /** The key of a contract is its expiration, strike and type. */
    public final void parseOptionContract() {
        // For expiration 12, strike 105.5 and type 1, the key is "12_105.5_1". A whole strike such
        // as 100 prints as "100.0" by Double.toString. All fields missing gives "0_0.0_0".
        this.key = this.getExpirationId() + "_" + this.getStrike() + "_" + this.getType();
    }

    public final void prepare() {
        // prepare() only rebuilds the key, so call it again after changing the expiration, strike
        // or type fields.
        this.parseOptionContract();
    }

    private Double dbl(PFixField field) {
        Number value = this.getFieldValue(field);
        return value != null ? value.doubleValue() : null;
    }

    public final byte getTradingStatus() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_TRADE_STATUS, 0).byteValue(); }
    public final String getName() { return this.getFieldValueOrDefault(PFixField.FIELD_NAME, ""); }
    public final String getDescription() { return this.getFieldValueOrDefault(PFixField.FIELD_DESCRIPTION, ""); }
    public final String getIsin() { return this.getFieldValue(PFixField.FIELD_ISIN); }
    public final Double getStrikePrice() { return this.dbl(PFixField.FIELD_STRIKE_PRICE); }
    /**
     * Reads the instrument type id, a different field from the one getType reads.
     */
    public final int getTypeId() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_INSTRUMENT_TYPE_ID, 0).intValue(); }
    public final Integer getPrecision() { Number value = this.getFieldValue(PFixField.FIELD_PRECISION); return value != null ? value.intValue() : null; }
    public final Double getTickSize() { return this.dbl(PFixField.FIELD_TICK_SIZE); }
    public final Double getLowLimit() { return this.dbl(PFixField.FIELD_LOW_LIMIT); }
    public final Double getHighLimit() { return this.dbl(PFixField.FIELD_HIGH_LIMIT); }
    public final int getLimitMeasureTypeId() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_MEASURE_TYPE, 0).intValue(); }
    /** -100 when the contract has no trading session status of its own. */
    public final int getTradeSessionStatusId() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_TRADE_SESSION_STATUS_ID, -100).intValue(); }
    public final String getTradeSessionStatusName() { return this.getFieldValue(PFixField.FIELD_TRADE_SESSION_STATUS_NAME); }
}
