/*
 * Reads a return point's timestamp and value from the inherited field set.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import java.util.Date;

/**
 * Return at a point in time.
 */
public class ReturnsPoint extends PFixFieldSet {
    public final Long getDate() {
        return this.getFieldValueOrDefault(PFixField.FIELD_DATE, null);
    }

    public final double getValue() {
        // Reading through Number with fallback 0 gives 0.0 when the value is absent, whatever
        // numeric type was stored.
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_VALUE, 0).doubleValue();
    }
}
