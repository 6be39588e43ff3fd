/*
 * Reads one month's return value, null if missing, and its type decoded into BestWorstType.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.models.enums.BestWorstType;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * Return of one month.
 */
public class MonthlyReturnItem extends PFixFieldSet {
    public final Double getValue() {
        return this.getFieldValueOrDefault(PFixField.FIELD_VALUE, null);
    }

    public final BestWorstType getType() {
        // A missing type gives the first BestWorstType constant. A number outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        return BestWorstType.values()[this.<Number>getFieldValueOrDefault(PFixField.FIELD_TYPE, 0).intValue()];
    }
}
