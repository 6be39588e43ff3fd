package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * A MAM group.
 */
public class PFixMamGroupMessage extends PFixAbstractMessage {
    public final long getGroupId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_GROUP_ID, 0).longValue();
    }
}
