package com.lorrerel.profinanceapi.utils.extensions;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001a\n\0\n\u0002\u0010\u000b\n\u0002\u0010\u000e\n\0\n\u0002\u0010\r\n\0\n\u0002\u0010\u0018\n\u0002\b\u0003\u001a\n\u0010\0\u001a\u00020\u0001*\u00020\u0002\u001a\f\u0010\u0003\u001a\u00020\u0001*\u0004\u0018\u00010\u0004\u001a\u001c\u0010\u0005\u001a\u00020\u0006*\u00020\u00022\u0006\u0010\u0007\u001a\u00020\u00022\b\b\u0002\u0010\b\u001a\u00020\u0006\u00a8\u0006\t", d2 = {"isJSON",
        "", "", "isNullOrEmpty", "", "splitStringToBooleanArray", "", "separator", "defaultValue",
        "ProfinanceApi_release"})
public final class StringExtensionsKt {
    public static final boolean isNullOrEmpty(CharSequence $receiver) {
        return $receiver == null || $receiver.length() == 0;
    }

    public static final boolean isJSON(String $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$isJSON");
        try {
            new JSONObject($receiver);
        } catch (JSONException e) {
            try {
                new JSONArray($receiver);
            } catch (JSONException e2) {
                return false;
            }
        }
        return true;
    }

    public static boolean[] splitStringToBooleanArray$default(String receiver, String separator, boolean[] defaultValue, int mask, Object handler) {
        if ((mask & 2) != 0) {
            defaultValue = new boolean[0];
        }
        return splitStringToBooleanArray(receiver, separator, defaultValue);
    }

    public static final boolean[] splitStringToBooleanArray(String $receiver, String separator, boolean[] defaultValue) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$splitStringToBooleanArray");
        Intrinsics.checkParameterIsNotNull(separator, "separator");
        Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
        Collection parts = StringsKt.split((CharSequence) $receiver, new String[]{separator}, false, 0);
        boolean[] booleanArray = new boolean[parts.size()];
        int index = 0;
        for (Object item : parts) {
            try {
                booleanArray[index] = Intrinsics.areEqual((Object) "1", item);
                index++;
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return booleanArray;
    }
}
