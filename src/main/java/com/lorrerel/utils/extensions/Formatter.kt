@file:JvmName("Formatter")

package com.lorrerel.utils.extensions

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorrerel.utradedelta.R
import java.math.BigDecimal
import java.math.RoundingMode

/** The amount with grouping and scale decimals; onValue gets the amount, to style the text by it. */
fun formatAmount(value: Double, scale: Int, onValue: ((Double) -> Unit)?): String {
    onValue?.invoke(value)
    return String.format(java.util.Locale.US, "%,.${scale.coerceAtLeast(0)}f", value)
}

fun formatDefault(value: Double, scale: Int): String = formatAmount(value, scale, null)

fun round(value: Double, scale: Int): Double =
    if (value.isNaN() || value.isInfinite()) value else BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()

/** Colour of a value: gains, losses, or the plain text colour for zero. */
fun getValueStyle(value: Double, context: Context): Int =
    ContextCompat.getColor(context, if (value > 0) R.color.value_positive else if (value < 0) R.color.value_negative else R.color.text)

fun BigDecimal.toFormattedString(scale: Int): String = withScale(this, scale).toPlainString()

fun withScale(value: BigDecimal, scale: Int): BigDecimal = value.setScale(scale, RoundingMode.HALF_UP)

/** Density-independent pixels in the screen's pixels. */
fun dpToPx(dp: Int): Float = dp * android.content.res.Resources.getSystem().displayMetrics.density

/** The portfolio screens' forms: an amount with the given decimals, and the colour of a change by its sign. */
fun formatNumber(value: Double, scale: Int): String = formatDefault(value, scale)

fun formatDecimal(value: Double, scale: Int): String = formatDefault(value, scale)

fun getChangeColor(sign: Double?, context: Context): Int = getValueStyle(sign ?: 0.0, context)

/** An indicator's value with its precision decimals, in Kotlin's default-argument call form (onValue left out). */
fun format(value: Double, precision: Int, onValue: ((Double) -> Unit)?, defaults: Int, marker: Any?): String = formatAmount(value, precision, onValue)

/** The form Java callers of formatAmount with its Kotlin defaults use (the last two arguments are the default mask and marker). */
fun formatAmount(value: Double, scale: Int, onValue: ((Double) -> Unit)?, mask: Int, marker: Any?): String = formatAmount(value, scale, onValue)
