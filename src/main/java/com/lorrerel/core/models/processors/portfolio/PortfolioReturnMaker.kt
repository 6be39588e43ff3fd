/*
 * Makes the display cells of the portfolio returns, one per column for each date row or asset row.
 * Every cell goes through cell, so its text is never null: a missing value becomes the
 * no_value_one string with style 0.
 */
package com.lorrerel.core.models.processors.portfolio

import android.content.Context
import com.lorrerel.core.events.CommissionItem
import com.lorrerel.core.events.KeyItem
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument
import com.lorrerel.profinanceapi.records.AccountPortfolioData
import com.lorrerel.utils.extensions.DateKt
import com.lorrerel.utils.extensions.DateStyle
import com.lorrerel.utils.extensions.formatDefault
import com.lorrerel.utils.extensions.getValueStyle
import com.lorrerel.utradedelta.R
import java.util.Date

/** Cells of the portfolio returns; the date is the time the handler files the returns under, returns are coloured by sign. */
class PortfolioReturnMaker(private val context: Context) {
    /**
     * accountId is read as epoch milliseconds and printed in the short date style.
     */
    fun getReturnsData(data: PortfolioReturnData, returnData: AccountPortfolioData): KeyItem =
        if (data == PortfolioReturnData.DATE) cell(returnData.accountId?.let { DateKt.formatDate(Date(it), DateStyle.SHORT, null) }, 0)
        else returnCell(returnData.value)

    fun getReturnsAssetData(data: PortfolioReturnData, instrument: PortfolioInstrument): KeyItem =
        if (data == PortfolioReturnData.SYMBOL_NAME) cell(instrument.symbolInfo?.displayName ?: context.getString(R.string.portfolio_manager_title_cash), 0)
        else returnCell(instrument.value)

    /**
     * A null or NaN return falls back to the empty cell; otherwise the percent text gets the style
     * getValueStyle picks for its value.
     */
    private fun returnCell(value: Double?) = value?.takeIf { !it.isNaN() }
        ?.let { cell(context.getString(R.string.percent_placeholder, formatDefault(it, 2)), getValueStyle(it, context)) } ?: cell(null, 0)

    private fun cell(text: String?, color: Int) =
        CommissionItem().also { it.value = text ?: context.getString(R.string.no_value_one); it.valueStyle = color }
}
