package com.lorrerel.utils.extensions;

import c.Metadata;
import c.g.b.Intrinsics;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.profinanceapi.models.enums.EProductRequestStatus;
import com.lorrerel.profinanceapi.models.enums.EProductRequestType;
import com.lorrerel.profinanceapi.records.Product;
import com.lorrerel.utradedelta.R;

@Metadata(a = {1, 1, 15}, b={"\000\034\n\000\n\002\020\013\n\002\030\002\n\000\n\002\020\016\n\002\030\002\n\000\n\002\030\002\n\000\032\n\020\000\032\0020\001*\0020\002\032\n\020\003\032\0020\004*\0020\005\032\n\020\006\032\0020\004*\0020\007\u00a8\006\b"}, c={"isActive", "", "Lcom/lorrerel/profinanceapi/models/records/Product;", "statusName", "", "Lcom/lorrerel/profinanceapi/models/enums/EProductRequestStatus;", "typeName", "Lcom/lorrerel/profinanceapi/models/enums/EProductRequestType;", "app_UOBRelease"})
public final class ProductRequestExtensionsKt {
    // Active means the product is in effect: an approved subscribe, or an unsubscribe that is
    // still new, was rejected or was canceled. A pending or failed unsubscribe still counts as
    // active. An approved unsubscribe, a new or rejected subscribe, and every CANCEL-type request
    // count as inactive.
    public static final boolean isActive(Product isActive) {
        Intrinsics.b(isActive, "$this$isActive");
        if (isActive.getRequestType() == EProductRequestType.SUBSCRIBE && isActive.getRequestStatus() == EProductRequestStatus.APPROVED) {
            return true;
        }
        if (isActive.getRequestType() == EProductRequestType.UNSUBSCRIBE && isActive.getRequestStatus() == EProductRequestStatus.NEW) {
            return true;
        }
        if (isActive.getRequestType() == EProductRequestType.UNSUBSCRIBE && isActive.getRequestStatus() == EProductRequestStatus.REJECTED) {
            return true;
        }
        if (isActive.getRequestType() == EProductRequestType.UNSUBSCRIBE && isActive.getRequestStatus() == EProductRequestStatus.CANCELED) {
            return true;
        }
        return false;
    }

    public static final String statusName(EProductRequestStatus statusName) {
        Intrinsics.b(statusName, "$this$statusName");
        String str = null;
        switch (statusName) {
            case NEW:
                str = LocalizedStrings.INSTANCE.getString((int) R.string.fragment_entitlement_new);
                break;
            case APPROVED:
                str = LocalizedStrings.INSTANCE.getString((int) R.string.fragment_entitlement_approved);
                break;
            case REJECTED:
                str = LocalizedStrings.INSTANCE.getString((int) R.string.fragment_entitlement_rejected);
                break;
            // Catches every status not listed above, including CANCELED and any constant added to
            // the enum later, so a new status silently shows the cancelled label.
            default:
                str = LocalizedStrings.INSTANCE.getString((int) R.string.fragment_entitlement_cancelled);
                break;
        }
        return str;
    }

    public static final String typeName(EProductRequestType typeName) {
        Intrinsics.b(typeName, "$this$typeName");
        String str = null;
        switch (typeName) {
            case SUBSCRIBE:
                str = LocalizedStrings.INSTANCE.getString((int) R.string.fragment_entitlement_subscribe);
                break;
            case UNSUBSCRIBE:
                str = LocalizedStrings.INSTANCE.getString((int) R.string.fragment_entitlement_unsubscribe);
                break;
            case CANCEL:
                str = LocalizedStrings.INSTANCE.getString((int) R.string.fragment_entitlement_cancel);
                break;
            // Any type without its own case gets an empty label rather than null.
            default:
                str = "";
                break;
        }
        return str;
    }
}
