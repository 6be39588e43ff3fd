/*
 * Fills the main activity's Koin scope with its router and presenters, some through the
 * watch-list, portfolio and settings ScopeDSL extension functions. The get() calls resolve
 * constructor dependencies when a presenter is first requested. Several presenters receive lambdas
 * that navigate through MainRouter.
 */
package com.lorrerel.di

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.alerts.AlertsPresenter
import com.lorrerel.view.main.alerts.createAlert.AlertOperationPresenter
import com.lorrerel.view.main.alerts.createAlert.CreateAlertPresenter
import com.lorrerel.view.main.chart.ChartPresenter
import com.lorrerel.view.main.chart.chartMenu.drawingSetting.DrawingSettingPresenter
import com.lorrerel.view.main.chart.chartMenu.indicatorSetting.IndicatorSettingPresenter
import com.lorrerel.view.main.chart.drawingsList.DrawingsListPresenter
import com.lorrerel.view.main.chart.indicators.IndicatorsListPresenter
import com.lorrerel.view.main.events.EventPresenter
import com.lorrerel.view.main.ideas.list.IdeasPresenter
import com.lorrerel.view.main.news.newsList.NewsPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ScopeDSL

/** The main activity's scope: its router and the presenters its screens take from it (each area's ScopeDSL functions), one of each while it lives. */
object MainActivityDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // Scoped, so every get<MainRouter>() made in this scope returns this same router.
        scope.scoped { MainRouter(androidContext()) }
        scope.watchlistPresenters()
        scope.portfolioPresenters()
        scope.scoped { AlertOperationPresenter(androidContext()) }
        scope.scoped { CreateAlertPresenter(get(), get(), get(), androidContext()) }
        scope.scoped {
            val router = get<MainRouter>()
            // The router is resolved once, when the presenter is built, and captured by the
            // lambda. The lambdas below call get<MainRouter>() each time they navigate.
            NewsPresenter(ServerApi.repositoryManager.newsBox) { routeId, newsId -> router.goToNewsDetail(routeId, newsId) }
        }
        scope.scoped { ChartPresenter(androidContext(), get(), get()) }
        scope.scoped { AlertsPresenter { alertId -> get<MainRouter>().goToCreateAlert(alertId) } }
        scope.scoped { EventPresenter { get<MainRouter>().goToEventDetail() } }
        scope.scoped { IdeasPresenter(androidContext()) { signalId -> get<MainRouter>().goToTradingIdeasDetail(signalId) } }
        scope.settingsPresenters()
        scope.settingsRouterPresenters()
        scope.scoped { IndicatorsListPresenter(get()) }
        scope.scoped { IndicatorSettingPresenter(get()) }
        scope.scoped { DrawingsListPresenter(get()) }
        scope.scoped { DrawingSettingPresenter(get()) }
    }
}
