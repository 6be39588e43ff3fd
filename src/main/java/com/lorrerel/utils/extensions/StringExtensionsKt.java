/*
 * String helpers: coloring the first occurrence of a substring, copying a string, and converting
 * typed numbers into BigDecimal or double. The two number parsers share one normalization: a comma
 * becomes a dot, a leading dot gains a zero in front, a trailing dot gains a zero after, and null,
 * empty, blank, "-" or "-." input short-circuits to zero.
 */
package com.lorrerel.utils.extensions;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.math.BigDecimal;

public final class StringExtensionsKt {
    public static final SpannableString setSubStringColor(String setSubStringColor, String subString, int color) {
        Intrinsics.checkParameterIsNotNull(setSubStringColor, "$this$setSubStringColor");
        Intrinsics.checkParameterIsNotNull(subString, "subString");
        CharSequence charSequence = setSubStringColor;
        SpannableString span = new SpannableString(charSequence);
        // The search is case-sensitive (ignoreCase false) and starts at index 0, so only the first
        // match is colored. For "Total: 10" and "10", start is 7 and the span covers 7 to 9; a
        // missing substring gives -1 and the text is returned uncolored.
        int start = StringsKt.indexOf(charSequence, subString, 0, false);
        if (start >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the match
            // uncolored.
            span.setSpan(new ForegroundColorSpan(color), start, subString.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static final String clone(String clone) {
        Intrinsics.checkParameterIsNotNull(clone, "$this$clone");
        // A concatenation that is not a constant expression always creates a new String object, so
        // the result has the same characters but is never the same instance as the argument.
        return new String() + clone;
    }

    // Accepts a comma as decimal separator; empty, blank or sign-only input yields zero.
    public static final BigDecimal parseBigDecimal(String bigDecimal) {
        String str;
        // A null argument is treated as an empty string, so it takes the zero path below.
        if (bigDecimal == null || (str = StringsKt.replace(bigDecimal, ',', '.', false)) == null) {
            str = "";
        }
        CharSequence charSequence = str;
        if (!(charSequence.length() == 0 | StringsKt.isBlank(charSequence) | Intrinsics.areEqual((Object) str, (Object) "-")
                | Intrinsics.areEqual((Object) str, (Object) new StringBuilder().append('-').append('.').toString()))) {
            // A leading dot gains a zero in front: ".5" becomes "0.5".
            if (StringsKt.first(charSequence) == '.') {
                return new BigDecimal("0" + str);
            }
            if (!(str.length() == 1 && StringsKt.first(charSequence) == '.')) {
                // A trailing dot gains a zero after it: "12." becomes "12.0". A sign before a dot,
                // as in "-.5", passes unchanged. Text that is still not a number, such as "abc",
                // makes the BigDecimal constructor throw NumberFormatException.
                return StringsKt.last(charSequence) == '.' ? new BigDecimal(str + "0") : new BigDecimal(str);
            }
        }
        BigDecimal zero = BigDecimal.ZERO;
        Intrinsics.checkExpressionValueIsNotNull((Object) zero, "BigDecimal.ZERO");
        return zero;
    }

    // Accepts a comma as decimal separator; empty, blank or sign-only input yields zero.
    public static final double getDouble(String getDouble) {
        String str;
        if (getDouble == null || (str = StringsKt.replace(getDouble, ',', '.', false)) == null) {
            str = "";
        }
        CharSequence charSequence = str;
        if (charSequence.length() == 0 | StringsKt.isBlank(charSequence) | Intrinsics.areEqual((Object) str, (Object) "-")
                | Intrinsics.areEqual((Object) str, (Object) new StringBuilder().append('-').append('.').toString())) {
            return 0.0d;
        }
        if (StringsKt.first(charSequence) == '.') {
            // Same leading-dot rule as parseBigDecimal: ".25" parses as "0.25".
            str = new StringBuilder().append('0').append(str).toString();
        } else {
            if (str.length() == 1 && StringsKt.first(charSequence) == '.') {
                return 0.0d;
            }
            if (StringsKt.last(charSequence) == '.') {
                // Same trailing-dot rule: "3." parses as "3.0".
                str = new StringBuilder().append(str).append('0').toString();
            }
        }
        // Double.parseDouble also accepts forms that BigDecimal rejects, such as "NaN" or
        // "Infinity", so getDouble and parseBigDecimal can disagree on the same text. Other
        // unparsable text throws NumberFormatException.
        return Double.parseDouble(str);
    }
}
