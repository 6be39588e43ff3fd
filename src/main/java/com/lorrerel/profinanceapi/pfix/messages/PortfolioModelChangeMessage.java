/*
 * Describes a change to a portfolio manager record: its kind, id, login and name. The id, login
 * and name are null when absent.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.enums.ModelChangeType;
import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Change of a portfolio manager record.
 */
public class PortfolioModelChangeMessage extends PFixAbstractMessage {
    public final ModelChangeType getChangeType() {
        // Indexes ModelChangeType by ordinal, so a missing field maps to the first constant.
        return ModelChangeType.values()[this.<Number>getValueOrDefault(PFixField.FIELD_CHANGE_TYPE, 0).intValue()];
    }

    public final Integer getId() {
        return this.getValueOrDefault(PFixField.FIELD_ID, null);
    }

    public final String getLogin() {
        return this.getValueOrDefault(PFixField.FIELD_LOGIN, null);
    }

    public final String getName() {
        return this.getValueOrDefault(PFixField.FIELD_NAME, null);
    }
}
