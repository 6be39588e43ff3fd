/*
 * Exposes a MAM group's id and the account ids listed in its repeating group 701.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * A MAM group.
 */
public class PFixMamGroupMessage extends PFixAbstractMessage {
    public final long getGroupId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_GROUP_ID, 0).longValue();
    }

    /** The group's accounts (group 701 of account ids). */
    public final java.util.Map<Integer, Boolean> getAccountsById() {
        java.util.Map<Integer, Boolean> accounts = new java.util.HashMap<>();
        // Each entry of group 701 adds its account id with the value true, and duplicate ids
        // collapse into one key. There is no default for the account id, so an entry that lacks
        // that field fails here.
        for (com.lorrerel.profinanceapi.pfix.field.PFixFieldSet entry : this.getFieldSet().getGroupList(701)) {
            accounts.put(entry.<Number>getFieldValue(PFixField.FIELD_ACCOUNT_ID).intValue(), true);
        }
        return accounts;
    }
}
