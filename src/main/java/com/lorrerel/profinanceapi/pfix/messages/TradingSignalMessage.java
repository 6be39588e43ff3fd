/*
 * Read-only view of a trading idea from the server. Each getter reads one field with a null or
 * false default, and getTimestamp turns the raw time into a Date.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import java.util.Date;

/**
 * A trading signal (idea).
 */
public class TradingSignalMessage extends PFixAbstractMessage {
    public final Long getIdeaId() {
        return this.getValueOrDefault(PFixField.FIELD_IDEA_ID, null);
    }

    public final Integer getSide() {
        return this.getValueOrDefault(PFixField.FIELD_SIDE, null);
    }

    public final String getSubtitle() {
        return this.getValueOrDefault(PFixField.FIELD_SUBTITLE, null);
    }

    public final String getSymbol() {
        return this.getValueOrDefault(PFixField.FIELD_SYMBOL, null);
    }

    public final String getSymbolCode() {
        return this.getValueOrDefault(PFixField.FIELD_SYMBOL_CODE, null);
    }

    public final Date getTimestamp() {
        // The stored time must be a Long, which Date(long) reads as milliseconds since the epoch.
        // An absent field gives null rather than the epoch.
        Long time = this.getValueOrDefault(PFixField.FIELD_TIMESTAMP, null);
        return time != null ? new Date(time) : null;
    }

    public final String getTitle() {
        return this.getValueOrDefault(PFixField.FIELD_TITLE, null);
    }

    public final boolean isHighlighted() {
        return this.getValueOrDefault(PFixField.FIELD_HIGHLIGHTED, false);
    }
}
