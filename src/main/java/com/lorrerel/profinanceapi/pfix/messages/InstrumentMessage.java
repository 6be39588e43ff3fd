/*
 * Reads a full instrument description from the inherited field set: scalar attributes, dates, enum
 * values and seven nested groups. Scalar getters pass null as the fallback and cast to their
 * declared boxed type, and date getters wrap a stored long in a Date. The two id lists are rebuilt
 * from their groups on each call. The group numbers 46, 57, 60, 61, 64, 65 and 66 choose which
 * nested list each getter reads.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.enums.ExerciseStyle;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.ExpirationDateGroupBean;
import com.lorrerel.profinanceapi.pfix.group.OptionContractGroup;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.pfix.group.ContractNote;
import com.lorrerel.profinanceapi.pfix.group.I18NGroupBean;
import com.lorrerel.profinanceapi.pfix.group.ParamEntry;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Full description of an instrument.
 */
public class InstrumentMessage extends PFixAbstractMessage {
    public final Boolean getActive() {
        // Each boxed getter casts the stored value at the call. A stored type other than the
        // declared one, for example an Integer where Double is declared, throws ClassCastException
        // instead of being converted.
        return this.getValueOrDefault(PFixField.FIELD_ACTIVE, null);
    }

    public final String getBaseCurrency() {
        return this.getValueOrDefault(PFixField.FIELD_BASE_CURRENCY, null);
    }

    public final Date getBuyDate() {
        // The buy, delivery and expiry dates are stored as long millisecond counts. A fresh Date
        // is made on each call, so changing the returned Date leaves the message unchanged, and an
        // absent field gives null.
        Long time = this.getValueOrDefault(PFixField.FIELD_BUY_DATE, null);
        return time != null ? new Date(time) : null;
    }

    public final List<ContractNote> getContractNotes() {
        // Group 60 holds the contract notes; the list comes from getGroupList and is typed only by
        // the assignment.
        return this.getFieldSet().getGroupList(60);
    }

    public final Byte getCountry() {
        // Country, decimals, level, measure type, price and quote decimals, session, settle mode,
        // trade mode and trade status are all declared Byte, so their stored values must be Byte
        // too.
        return this.getValueOrDefault(PFixField.FIELD_COUNTRY, null);
    }

    public final String getCurrency() {
        return this.getValueOrDefault(PFixField.FIELD_CURRENCY, null);
    }

    public final String getCurrencyCode() {
        return this.getValueOrDefault(PFixField.FIELD_CURRENCY_CODE, null);
    }

    public final Byte getDecimals() {
        return this.getValueOrDefault(PFixField.FIELD_DECIMALS, null);
    }

    public final Date getDeliveryDate() {
        Long time = this.getValueOrDefault(PFixField.FIELD_DELIVERY_DATE, null);
        return time != null ? new Date(time) : null;
    }

    public final String getDescription() {
        return this.getValueOrDefault(PFixField.FIELD_DESCRIPTION, null);
    }

    public final Integer getExchangeId() {
        return this.getValueOrDefault(PFixField.FIELD_EXCHANGE_ID, null);
    }

    public final List<Integer> getExchangeIds() {
        // A new list is built on every call from the id field of each group 66 entry, in group
        // order. Editing it leaves the message unchanged, and an empty group gives an empty list.
        List<Integer> ids = new ArrayList<>();
        for (PFixFieldSet entry : this.getFieldSet().getGroupList(66)) {
            // Each id is cast to Integer at the call, so an id stored as another numeric type
            // would throw here.
            ids.add(entry.<Integer>getFieldValue(PFixField.FIELD_ID));
        }
        return ids;
    }

    public final Date getExpiry() {
        Long time = this.getValueOrDefault(PFixField.FIELD_EXPIRY, null);
        return time != null ? new Date(time) : null;
    }

    public final Double getFactor() {
        return this.getValueOrDefault(PFixField.FIELD_FACTOR, null);
    }

