/*
 * Checks that the message factory picks the message class from the MESSAGE_TYPE field of a field
 * set, and falls back to the plain abstract message class for codes it has no class for.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixVerificationMessage;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageFactoryTest {
    /**
     * Builds a field set holding only the message type, stored as a short.
     */
    private static PFixFieldSet fields(int code) {
        PFixFieldSet fieldSet = new PFixFieldSet();
        fieldSet.setValue(PFixField.MESSAGE_TYPE, (short) code);
        return fieldSet;
    }

    @Test
    public void buildsTheClassRegisteredForACode() {
        PFixFieldSet fieldSet = fields(444);
        // The built message must read its own fields from the set, here the error text.
        fieldSet.setValue(PFixField.FIELD_ERROR_TEXT, "Unknown login");
        Message message = MessageFactory.Companion.getInstance().newMessage(fieldSet);
        assertEquals(PFixVerificationMessage.class, message.getClass());
        assertEquals("Unknown login", ((PFixVerificationMessage) message).getErrorText());
    }

    @Test
    public void buildsAnEmptyMessageForAnUnknownCode() {
        // A small code and one far past the registered ones both fall back to the base class.
        assertEquals(PFixAbstractMessage.class, MessageFactory.Companion.getInstance().newMessage(fields(5)).getClass());
        assertEquals(PFixAbstractMessage.class, MessageFactory.Companion.getInstance().newMessage(fields(1000)).getClass());
    }
}
