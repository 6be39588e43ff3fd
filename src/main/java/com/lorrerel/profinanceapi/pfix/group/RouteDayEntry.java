/*
 * Reads a route trading day's id through Number with fallback 0, so an absent id gives 0.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * A trading day of a route.
 */
public class RouteDayEntry extends PFixFieldSet {
    public final int getDayId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_DAY_ID, 0).intValue();
    }
}
