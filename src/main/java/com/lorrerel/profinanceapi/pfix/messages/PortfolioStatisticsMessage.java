package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Portfolio statistic value.
 */
public class PortfolioStatisticsMessage extends PFixAbstractMessage {
    public final Integer getId() {
        return this.getValueOrDefault(PFixField.FIELD_ID, null);
    }

    public final int getType() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_TYPE, 0).intValue();
    }

    public final Integer getValue() {
        return this.getValueOrDefault(PFixField.FIELD_VALUE, null);
    }
}
