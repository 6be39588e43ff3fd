/*
 * Reports the state of a product subscription request: the product id, the last request time,
 * whether this is the last message, and the typed request type and status.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.enums.ProductRequestStatus;
import com.lorrerel.profinanceapi.enums.ProductRequestType;
import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * State of a product subscription request.
 */
public class PFixProductSubscriptionManagement extends PFixAbstractMessage {
    public final Long getLastRequestTime() {
        return this.getValueOrDefault(PFixField.FIELD_LAST_REQUEST_TIME, null);
    }

    public final int getProductId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PRODUCT_ID, 0).intValue();
    }

    public final boolean isLast() {
        return this.getValueOrDefault(PFixField.FIELD_IS_LAST, false);
    }

    public final ProductRequestType getRequestType() {
        // The request type is the enum constant at the field's ordinal, or the first constant when
        // the field is absent. A value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        return ProductRequestType.values()[this.<Number>getValueOrDefault(PFixField.FIELD_REQUEST_TYPE, 0).intValue()];
    }

    public final ProductRequestStatus getRequestStatus() {
        // The status defaults to -1 when absent and is resolved through the enum's key lookup, not
        // through its ordinal.
        return ProductRequestStatus.Companion.getByKey(this.<Number>getValueOrDefault(PFixField.FIELD_STATUS, -1).intValue());
    }
}
