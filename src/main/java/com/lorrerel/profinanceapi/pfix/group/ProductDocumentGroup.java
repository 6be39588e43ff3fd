/*
 * Reads a product document's description, id, name and value from the inherited PFix field set,
 * each with a null fallback.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * A document definition of a product.
 */
public class ProductDocumentGroup extends PFixFieldSet {
    public final String getDescription() {
        return this.getFieldValueOrDefault(PFixField.FIELD_DESCRIPTION, null);
    }

    public final Integer getId() {
        // The stored id is cast to Integer at the call, so a different numeric type stored here
        // would fail.
        return this.getFieldValueOrDefault(PFixField.FIELD_ID, null);
    }

    public final String getName() {
        return this.getFieldValueOrDefault(PFixField.FIELD_NAME, null);
    }

    public final String getValue() {
        return this.getFieldValueOrDefault(PFixField.FIELD_VALUE, null);
    }
}
