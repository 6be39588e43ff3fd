/*
 * Reads one best or worst month: two numeric values with a 0 fallback and a type decoded into
 * BestWorstType.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.models.enums.BestWorstType;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * A best or worst month.
 */
public class BestWorstMonth extends PFixFieldSet {
    public final double getSecondaryValue() {
        // Read as Number so any numeric box stored in the field converts to double. A missing
        // field gives 0.
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_SECONDARY_VALUE, 0).doubleValue();
    }

    public final double getValue() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_VALUE, 0).doubleValue();
    }

    public final BestWorstType getType() {
        // The stored number indexes BestWorstType in declaration order. A missing type gives the
        // first constant, and a number outside 0..length-1 throws ArrayIndexOutOfBoundsException.
        return BestWorstType.values()[this.<Number>getFieldValueOrDefault(PFixField.FIELD_TYPE, 0).intValue()];
    }
}
