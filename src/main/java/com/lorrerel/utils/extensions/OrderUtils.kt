@file:JvmName("OrderUtils")

package com.lorrerel.utils.extensions

import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.profinanceapi.utils.FormatUtil

/** The quantity with the instrument's decimals; null without a symbol. */
fun getFormattedAmount(operation: MarketOperation): String? =
        operation.symbolInfo?.let { FormatUtil.formatQuantityForInstrument(operation.quantity, it) }