    public final Float getFraction() {
        // Fraction and rate are declared Float, so their stored values must be Float, not Double.
        return this.getValueOrDefault(PFixField.FIELD_FRACTION, null);
    }

    public final String getFullName() {
        return this.getValueOrDefault(PFixField.FIELD_FULL_NAME, null);
    }

    public final Double getHighLimit() {
        return this.getValueOrDefault(PFixField.FIELD_HIGH_LIMIT, null);
    }

    public final Integer getId() {
        // The id is read from the instrument id field as an Integer, whereas
        // InstrumentPriceMessage reads the same field as a long through Number, which accepts any
        // numeric type.
        return this.getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, null);
    }

    public final Byte getLevel() {
        return this.getValueOrDefault(PFixField.FIELD_LEVEL, null);
    }

    public final Integer getLeverage() {
        return this.getValueOrDefault(PFixField.FIELD_LEVERAGE, null);
    }

    public final Double getLowLimit() {
        return this.getValueOrDefault(PFixField.FIELD_LOW_LIMIT, null);
    }

    public final Double getMarginRate() {
        return this.getValueOrDefault(PFixField.FIELD_MARGIN_RATE, null);
    }

    public final Double getMaxAmount() {
        return this.getValueOrDefault(PFixField.FIELD_MAX_AMOUNT, null);
    }

    public final Integer getMaxVolume() {
        return this.getValueOrDefault(PFixField.FIELD_MAX_VOLUME, null);
    }

    public final Byte getMeasureType() {
        return this.getValueOrDefault(PFixField.FIELD_MEASURE_TYPE, null);
    }

    public final Double getMinAdjust() {
        return this.getValueOrDefault(PFixField.FIELD_MIN_ADJUST, null);
    }

    public final Double getMinAmount() {
        return this.getValueOrDefault(PFixField.FIELD_MIN_AMOUNT, null);
    }

    public final Double getMinVolume() {
        return this.getValueOrDefault(PFixField.FIELD_MIN_VOLUME, null);
    }

    public final Integer getMultiplier() {
        return this.getValueOrDefault(PFixField.FIELD_MULTIPLIER, null);
    }

    public final String getName() {
        return this.getValueOrDefault(PFixField.FIELD_NAME, null);
    }

    public final List<I18NGroupBean> getNameGroups() {
        // Group 61 holds the I18NGroupBean name entries.
        return this.getFieldSet().getGroupList(61);
    }

    public final Long getNominalValue() {
        // Nominal value, period and volume are declared Long, so an Integer stored in them would
        // fail the cast.
        return this.getValueOrDefault(PFixField.FIELD_NOMINAL_VALUE, null);
    }

    public final String getOwner() {
        return this.getValueOrDefault(PFixField.FIELD_OWNER, null);
    }

    public final List<ParamEntry> getParams() {
        // Group 64 holds the parameter entries.
        return this.getFieldSet().getGroupList(64);
    }

    public final Long getPeriod() {
        return this.getValueOrDefault(PFixField.FIELD_PERIOD, null);
    }

    public final Integer getPrecision() {
        return this.getValueOrDefault(PFixField.FIELD_PRECISION, null);
    }

    public final Byte getPriceDecimals() {
        return this.getValueOrDefault(PFixField.FIELD_PRICE_DECIMALS, null);
    }

    public final Byte getPriceType() {
        return this.getValueOrDefault(PFixField.FIELD_PRICE_TYPE, null);
    }

    public final String getQuoteCurrency() {
        return this.getValueOrDefault(PFixField.FIELD_QUOTE_CURRENCY, null);
    }

    public final Byte getQuoteDecimals() {
        return this.getValueOrDefault(PFixField.FIELD_QUOTE_DECIMALS, null);
    }

    public final Float getRate() {
        return this.getValueOrDefault(PFixField.FIELD_RATE, null);
    }

    public final Integer getRoundMode() {
        return this.getValueOrDefault(PFixField.FIELD_ROUND_MODE, null);
    }

    public final Integer getSector() {
        return this.getValueOrDefault(PFixField.FIELD_SECTOR, null);
    }

    public final Byte getSession() {
        return this.getValueOrDefault(PFixField.FIELD_SESSION, null);
    }

    public final Byte getSettleMode() {
        return this.getValueOrDefault(PFixField.FIELD_SETTLE_MODE, null);
    }

    public final Double getSettlementPrice() {
        return this.getValueOrDefault(PFixField.FIELD_SETTLEMENT_PRICE, null);
    }

    public final Integer getStep() {
        return this.getValueOrDefault(PFixField.FIELD_STEP, null);
    }

    public final Double getStrikePrice() {
        return this.getValueOrDefault(PFixField.FIELD_STRIKE_PRICE, null);
    }

    public final String getSymbol() {
        return this.getValueOrDefault(PFixField.FIELD_SYMBOL, null);
    }

    public final Double getTickValue() {
        return this.getValueOrDefault(PFixField.FIELD_TICK_VALUE, null);
    }

    public final Integer getTimeFrame() {
        return this.getValueOrDefault(PFixField.FIELD_TIME_FRAME, null);
    }

    public final Byte getTradeMode() {
        return this.getValueOrDefault(PFixField.FIELD_TRADE_MODE, null);
    }

    public final Byte getTradeStatus() {
        return this.getValueOrDefault(PFixField.FIELD_TRADE_STATUS, null);
    }

    public final List<Integer> getTypeIds() {
        // Built like getExchangeIds but from group 65: a fresh list of each entry's id, in group
        // order.
        List<Integer> ids = new ArrayList<>();
        for (PFixFieldSet entry : this.getFieldSet().getGroupList(65)) {
            ids.add(entry.<Integer>getFieldValue(PFixField.FIELD_ID));
        }
        return ids;
    }

    public final String getUnderlyingSymbol() {
        return this.getValueOrDefault(PFixField.FIELD_UNDERLYING_SYMBOL, null);
    }

    public final Long getVolume() {
        // Volume is a Long here, while InstrumentDayPricesMessage reads its volume as a Double.
        return this.getValueOrDefault(PFixField.FIELD_VOLUME, null);
    }

    /** The instrument's code (getCode() is the message code). */
    public final String getInstrumentCode() {
        return this.getValueOrDefault(PFixField.FIELD_INSTRUMENT_CODE, null);
    }

    public final ExerciseStyle getExerciseStyle() {
        Number style = this.getValueOrDefault(PFixField.FIELD_EXERCISE_STYLE, null);
        // The stored number is used as an index into ExerciseStyle.values(), so it must lie
        // between 0 and the constant count minus 1. A larger or negative number throws
        // ArrayIndexOutOfBoundsException, and an absent field gives null.
        return style != null ? ExerciseStyle.values()[style.intValue()] : null;
    }

    /** Expiration dates (group 46) and option contracts (group 57) of the instrument. */
    public final List<ExpirationDateGroupBean> getExpGroups() {
        return this.getFieldSet().getGroupList(46);
    }

    public final List<OptionContractGroup> getOptGroups() {
        return this.getFieldSet().getGroupList(57);
    }

    /** The name of the exchange the instrument trades on (the lookup's exchange filter). */
    public final String getTradingExchange() {
        return this.getValueOrDefault(PFixField.FIELD_TRADING_EXCHANGE, null);
    }

    /** The instrument's type id (InstrumentType's ordinal), which its symbols' kind and the lookup's type filter read. */
    public final Integer getInstrumentTypeId() {
        Number typeId = this.getValueOrDefault(PFixField.FIELD_INSTRUMENT_TYPE_ID, null);
        // Reading through Number lets any stored numeric type come back as an Integer; an absent
        // field gives null rather than 0.
        return typeId != null ? typeId.intValue() : null;
    }
}
