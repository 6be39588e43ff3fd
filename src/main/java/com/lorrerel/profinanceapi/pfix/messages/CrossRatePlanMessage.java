/*
 * Holds a cross-rate plan in plain fields that have setters only, plus a markup map that is filled
 * through its getter.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.group.MarkupEntryGroup;

import java.util.HashMap;

/**
 * A cross-rate plan: its markups by markup key, filled by PFixCrossRatePlanMessageDecoder.
 */
public class CrossRatePlanMessage extends PFixAbstractMessage {
    private Long id;
    private String symbol;
    private String text;
    private Integer counterAccountId;
    private Integer crossMarkupMeasure;
    /**
     * Final and created empty; getMarkups returns this same map, so entries are put into it
     * directly. A repeated key replaces the earlier markup, and iteration order is not defined.
     */
    private final HashMap<Integer, MarkupEntryGroup> markups = new HashMap<>();

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setCounterAccountId(Integer counterAccountId) {
        this.counterAccountId = counterAccountId;
    }

    public final void setCrossMarkupMeasure(Integer crossMarkupMeasure) {
        this.crossMarkupMeasure = crossMarkupMeasure;
    }

    public final HashMap<Integer, MarkupEntryGroup> getMarkups() {
        return this.markups;
    }
}
