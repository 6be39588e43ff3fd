/*
 * Reads a symbol's monthly returns: the item list from group 78, plus source and symbol ids that
 * fall back to 0 when missing.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import java.util.List;

/**
 * Monthly returns of a symbol.
 */
public class MonthlyReturnsEntry extends PFixFieldSet {
    public final List<MonthlyReturnItem> getItems() {
        return this.getGroupList(78);
    }

    public final int getSourceId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_SOURCE_ID, 0).intValue();
    }

    public final long getSymbolId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_SYMBOL_ID, 0).longValue();
    }
}
