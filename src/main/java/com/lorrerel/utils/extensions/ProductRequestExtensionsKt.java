/*
 * Classifies a product's subscription request as active or not and turns request status and type
 * values into display text fetched through LocalizedStrings. isActive judges a Product by the pair
 * of its request type and request status. statusName and typeName each translate a single enum
 * value, so callers combine them as needed. All three throw on a null argument before reading it.
 */
package com.lorrerel.utils.extensions;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.profinanceapi.enums.ProductRequestStatus;
import com.lorrerel.profinanceapi.enums.ProductRequestType;
import com.lorrerel.profinanceapi.records.Product;
import com.lorrerel.utradedelta.R;

public final class ProductRequestExtensionsKt {
    public static final boolean isActive(Product isActive) {
        Intrinsics.checkParameterIsNotNull(isActive, "$this$isActive");
        // A subscription is active once its SUBSCRIBE request is APPROVED; for example, SUBSCRIBE
        // with NEW or REJECTED falls through to false.
        if (isActive.getRequestType() == ProductRequestType.SUBSCRIBE && isActive.getRequestStatus() == ProductRequestStatus.APPROVED) {
            return true;
        }
        // An UNSUBSCRIBE request keeps the product active while it has not taken effect: still
        // NEW, REJECTED or CANCELED. Only UNSUBSCRIBE with APPROVED (or any other status) reaches
        // false.
        if (isActive.getRequestType() == ProductRequestType.UNSUBSCRIBE && isActive.getRequestStatus() == ProductRequestStatus.NEW) {
            return true;
        }
        if (isActive.getRequestType() == ProductRequestType.UNSUBSCRIBE && isActive.getRequestStatus() == ProductRequestStatus.REJECTED) {
            return true;
        }
        if (isActive.getRequestType() == ProductRequestType.UNSUBSCRIBE && isActive.getRequestStatus() == ProductRequestStatus.CANCELED) {
            return true;
        }
        // Every other pair returns false, including any request of type CANCEL, whatever its
        // status.
        return false;
    }

    public static final String statusName(ProductRequestStatus statusName) {
        Intrinsics.checkParameterIsNotNull(statusName, "$this$statusName");
        String str = null;
        switch (statusName) {
            case NEW:
                str = LocalizedStrings.INSTANCE.getString(R.string.fragment_entitlement_new);
                break;
            case APPROVED:
                str = LocalizedStrings.INSTANCE.getString(R.string.fragment_entitlement_approved);
                break;
            case REJECTED:
                str = LocalizedStrings.INSTANCE.getString(R.string.fragment_entitlement_rejected);
                break;
            // Any status other than NEW, APPROVED or REJECTED, including CANCELED, shows the
            // cancelled text, so the result is never null.
            default:
                str = LocalizedStrings.INSTANCE.getString(R.string.fragment_entitlement_cancelled);
                break;
        }
        return str;
    }

    public static final String typeName(ProductRequestType typeName) {
        Intrinsics.checkParameterIsNotNull(typeName, "$this$typeName");
        String str = null;
        switch (typeName) {
            case SUBSCRIBE:
                str = LocalizedStrings.INSTANCE.getString(R.string.fragment_entitlement_subscribe);
                break;
            case UNSUBSCRIBE:
                str = LocalizedStrings.INSTANCE.getString(R.string.fragment_entitlement_unsubscribe);
                break;
            case CANCEL:
                str = LocalizedStrings.INSTANCE.getString(R.string.fragment_entitlement_cancel);
                break;
            // Types outside the three listed give an empty string instead of null, so callers can
            // display the result without a null check.
            default:
                str = "";
                break;
        }
        return str;
    }
}
