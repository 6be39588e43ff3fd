/*
 * Keeps a markup's formula type and instrument type id in its own fields, outside the inherited
 * field set, together with a map of plan entries that callers fill.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

import java.util.HashMap;

/**
 * A markup of a cross-rate plan for one instrument type: cross-rate values by "BASE/QUOTE".
 */
public class MarkupEntryGroup extends PFixFieldSet {
    private Byte formulaType;
    private Integer instrumentTypeId;
    /**
     * A plain HashMap returned live, not a copy, so concurrent writers need outside locking.
     */
    private final HashMap<String, Double> planEntries = new HashMap<>();

    public final void setFormulaType(Byte formulaType) {
        this.formulaType = formulaType;
    }

    public final void setInstrumentTypeId(Integer instrumentTypeId) {
        this.instrumentTypeId = instrumentTypeId;
    }

    /**
     * The markup is keyed by its instrument type id, which is null until setInstrumentTypeId is
     * called.
     */
    public final Integer getMarkupKey() {
        return this.instrumentTypeId;
    }

    public final HashMap<String, Double> getPlanEntries() {
        return this.planEntries;
    }
}
