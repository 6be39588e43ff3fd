/*
 * Wraps one expiration's fields in typed getters and keeps two pieces of state outside the field
 * set. One is the instrument code, copied in by prepare(). The other is a concurrent map of option
 * contracts that callers fill and read. Getters differ in what a missing field yields: those built
 * on dbl, lng, dec or getFieldValue return null, others return a fixed fallback such as 0, "", NaN
 * or -1. Numeric fields are read as Number and then narrowed, so any numeric box stored works.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.models.keys.OptionKey;
import com.lorrerel.profinanceapi.enums.LimitMeasureType;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/** One expiration date (contract) of an instrument. */
public class ExpirationDateGroupBean extends PFixFieldSet {
    public final boolean isContinuous() {
        // A missing flag reads as false.
        return this.getFieldValueOrDefault(PFixField.FIELD_IS_CONTINUOUS, false);
    }

    /**
     * Stays "" until prepare() copies the instrument code in. Call prepare() after the fields are
     * filled and before getCode().
     */
    private String code = "";
    /**
     * Keyed by OptionKey, and shared by every caller of the two map getters.
     */
    private final ConcurrentHashMap<OptionKey, OptionContractGroup> optionContracts = new ConcurrentHashMap<>();

    public final Long getId() {
        // A missing expiration id gives 0L, which callers can't tell apart from a real id 0.
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_EXPIRATION_ID, 0L).longValue();
    }

    public final String getCode() {
        return this.code;
    }

    /** The option contracts of this expiration by strike and type. */
    public final ConcurrentHashMap<OptionKey, OptionContractGroup> getOptionContracts() {
        // Returns the live map, not a copy, and getOptionGroups returns this same instance.
        // ConcurrentHashMap lets threads add and read contracts without outside locking.
        return this.optionContracts;
    }

    public final void prepare() {
        // Reads the field once. Later changes to FIELD_INSTRUMENT_CODE are not seen by getCode()
        // until prepare() runs again.
        this.code = this.getFieldValueOrDefault(PFixField.FIELD_INSTRUMENT_CODE, "");
    }

    /**
     * Null-preserving helper: a missing field gives null instead of a default, unlike the
     * getFieldValueOrDefault getters.
     */
    private Double dbl(PFixField field) {
        Number value = this.getFieldValue(field);
        return value != null ? value.doubleValue() : null;
    }

    /**
     * Same as dbl but narrows to long. The Integer getters then call intValue on the result, which
     * keeps only the low 32 bits of larger values.
     */
    private Long lng(PFixField field) {
        Number value = this.getFieldValue(field);
        return value != null ? value.longValue() : null;
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so a stored 0.1 becomes exactly 0.1, not
     * the long binary expansion that new BigDecimal(0.1) gives.
     */
    private BigDecimal dec(PFixField field) {
        Double value = this.dbl(field);
        return value != null ? BigDecimal.valueOf(value) : null;
    }

    public final long getContractId() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_CONTRACT_ID, 0L).longValue(); }
    public final byte getTradingStatus() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_TRADE_STATUS, 0).byteValue(); }
    public final String getName() { return this.getFieldValueOrDefault(PFixField.FIELD_NAME, ""); }
    public final String getDescription() { return this.getFieldValueOrDefault(PFixField.FIELD_DESCRIPTION, ""); }
    public final String getIsin() { return this.getFieldValue(PFixField.FIELD_ISIN); }
    public final String getShortName() { return this.getFieldValue(PFixField.FIELD_SHORT_NAME); }
    public final String getMonthCode() { return this.getFieldValue(PFixField.FIELD_MONTH_CODE); }
    /**
     * A missing month stays null; a present one is narrowed from long to int.
     */
    public final Integer getContractMonth() { Long value = this.lng(PFixField.FIELD_CONTRACT_MONTH); return value != null ? value.intValue() : null; }
    public final Integer getContractYear() { Long value = this.lng(PFixField.FIELD_CONTRACT_YEAR); return value != null ? value.intValue() : null; }
    /** The option contracts by strike and type, under the name SymbolBox reads them. */
    public final ConcurrentHashMap<OptionKey, OptionContractGroup> getOptionGroups() { return this.optionContracts; }
    public final int getTradeSessionStatusId() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_TRADE_SESSION_STATUS_ID, 0).intValue(); }
    public final String getTradeSessionStatusName() { return this.getFieldValue(PFixField.FIELD_TRADE_SESSION_STATUS_NAME); }
    public final LimitMeasureType getLimitMeasureType() { return LimitMeasureType.Companion.fromId(this.<Number>getFieldValueOrDefault(PFixField.FIELD_MEASURE_TYPE, 0).intValue()); }
    public final Double getHighLimit() { return this.dbl(PFixField.FIELD_HIGH_LIMIT); }
    public final Double getLowLimit() { return this.dbl(PFixField.FIELD_LOW_LIMIT); }
    public final Double getTickSize() { return this.dbl(PFixField.FIELD_TICK_SIZE); }
    public final Integer getPrecision() { Long value = this.lng(PFixField.FIELD_PRECISION); return value != null ? value.intValue() : null; }
    public final BigDecimal getPointValue() { return this.dec(PFixField.FIELD_POINT_VALUE); }
    public final BigDecimal getContractSize() { return this.dec(PFixField.FIELD_CONTRACT_SIZE); }
    /**
     * NaN, not 0, marks a missing margin, so a real zero margin stays distinct. Test with
     * Double.isNaN, since NaN == NaN is false.
     */
    public final double getInitialMargin() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_INITIAL_MARGIN, Double.NaN).doubleValue(); }
    public final double getMaintenanceMargin() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_MAINTENANCE_MARGIN, Double.NaN).doubleValue(); }
    /**
     * Returns null, not an empty list, when the contract notes group is absent, so callers must
     * check for null.
     */
    public final List<ContractNote> getContractNotes() { return this.getGroups().containsKey(PFixField.FIELD_CONTRACT_NOTES.getId()) ? this.<ContractNote>getGroupList(PFixField.FIELD_CONTRACT_NOTES.getId()) : null; }
    public final Long getLastTradingDate() { return this.lng(PFixField.FIELD_LAST_TRADING_DATE); }
    public final Long getDeliveryDate() { return this.lng(PFixField.FIELD_DELIVERY_DATE); }
    public final Long getFirstTradingDate() { return this.lng(PFixField.FIELD_FIRST_TRADING_DATE); }
    public final Long getNoticeDate() { return this.lng(PFixField.FIELD_NOTICE_DATE); }
    public final Long getSettlementDate() { return this.lng(PFixField.FIELD_SETTLEMENT_DATE); }
    public final Long getMaturityDate() { return this.lng(PFixField.FIELD_MATURITY_DATE); }
    public final Long getExpirationDate() { return this.lng(PFixField.FIELD_EXPIRATION_DATE); }
    /**
     * -1 marks a missing settlement method.
     */
    public final int getSettlementMethod() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_SETTLEMENT_METHOD, -1).intValue(); }
}
