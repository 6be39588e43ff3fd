/*
 * Exposes a product's market-data details from its field set: text fields, the currency and
 * product ids, prices, an image and the product definition group 70. Optional values return null
 * when absent; only the product id falls back to 0.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.ProductDocumentGroup;
import java.util.List;

/**
 * Market-data product details.
 */
public class PFixProductMessage extends PFixAbstractMessage {
    public final String getCategory() {
        return this.getValueOrDefault(PFixField.FIELD_CATEGORY, null);
    }

    public final Integer getCurrencyId() {
        return this.getValueOrDefault(PFixField.FIELD_CURRENCY_ID, null);
    }

    public final String getDescription() {
        return this.getValueOrDefault(PFixField.FIELD_DESCRIPTION, null);
    }

    public final String getName() {
        return this.getValueOrDefault(PFixField.FIELD_NAME, null);
    }

    /**
     * Reads repeating group 70. The element type comes from the declared List type, not from a
     * check made here.
     */
    public final List<ProductDocumentGroup> getProductDefinitions() {
        return this.getFieldSet().getGroupList(70);
    }

    public final Boolean getProductHasDocuments() {
        return this.getValueOrDefault(PFixField.FIELD_PRODUCT_HAS_DOCUMENTS, null);
    }

    public final int getProductId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PRODUCT_ID, 0).intValue();
    }

    public final byte[] getProductImage() {
        return this.getValueOrDefault(PFixField.FIELD_PRODUCT_IMAGE, null);
    }

    /**
     * Pro and non-pro prices are separate fields, each null when absent.
     */
    public final Double getProductNonProPrice() {
        return this.getValueOrDefault(PFixField.FIELD_PRODUCT_NON_PRO_PRICE, null);
    }

    public final Double getProductProPrice() {
        return this.getValueOrDefault(PFixField.FIELD_PRODUCT_PRO_PRICE, null);
    }
}
