/*
 * Adds the portfolio screens' presenters to whichever scope calls it, each scoped so one instance
 * lives with that scope. Their get() arguments are resolved from that scope or the loaded modules
 * when a presenter is first requested, so those types must be registered there.
 */
package com.lorrerel.di

import com.lorrerel.view.main.assets.AssetsPresenter
import com.lorrerel.view.main.orders.OrdersPresenter
import com.lorrerel.view.main.performance.PortfolioPerformancePresenter
import com.lorrerel.view.main.portfolioManager.account.PortfolioAccountPresenter
import com.lorrerel.view.main.portfolioManager.growth.chart.PortfolioGrowthChartPresenter
import com.lorrerel.view.main.positions.PositionsPresenter
import com.lorrerel.view.main.positionsandassets.PositionsAndAssetsPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ScopeDSL

/** The presenters of the portfolio screens, for the main activity's scope (MainActivityDefinition) to take in. */
fun ScopeDSL.portfolioPresenters() {
    // Each get() infers its type from the constructor parameter it fills.
    scoped { PositionsPresenter(androidContext(), get(), get(), get()) }
    scoped { PositionsAndAssetsPresenter(androidContext(), get()) }
    scoped { AssetsPresenter(androidContext(), get()) }
    scoped { OrdersPresenter(androidContext(), get()) }
    scoped { PortfolioPerformancePresenter(get(), androidContext(), get()) }
    scoped { PortfolioAccountPresenter(androidContext()) }
    scoped { PortfolioGrowthChartPresenter() }
}
