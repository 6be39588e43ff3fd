/*
 * Both reads and writes a document's id, name and content on the underlying field set. Each setter
 * stores under the same PFixField key its getter reads. The getters use getFieldValue with no
 * fallback value.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * A document of a product, received with the product and sent back with a subscription.
 */
public class DocumentGroup extends PFixFieldSet {
    public final Integer getId() {
        return this.getFieldValue(PFixField.FIELD_ID);
    }

    public final void setId(Integer id) {
        // Writes into the shared field set, so the value is carried with the rest of this group's
        // fields.
        this.setValue(PFixField.FIELD_ID, id);
    }

    public final String getName() {
        return this.getFieldValue(PFixField.FIELD_NAME);
    }

    public final void setName(String name) {
        this.setValue(PFixField.FIELD_NAME, name);
    }

    public final String getContent() {
        return this.getFieldValue(PFixField.FIELD_CONTENT);
    }

    public final void setContent(String content) {
        this.setValue(PFixField.FIELD_CONTENT, content);
    }
}
