/*
 * Exposes a portfolio model's id, name, description and asset positions, with the positions taken
 * from repeating group 72 of the field set. The id defaults to 0, and the name and description
 * default to null.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.AssetPosition;
import java.util.List;

/**
 * A portfolio model.
 */
public class PortfolioModelMessage extends PFixAbstractMessage {
    public final List<AssetPosition> getAssets() {
        return this.getFieldSet().getGroupList(72);
    }

    public final String getDescription() {
        return this.getValueOrDefault(PFixField.FIELD_DESCRIPTION, null);
    }

    public final int getId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ID, 0).intValue();
    }

    public final String getName() {
        return this.getValueOrDefault(PFixField.FIELD_NAME, null);
    }
}
