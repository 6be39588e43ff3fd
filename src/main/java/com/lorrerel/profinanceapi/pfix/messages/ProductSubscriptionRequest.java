/*
 * Builds an outgoing product subscription message. The constructor fixes the message type and
 * draws a request id from IdGenerator.nextId(). The setters then fill in the product, the request
 * type and any number of documents before the message is sent.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.enums.ProductRequestType;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.DocumentGroup;
import com.lorrerel.profinanceapi.utils.IdGenerator;

/** Subscribe to, unsubscribe from or cancel a request for a market-data product, with the accepted documents (group 71); code 534. */
public class ProductSubscriptionRequest extends PFixAbstractMessage {
    public ProductSubscriptionRequest() {
        getFieldSet().setValue(PFixField.MESSAGE_TYPE, (short) 534);
        getFieldSet().setValue(PFixField.FIELD_REQUEST_ID, IdGenerator.nextId());
    }

    public final void setProductId(int productId) {
        getFieldSet().setValue(PFixField.FIELD_PRODUCT_ID, productId);
    }

    public final void setRequestType(ProductRequestType requestType) {
        // The enum's ordinal goes out as a byte, so reordering the ProductRequestType constants
        // changes what the server receives, and a null type throws NullPointerException.
        getFieldSet().setValue(PFixField.FIELD_REQUEST_TYPE, (byte) requestType.ordinal());
    }

    public final void addDocument(DocumentGroup document) {
        getFieldSet().addGroup(71, document);
    }
}
