/*
 * Exposes an asset type's id, name, precision and minimal change through the AssetInfo view. The
 * id and precision fall back to 0, and the name and minimal change fall back to null.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * An asset (currency) type.
 */
public class PFixAssetTypeMessage extends PFixAbstractMessage implements com.lorrerel.profinanceapi.messagefactory.AssetInfo {
    public final int getId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ID, 0).intValue();
    }

    public final String getName() {
        return this.getValueOrDefault(PFixField.FIELD_NAME, null);
    }

    public final int getPrecision() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PRECISION, 0).intValue();
    }

    public final Double getMinChange() {
        return this.getValueOrDefault(PFixField.FIELD_MIN_CHANGE, null);
    }
}
