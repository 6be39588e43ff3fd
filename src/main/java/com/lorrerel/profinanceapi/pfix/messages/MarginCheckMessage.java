package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.group.MarginGroup;

import java.util.List;

/** The server's answer to a margin check request (code 78): the margin of the order per margin group (group 84). */
public class MarginCheckMessage extends PFixAbstractMessage {
    public final List<MarginGroup> getMarginGroups() {
        return getFieldSet().getGroupList(84);
    }
}
