/*
 * Read-only view of the server's reply to a quote subscription. It gives a status and a level key
 * from single fields, plus the first entry of groups 81 and 82.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import java.util.List;

/**
 * Answer to a quote subscription.
 */
public class SubscribeInstrumentMessageResponse extends PFixAbstractMessage {
    public final short getStatus() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_STATUS, 0).shortValue();
    }

    public final int getSubscribeLevelKey() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_SUBSCRIBE_LEVEL_KEY, 0).intValue();
    }

    public final PFixFieldSet getSubscribeInfo() {
        // Only the first entry counts. An empty group gives null, so callers must check before
        // reading its fields.
        List<PFixFieldSet> groups = this.getFieldSet().getGroupList(81);
        return groups.isEmpty() ? null : groups.get(0);
    }

    public final PFixFieldSet getSubscribeDetails() {
        List<PFixFieldSet> groups = this.getFieldSet().getGroupList(82);
        return groups.isEmpty() ? null : groups.get(0);
    }
}
