package com.lorrerel.profinanceapi.utils.extensions;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;

@Metadata(mv = {1, 1, 15}, d1 = "\0\"\n\0\n\u0002\u0010\u0006\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\u001a\u0019\u0010\u0004\u001a\u00020\u0001*\u0004\u0018\u00010\u00012\u0006\u0010\u0005\u001a\u00020\u0001\u00a2\u0006\u0002\u0010\u0006\u001a\n\u0010\u0007\u001a\u00020\b*\u00020\b\u001a\u0014\u0010\t\u001a\u00020\b*\u00020\b2\b\u0010\n\u001a\u0004\u0018\u00010\b\u001a\n\u0010\u000b\u001a\u00020\f*\u00020\u0001\u001a\u0012\u0010\r\u001a\u00020\u0001*\u00020\u00012\u0006\u0010\u000e\u001a\u00020\u000f\u001a\f\u0010\u0010\u001a\u0004\u0018\u00010\b*\u00020\u0001\"\u0015\u0010\0\u001a\u00020\u0001*\u00020\u00018F\u00a2\u0006\u0006\u001a\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0011", d2 = {"correctNumber",
        "", "getCorrectNumber", "(D)D", "addIfNull", "value", "(Ljava/lang/Double;D)D", "clone",
        "Ljava/math/BigDecimal;", "divideWithMaxScale", "divider", "isNotNaN", "", "round", "places", "",
        "toBigDecimalOrNull", "ProfinanceApi_release"})
public final class DoubleExtensionsKt {
    public static final double round(double $receiver, int places) {
        boolean valid = true;
        if (places < 0) {
            valid = false;
        }
        if (valid) {
            double base = (double) 10;
            // The scale factor is truncated to a long before use.
            double pow = (double) (long) Math.pow(base, (double) places);
            return ((double) Math.round($receiver * pow)) / pow;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    public static final double addIfNull(Double $receiver, double value) {
        return $receiver != null ? $receiver.doubleValue() + value : value;
    }

    public static final BigDecimal divideWithMaxScale(BigDecimal $receiver, BigDecimal divider) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$divideWithMaxScale");
        if (divider == null) {
            divider = BigDecimal.ONE;
        }
        BigDecimal divide = $receiver.divide(divider, 10, RoundingMode.HALF_UP);
        Intrinsics.checkExpressionValueIsNotNull(divide, "this.divide(divider ?: B…LE, RoundingMode.HALF_UP)");
        return divide;
    }

    public static final boolean isValid(double $receiver) {
        return !Double.isNaN($receiver) && !Double.isInfinite($receiver);
    }

    public static final boolean isNotNaN(double $receiver) {
        return !Double.isNaN($receiver);
    }

    public static final BigDecimal toBigDecimalOrNull(double $receiver) {
        if (Double.isNaN($receiver) || Double.isInfinite($receiver)) {
            return null;
        }
        return new BigDecimal(String.valueOf($receiver));
    }

    public static final double getCorrectNumber(double $receiver) {
        if ($receiver > ((double) 0)) {
            return $receiver + 1.0E-11d;
        }
        if ($receiver < ((double) 0)) {
            return $receiver - 1.0E-11d;
        }
        return $receiver;
    }

    /** The chart tools' form: the divider as the instrument's lot size (none: 1). */
    public static final BigDecimal divideWithMaxScale(BigDecimal $receiver, Double divider) {
        return divideWithMaxScale($receiver, divider == null ? null : BigDecimal.valueOf(divider));
    }
}
