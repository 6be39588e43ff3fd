/*
 * Turns a group's spread fields into spreaded bid and ask prices for a symbol. Each getter reads
 * its field on every call, so a changed field shows at once. spreadBid and spreadAsk pick a base
 * price by spreadType, then shift applies the spread in the unit that spreadMeasure names and may
 * round the result.
 */
package com.lorrerel.profinanceapi.models.records

import com.lorrerel.profinanceapi.enums.PriceType
import com.lorrerel.profinanceapi.models.enums.PFixMessageType04
import com.lorrerel.profinanceapi.pfix.field.PFixField
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet
import com.lorrerel.profinanceapi.utils.NumberFormatUtil

/**
 * A spread level of an account group, one group of
 * AccountGroupMessage. The spread is counted in pips or in basis points of the side's price; the
 * spread type says which side the spreaded prices are built from.
 */
class PFixMessageType16 : PFixFieldSet() {
    /**
     * Fields are read as Number, so any numeric type decoded for them converts; a missing id reads
     * as -1.
     */
    val instrumentId: Long get() = getFieldValueOrDefault<Number>(PFixField.FIELD_INSTRUMENT_ID, -1L).toLong()
    val instrumentTypeId: Int get() = getFieldValueOrDefault<Number>(PFixField.FIELD_INSTRUMENT_TYPE_ID, -1).toInt()
    val bidSpread: Double get() = getFieldValueOrDefault<Number>(PFixField.FIELD_BID_SPREAD, 0.0).toDouble()
    val askSpread: Double get() = getFieldValueOrDefault<Number>(PFixField.FIELD_ASK_SPREAD, 0.0).toDouble()
    /**
     * The field holds an ordinal: a missing field means ordinal 0, and a value outside the enum's
     * range throws.
     */
    val spreadMeasure: PFixMessageType04
        get() = PFixMessageType04.values()[getFieldValueOrDefault<Number>(PFixField.FIELD_SPREAD_MEASURE, 0).toInt()]
    val spreadType: PriceType get() = PriceType.values()[getFieldValueOrDefault<Number>(PFixField.FIELD_SPREAD_TYPE, 4).toInt()]

    fun spreadBid(bid: Double, ask: Double, symbol: SymbolInfo, round: Boolean): Double = when (spreadType) {
        // The bid spread is subtracted: with PIPS, bid 1.1000, bidSpread 2 and pip 0.0001 give
        // 1.0998.
        PriceType.ASK -> shift(ask, -bidSpread, symbol, round)
        PriceType.LIMEN -> shift((bid + ask) / 2, -bidSpread, symbol, round)
        else -> shift(bid, -bidSpread, symbol, round)
    }

    fun spreadAsk(bid: Double, ask: Double, symbol: SymbolInfo, round: Boolean): Double = when (spreadType) {
        PriceType.BID -> shift(bid, askSpread, symbol, round)
        PriceType.LIMEN -> shift((bid + ask) / 2, askSpread, symbol, round)
        else -> shift(ask, askSpread, symbol, round)
    }

    private fun shift(price: Double, spread: Double, symbol: SymbolInfo, round: Boolean): Double {
        val shifted = when (spreadMeasure) {
            PFixMessageType04.PIPS -> price + spread * symbol.pipSettings.pipSize
            // Basis points of the base price: price 100 and spread 5 give 100 + 5*100/10000 =
            // 100.05.
            PFixMessageType04.BASIS_POINTS -> price + spread * price / 10000
            PFixMessageType04.BASIS_POINTS_POST_EXECUTION -> price
        }
        // Rounds to the precision of the tick size at the shifted price (at least the symbol's
        // precision, 0 for ticks of 1 or more); NaN passes through unrounded.
        return if (round && !shifted.isNaN()) NumberFormatUtil.roundPrice(shifted, symbol.getPriceFormat(shifted).precision) else shifted
    }
}
