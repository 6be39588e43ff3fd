/*
 * Round-trips a message with groups nested two deep through PFixCodec write and read, then through
 * the message factory. Code 84 must yield a CrossRatePlanMessage whose markups are keyed by
 * instrument type and whose plan entries are keyed by base and quote currency.
 */
package com.lorrerel.profinanceapi.pfix;

import com.lorrerel.profinanceapi.messagefactory.MessageFactory;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import com.lorrerel.profinanceapi.pfix.messages.CrossRatePlanMessage;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import static org.junit.Assert.assertEquals;

public class PFixCodecTest {
    @Test
    public void messageWithNestedGroupsSurvivesEncodeAndDecode() throws Exception {
        PFixFieldSet plan = new PFixFieldSet();
        // Code 84 selects CrossRatePlanMessage, which the cast after decoding relies on.
        plan.setValue(PFixField.MESSAGE_TYPE, (short) 84);
        plan.setValue(PFixField.FIELD_ID, 7L);
        plan.setValue(PFixField.FIELD_SYMBOL, "Plan");
        plan.setValue(PFixField.FIELD_COUNTER_ACCOUNT_ID, 3);
        plan.setValue(PFixField.FIELD_CROSS_MARKUP_MEASURE, 1);
        PFixFieldSet markup = new PFixFieldSet();
        markup.setValue(PFixField.FIELD_MARKUP_FORMULA_TYPE, (byte) 2);
        markup.setValue(PFixField.FIELD_INSTRUMENT_TYPE_ID, 12);
        PFixFieldSet entry = new PFixFieldSet();
        entry.setValue(PFixField.FIELD_BASE_CURRENCY, "EUR");
        entry.setValue(PFixField.FIELD_QUOTE_CURRENCY, "USD");
        entry.setValue(PFixField.FIELD_VALUE, 1.25);
        // Group 41 nests the entry in the markup; group 43 nests the markup in the plan.
        markup.addGroup(41, entry);
        plan.addGroup(43, markup);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PFixCodec.write(new DataOutputStream(bytes), plan);
        PFixFieldSet read = PFixCodec.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // A fresh factory instance is enough to turn the decoded set into a message.
        CrossRatePlanMessage message = (CrossRatePlanMessage) new MessageFactory().newMessage(read);

        assertEquals(84, message.getCode());
        // The entry comes back under instrument type 12 with the key "EUR/USD", base and quote
        // joined by a slash, and value 1.25.
        assertEquals(Double.valueOf(1.25), message.getMarkups().get(12).getPlanEntries().get("EUR/USD"));
    }
}
