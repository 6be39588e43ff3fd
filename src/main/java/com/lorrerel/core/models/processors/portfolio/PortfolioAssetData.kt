package com.lorrerel.core.models.processors.portfolio

import com.lorrerel.core.app.localization.LocalizedStrings
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument
import com.lorrerel.utils.comparators.PortfolioReturnsAssetComparator
import com.lorrerel.utradedelta.R

/** The fields of a portfolio asset, with their titles; sorted down, names go as the returns list sorts its assets, values highest first. */
enum class PortfolioAssetData(val strResId: Int) {
    ASSET_NAME(R.string.al_name), ASSET_VALUE_IN_PORTFOLIO(R.string.portfolio_asset_value), DESCRIPTION(R.string.si_description),
    ASSET_SYMBOL_TYPE(R.string.portfolio_asset_symbol_type), ASSET_TRADING_EXCHANGE(R.string.si_trading_exchange),
    ASSET_TARGET_ALLOCATION(R.string.portfolio_asset_target_allocation), ASSET_CURRENT_PRICE(R.string.al_current_price),
    ASSET_QUANTITY(R.string.portfolio_asset_quantity), ASSET_ALLOCATION_IN_PORTFOLIO(R.string.portfolio_asset_allocation);

    fun getComparator(): Comparator<PortfolioInstrument> =
        if (this == ASSET_NAME) PortfolioReturnsAssetComparator(LocalizedStrings.getString(R.string.portfolio_manager_title_cash))
        else compareByDescending { it.value }
}
