/*
 * Returns the product's documents as repeating group 71 of its field set, typed as DocumentGroup
 * entries.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.DocumentGroup;
import java.util.List;

/**
 * Documents of a product.
 */
public class PFixProductDocument extends PFixAbstractMessage {
    public final List<DocumentGroup> getDocuments() {
        return this.getFieldSet().getGroupList(71);
    }
}
