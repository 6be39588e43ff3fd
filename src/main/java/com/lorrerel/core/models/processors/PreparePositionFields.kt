/*
 * Formats a position's fields into text for the positions list and for a position's panel, with a
 * colour for the two P/L fields. Fields.getField picks the text for each PositionField. prepare
 * walks every PositionField, keeps those with non-null text and attaches their view ids, while
 * getTitles gives the list's three headings. P/L is worked out live from the symbol's current
 * quote, so it changes with each quote and is unknown while the quote is missing.
 */
package com.lorrerel.core.models.processors

import android.content.Context
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.utils.extensions.PositionMessagesKt
import com.lorrerel.utils.extensions.formatDefault
import com.lorrerel.utradedelta.R
import java.text.DateFormat
import java.util.Date

/**
 * The texts of a position's fields for the positions list and the position panels: the P/L is counted
 * from the open price to the price the position closes at (bid for a long, ask for a short), on the position's
 * amount (its lots times the symbol's lot size).
 */
class PreparePositionFields(private val context: Context) {
    /**
     * color is a resolved colour int, not a resource id; it stays 0 except on the P/L fields.
     */
    class Field(val text: String?, val color: Int = 0)

    val fields = Fields()

    inner class Fields {
        fun getField(field: PositionField, position: Position): Field? {
            val symbolInfo = position.symbolInfo
            // The fallback precision of 2 is used only for the open price, when the position has
            // no symbol info.
            val precision = symbolInfo?.precision ?: 2
            return when (field) {
                PositionField.FULL_SYMBOL_NAME -> Field(symbolInfo?.name)
                PositionField.QUANTITY -> Field(formatDefault(position.quantity.toDouble(), 0))
                PositionField.SIDE_QUANTITY -> Field(context.getString(if (position.isLong) R.string.oe_buy else R.string.oe_sell) + " " + formatDefault(position.quantity.toDouble(), 0))
                PositionField.NET_PL -> plField(getNetPL(position))
                PositionField.GROSS_PL -> plField(getGrossPL(position))
                PositionField.FEE -> Field(formatDefault(position.commission, 2))
                PositionField.SWAPS -> Field(formatDefault(position.swaps, 2))
                PositionField.OPEN_PRICE -> Field(symbolInfo?.formatPrice(position.openPrice, false, false) ?: formatDefault(position.openPrice, precision))
                // With no symbol info the text is null, so prepare leaves this row out.
                PositionField.CURRENT_PRICE -> Field(symbolInfo?.formatPrice(getClosePrice(position), false, false))
                PositionField.STOP_LOSS -> Field(PositionMessagesKt.getFormattedSlPrice(position))
                PositionField.TAKE_PROFFIT -> Field(PositionMessagesKt.getFormattedTpPrice(position))
                PositionField.POS_ID -> Field(position.positionID.toString())
                PositionField.ACCOUNT -> Field(position.account?.name)
                PositionField.PRODUCT_TYPE -> Field(position.productType.name)
                PositionField.DATE_TIME -> Field(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(position.openTime)))
                else -> null
            }
        }

        /**
         * A NaN P/L shows "-". Because NaN < 0 is false, it still gets the positive colour, and so
         * does zero.
         */
        private fun plField(value: Double) = Field(if (value.isNaN()) "-" else formatDefault(value, 2),
                context.getColor(if (value < 0) R.color.value_negative else R.color.value_positive))
    }

    private fun getClosePrice(position: Position): Double {
        // No quote gives NaN, which carries through both P/L sums and shows as "-".
        val quote = position.symbolInfo?.quote ?: return Double.NaN
        return if (position.isLong) quote.bid else quote.ask
    }

    /**
     * Example: a long opened at 1.1000 with bid 1.1050 and amount 10000 gives 0.0050 x 10000 x 1 =
     * 50. A short at the same open with ask 1.1050 gives -50.
     */
    fun getGrossPL(position: Position) =
            (getClosePrice(position) - position.openPrice) * position.amount * (if (position.isLong) 1 else -1)

    /**
     * Commission is subtracted and swaps are added as signed: gross 50, commission 3 and swaps -1
     * give 46.
     */
    fun getNetPL(position: Position) = getGrossPL(position) - position.commission + position.swaps

    /** The titles of the list's columns: symbol, quantity, P/L. */
    fun getTitles() = listOf(PositionField.FULL_SYMBOL_NAME, PositionField.QUANTITY, PositionField.NET_PL).map { context.getString(it.strResId) }

    /** The position's rows for its panel, each field that has a value. */
    fun prepare(position: Position): List<SingleKeyItem> = PositionField.values().mapNotNull { field ->
        fields.getField(field, position)?.text?.let { text ->
            SingleKeyItem().apply {
                // Only a null text drops a row; an empty string still makes one with an empty
                // value.
                title = context.getString(field.strResId)
                value = text
                setResIds(field.keyResId, field.valueResId)
            }
        }
    }
}
