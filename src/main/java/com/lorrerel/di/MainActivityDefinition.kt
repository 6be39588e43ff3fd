package com.lorrerel.di

import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.alerts.createAlert.CreateAlertPresenter
import com.lorrerel.view.main.chart.chartMenu.drawingSetting.DrawingSettingPresenter
import com.lorrerel.view.main.chart.chartMenu.indicatorSetting.IndicatorSettingPresenter
import com.lorrerel.view.main.chart.drawingsList.DrawingsListPresenter
import com.lorrerel.view.main.chart.indicators.IndicatorsListPresenter
import com.lorrerel.view.main.lookup.LookupPresenter
import com.lorrerel.view.main.performance.PortfolioPerformancePresenter
import com.lorrerel.view.main.positions.PositionsPresenter
import com.lorrerel.view.main.positionsandassets.PositionsAndAssetsPresenter
import com.lorrerel.view.main.symbolInfo.InfoPresenter
import com.lorrerel.view.main.watchlist.WatchlistPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ScopeDSL

/** The main activity's scope: its router and the presenters its screens take from it (each area's ScopeDSL functions), one of each while it lives. */
object MainActivityDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped { MainRouter(androidContext()) }
        scope.scoped { WatchlistPresenter(androidContext(), get(), get(), get()) }
        scope.scoped { LookupPresenter(get(), androidContext()) }
        scope.scoped { InfoPresenter(get(), get()) }
        scope.scoped { PositionsPresenter(androidContext(), get(), get(), get()) }
        scope.scoped { PositionsAndAssetsPresenter(androidContext(), get()) }
        scope.scoped { PortfolioPerformancePresenter(get(), androidContext(), get()) }
        scope.scoped { CreateAlertPresenter(get(), get(), get(), androidContext()) }
        scope.settingsPresenters()
        scope.settingsRouterPresenters()
        scope.scoped { IndicatorsListPresenter(get()) }
        scope.scoped { IndicatorSettingPresenter(get()) }
        scope.scoped { DrawingsListPresenter(get()) }
        scope.scoped { DrawingSettingPresenter(get()) }
    }
}
