package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;

/**
 * Base of the feed messages that name their own message type.
 */
public abstract class AbstractFeedBean extends PFixAbstractMessage {
    public final void setMessageType(int messageType) {
        this.getFieldSet().setValue(PFixField.MESSAGE_TYPE, (short) messageType);
    }
}
