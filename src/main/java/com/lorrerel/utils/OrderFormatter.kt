/*
 * Maps numeric order codes and enums to localized labels for the confirmation texts. Each method
 * picks one string resource and reads it through LocalizedStrings. A code that is not listed falls
 * back to a default label: buy, market, day, general or units.
 */
package com.lorrerel.utils

import com.lorrerel.core.app.localization.LocalizedStrings
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.profinanceapi.enums.InstrumentType
import com.lorrerel.profinanceapi.enums.ProductType
import com.lorrerel.utradedelta.R

/** Names of an order's side, type, time in force, product type and amount unit, for the confirmation texts. */
object OrderFormatter {
    /**
     * Operation 1 is a sell; every other value, 0 included, reads as buy.
     */
    fun formatOperation(operation: Int) = LocalizedStrings.getString(if (operation == 1) R.string.oe_sell else R.string.oe_buy)

    /**
     * isShort picks the short label of the same order type.
     */
    fun formatOrderType(orderType: Int, isShort: Boolean) = LocalizedStrings.getString(when (orderType) {
        3 -> if (isShort) R.string.order_type_short_limit else R.string.or_type_limit
        // Codes 2 and 100 both read as stop.
        2, 100 -> if (isShort) R.string.order_type_short_stop else R.string.or_type_stop
        4 -> if (isShort) R.string.order_type_short_stopLimitStop else R.string.or_type_stoplimit
        5 -> if (isShort) R.string.order_type_short_trailingStop else R.string.or_type_trailingstop
        else -> if (isShort) R.string.order_type_short_market else R.string.or_type_market
    })

    /**
     * Any time in force outside 2 to 5 reads as day.
     */
    fun formatTif(tif: Int) = LocalizedStrings.getString(when (tif) {
        2 -> R.string.tif_gtc
        3 -> R.string.tif_ioc
        4 -> R.string.tif_gtd
        5 -> R.string.tif_fok
        else -> R.string.tif_day
    })

    /**
     * The name depends on the product type alone; any type other than the three listed reads as
     * general.
     */
    fun formatProductType(productType: ProductType, instrumentType: InstrumentType) = LocalizedStrings.getString(when (productType) {
        ProductType.INTRADAY -> R.string.product_type_intraday
        ProductType.DELIVERY -> R.string.product_type_delivery
        ProductType.INTRADAY_DELIVERY -> R.string.product_type_intraday_delivery
        else -> R.string.product_type_general
    })

    fun formatAmountUnit(instrumentType: InstrumentType) = LocalizedStrings.getString(when {
        // The lots setting is checked first, so with it on even equities read as lots.
        AppSettings.AppSession.isQuantityInLots() -> R.string.amount_unit_lots
        instrumentType == InstrumentType.EQUITIES -> R.string.amount_unit_shares
        instrumentType == InstrumentType.FUTURES || instrumentType == InstrumentType.OPTIONS -> R.string.amount_unit_contracts
        else -> R.string.amount_unit_units
    })
}
