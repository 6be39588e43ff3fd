package com.lorrerel.core.models.processors.portfolio

import android.content.Context
import com.lorrerel.core.events.CommissionItem
import com.lorrerel.core.events.KeyItem
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument
import com.lorrerel.utils.extensions.formatDefault
import com.lorrerel.utradedelta.R
import java.math.BigDecimal

/**
 * A portfolio asset's cell, null for a field it has no value for. The target allocation is the model's
 * value for the symbol, the allocation the current account's share of it; value = units (the position's or the
 * holding's) x current price, in the instrument's currency; the total row's value is the model's total.
 */
class PortfolioAssetMaker(private val context: Context) {
    fun getAssetData(data: PortfolioAssetData, item: PortfolioInstrument): KeyItem? {
        val symbolInfo = item.symbolInfo
        val price = symbolInfo?.quote?.last?.takeIf { !it.isNaN() }
        val quantity = item.position?.quantity?.toDouble()
        val text = when (data) {
            PortfolioAssetData.ASSET_NAME -> symbolInfo?.displayName ?: context.getString(R.string.portfolio_manager_title_cash)
            PortfolioAssetData.ASSET_VALUE_IN_PORTFOLIO -> if (item.isTotal) percent(item.value) else (item.position?.amount ?: holding(item))
                    ?.let { units -> price?.let { "${formatDefault(it * units, 2)} ${symbolInfo.instrument.currency ?: accountCurrency()}" } }
            PortfolioAssetData.DESCRIPTION -> symbolInfo?.description
            PortfolioAssetData.ASSET_SYMBOL_TYPE -> symbolInfo?.instrument?.instrumentType?.name
            PortfolioAssetData.ASSET_TRADING_EXCHANGE -> symbolInfo?.instrument?.tradingExchange
            PortfolioAssetData.ASSET_TARGET_ALLOCATION -> percent(item.value)
            PortfolioAssetData.ASSET_CURRENT_PRICE -> price?.let { symbolInfo.formatPrice(it, true, false) }
            PortfolioAssetData.ASSET_QUANTITY -> quantity?.let { BigDecimal(it.toString()).stripTrailingZeros().toPlainString() }
            PortfolioAssetData.ASSET_ALLOCATION_IN_PORTFOLIO -> percent(ServerApi.dataCache.currentAccount?.let {
                ServerApi.repositoryManager.managers().portfolioAllocations()[it.accountId]?.allocations?.get(item.symbol) })
        }
        if (text.isNullOrEmpty()) return null
        return CommissionItem().also { it.title = context.getString(data.strResId); it.value = text }
    }

    /** The quantity of the symbol's asset that the current account holds (as the assets tab finds it). */
    private fun holding(item: PortfolioInstrument) = ServerApi.dataCache.currentAccount?.assets?.values
            ?.firstOrNull { ServerApi.dataCache.assetsById[it.assetId]?.name == item.symbolInfo?.instrument?.symbol }?.balance

    /** An instrument that names no currency is priced in the account's. */
    private fun accountCurrency() = ServerApi.dataCache.currentAccount?.assetAccountGroup?.assetType?.name ?: ""

    private fun percent(value: Double?) = value?.takeIf { !it.isNaN() }?.let { context.getString(R.string.percent_placeholder, formatDefault(it, 2)) }
}
