package com.lorrerel.utils.extensions;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import c.Metadata;
import c.g.b.Intrinsics;
import c.m.StringsKt;

import java.math.BigDecimal;

@Metadata(a = {1, 1, 15}, b={"\000$\n\000\n\002\030\002\n\002\020\016\n\002\b\003\n\002\020\006\n\002\b\004\n\002\030\002\n\002\b\002\n\002\020\b\n\000\032\n\020\t\032\0020\002*\0020\002\032\032\020\n\032\0020\013*\0020\0022\006\020\f\032\0020\0022\006\020\r\032\0020\016\"\027\020\000\032\0020\001*\004\030\0010\0028F\u00a2\006\006\032\004\b\003\020\004\"\027\020\005\032\0020\006*\004\030\0010\0028F\u00a2\006\006\032\004\b\007\020\b\u00a8\006\017"}, c={"bigDecimal", "Ljava/math/BigDecimal;", "", "getBigDecimal", "(Ljava/lang/String;)Ljava/math/BigDecimal;", "double", "", "getDouble", "(Ljava/lang/String;)D", "clone", "setSubStringColor", "Landroid/text/SpannableString;", "subString", "color", "", "app_UOBRelease"})
public final class StringExtensionsKt {
    public static final SpannableString setSubStringColor(String setSubStringColor, String subString, int color) {
        Intrinsics.b(setSubStringColor, "$this$setSubStringColor");
        Intrinsics.b(subString, "subString");
        CharSequence charSequence = setSubStringColor;
        SpannableString span = new SpannableString(charSequence);
        int start = StringsKt.a(charSequence, subString, 0, false, 6, null);
        span.setSpan(new ForegroundColorSpan(color), start, subString.length() + start, 33);
        return span;
    }

    public static final String clone(String clone) {
        Intrinsics.b(clone, "$this$clone");
        // Concatenation creates a new String object, so the result equals the receiver but is
        // never the same reference.
        return new String() + clone;
    }

    // Accepts a comma as decimal separator; empty, blank or sign-only input yields zero.
    public static final BigDecimal getBigDecimal(String bigDecimal) {
        String str;
        // A null receiver falls through to empty text and so returns zero instead of throwing.
        if (bigDecimal == null || (str = StringsKt.a(bigDecimal, ',', '.', false, 4, null)) == null) {
            str = "";
        }
        CharSequence charSequence = str;
        // "-." also yields zero. The checks use | rather than ||, so all four are evaluated every
        // time.
        if (!(charSequence.length() == 0 | StringsKt.a(charSequence) | Intrinsics.a((Object) str, (Object) "-")
                | Intrinsics.a((Object) str, (Object) new StringBuilder().append('-').append('.').toString()))) {
            if (StringsKt.f(charSequence) == '.') {
                return new BigDecimal("0" + str);
            }
            if (!(str.length() == 1 && StringsKt.f(charSequence) == '.')) {
                // Text of any other shape that BigDecimal cannot parse throws
                // NumberFormatException here; only the shapes checked above return zero.
                return StringsKt.g(charSequence) == '.' ? new BigDecimal(str + "0") : new BigDecimal(str);
            }
        }
        BigDecimal zero = BigDecimal.ZERO;
        Intrinsics.a((Object) zero, "BigDecimal.ZERO");
        return zero;
    }

    // Accepts a comma as decimal separator; empty, blank or sign-only input yields zero.
    public static final double getDouble(String getDouble) {
        String str;
        if (getDouble == null || (str = StringsKt.a(getDouble, ',', '.', false, 4, null)) == null) {
            str = "";
        }
        CharSequence charSequence = str;
        if (charSequence.length() == 0 | StringsKt.a(charSequence) | Intrinsics.a((Object) str, (Object) "-")
                | Intrinsics.a((Object) str, (Object) new StringBuilder().append('-').append('.').toString())) {
            return 0.0d;
        }
        if (StringsKt.f(charSequence) == '.') {
            str = new StringBuilder().append('0').append(str).toString();
        } else {
            if (str.length() == 1 && StringsKt.f(charSequence) == '.') {
                return 0.0d;
            }
            if (StringsKt.g(charSequence) == '.') {
                str = new StringBuilder().append(str).append('0').toString();
            }
        }
        // Double.parseDouble also accepts forms that BigDecimal rejects, such as "NaN" or
        // "Infinity", so getDouble and getBigDecimal can disagree on the same text. Other
        // unparsable text throws NumberFormatException.
        return Double.parseDouble(str);
    }
}
