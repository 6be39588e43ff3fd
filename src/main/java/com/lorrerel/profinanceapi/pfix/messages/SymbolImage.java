package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * A symbol's picture with its name and description, kept by symbol code in the session data.
 */
public class SymbolImage extends PFixAbstractMessage {
    public final String getName() {
        return this.getValueOrDefault(PFixField.FIELD_NAME, null);
    }

    public final String getDescription() {
        return this.getValueOrDefault(PFixField.FIELD_DESCRIPTION, null);
    }

    public final byte[] getImage() {
        return this.getValueOrDefault(PFixField.FIELD_SYMBOL_IMAGE, null);
    }
}
