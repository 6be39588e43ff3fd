/*
 * Exposes one portfolio statistic: an id, a type chosen by ordinal, a numeric value and the
 * performance items of group 73. Two extra getters return the same id and type under other names.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.enums.PortfolioStatisticsType;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.PerformanceItem;
import java.util.List;

/**
 * Portfolio statistic value.
 */
public class PortfolioStatisticsMessage extends PFixAbstractMessage {
    public final Integer getId() {
        return this.getValueOrDefault(PFixField.FIELD_ID, null);
    }

    public final List<PerformanceItem> getPerformanceItems() {
        return this.getFieldSet().getGroupList(73);
    }

    public final PortfolioStatisticsType getType() {
        // A missing type reads as the first constant, and a value past the last constant throws.
        return PortfolioStatisticsType.values()[this.<Number>getValueOrDefault(PFixField.FIELD_TYPE, 0).intValue()];
    }

    public final Double getValue() {
        // Read as any Number and widened, so integer and floating values both come back as Double;
        // an absent value stays null.
        Number value = this.getValueOrDefault(PFixField.FIELD_VALUE, null);
        return value == null ? null : value.doubleValue();
    }
    // The performance screen's names: an allocation's id is its account's, and its kind.
    public final Integer getAccountId() {
        return getId();
    }

    public final PortfolioStatisticsType getStatisticsType() {
        return getType();
    }
}
