package com.lorrerel.utils

import com.lorrerel.profinanceapi.enums.InstrumentType
import com.lorrerel.profinanceapi.enums.ProductType

/** A product type's name as the position texts show it; OrderFormatter's, which the instrument's decimals don't change. */
object PriceFormatter {
    fun format(productType: ProductType, decimals: Number) = OrderFormatter.formatProductType(productType, InstrumentType.NONE)
}
