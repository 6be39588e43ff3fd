package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.util.List;

/** The answer to a quote history request (524): the instrument, the period in minutes and the bars, oldest first. */
public class QuoteHistoryMessage extends PFixAbstractMessage {
    public static final int CODE = 43;
    /** Group id of a bar: FIELD_TIME, FIELD_OPEN, FIELD_HIGH, FIELD_LOW, FIELD_CLOSE, FIELD_VOLUME. */
    public static final int BAR_GROUP = 90;

    public final long getInstrumentId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0L).longValue();
    }

    public final int getRouteId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue();
    }

    public final int getPeriod() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PERIOD, 1).intValue();
    }

    public final List<PFixFieldSet> getBars() {
        return getFieldSet().getGroups(BAR_GROUP);
    }
}
