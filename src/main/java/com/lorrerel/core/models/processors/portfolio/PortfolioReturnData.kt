/*
 * Names the portfolio returns columns and builds the comparators that sort date rows and asset
 * rows by the chosen column and direction.
 */
package com.lorrerel.core.models.processors.portfolio

import com.lorrerel.core.app.localization.LocalizedStrings
import com.lorrerel.core.events.ReturnsAssetItem
import com.lorrerel.core.models.data.ReturnsDateItem
import com.lorrerel.utils.comparators.PortfolioReturnsAssetComparator
import com.lorrerel.utils.enums.SortDirectionType
import com.lorrerel.utradedelta.R

/** The columns of the portfolio returns, a date's and an asset's; down sorts latest date, highest return first. */
enum class PortfolioReturnData(val strResId: Int) {
    DATE(R.string.portfolio_returns_date), PORTFOLIO_RETURN(R.string.portfolio_returns_portfolio_return),
    SYMBOL_NAME(R.string.si_symbol_name), RETURN(R.string.portfolio_returns_return);

    /**
     * DATE orders by accountId, the field PortfolioReturnMaker prints as the date; every other
     * column orders by value. Both orders are descending before directed applies.
     */
    fun getMainComparator(direction: SortDirectionType): Comparator<ReturnsDateItem> = directed(direction,
        if (this == DATE) compareByDescending { it.returnData.accountId } else compareByDescending<ReturnsDateItem> { it.returnData.value })

    fun getAssetComparator(direction: SortDirectionType): Comparator<ReturnsAssetItem> = directed(direction,
        if (this == SYMBOL_NAME) compareBy(PortfolioReturnsAssetComparator(LocalizedStrings.getString(R.string.portfolio_manager_title_cash))) { it.instrument }
        else compareByDescending<ReturnsAssetItem> { it.instrument.value })

    /**
     * Only SORT_DIRECTION_UP reverses the order; any other direction keeps it descending. So
     * RETURN with up lists the lowest return first.
     */
    private fun <T> directed(direction: SortDirectionType, comparator: Comparator<T>) =
        if (direction == SortDirectionType.SORT_DIRECTION_UP) comparator.reversed() else comparator
}
