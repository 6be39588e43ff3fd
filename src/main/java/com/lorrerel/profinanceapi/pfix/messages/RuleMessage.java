package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.enums.RuleOwnerType;
import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * A rule set by the server for an owner.
 */
public class RuleMessage extends PFixAbstractMessage {
    public final String getRuleKey() {
        return this.getValueOrDefault(PFixField.FIELD_RULE_KEY, null);
    }

    /** The rule's value; branding rules carry the broker's settings. */
    public final String getValue() {
        return this.getValueOrDefault(PFixField.FIELD_VALUE, null);
    }

    public final long getOwnerId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_OWNER_ID, 0).longValue();
    }

    public final RuleOwnerType getOwnerType() {
        Number type = this.getValueOrDefault(PFixField.FIELD_OWNER_TYPE, null);
        return type != null ? RuleOwnerType.values()[type.intValue()] : null;
    }
}
