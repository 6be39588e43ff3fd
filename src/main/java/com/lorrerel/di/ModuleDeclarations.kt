/*
 * Holds two module bodies as function objects that fill the Koin Module passed to them. The login
 * body declares definitions scoped to LoginActivity, so that activity's scope holds one router and
 * one of each presenter. The info body declares factories, so each get() builds a new maker or
 * field preparer. Constructor arguments taken through get() are resolved from the graph at that
 * moment.
 */
package com.lorrerel.di

import com.lorrerel.core.models.processors.AccountInfoBuilder
import com.lorrerel.core.models.processors.PrepareAssetFields
import com.lorrerel.core.models.processors.PreparePositionFields
import com.lorrerel.core.models.processors.PrepareOrderFields
import com.lorrerel.core.models.processors.PrepareMarginFields
import com.lorrerel.core.models.processors.SnapshotInteractor
import com.lorrerel.core.models.processors.PrepareSymbolInfoFields
import com.lorrerel.core.models.processors.SymbolInfoMaker
import com.lorrerel.core.models.processors.PrepareWatchlistInfoFields
import com.lorrerel.core.models.processors.WatchlistInfoMaker
import com.lorrerel.core.models.processors.portfolio.PortfolioAssetMaker
import com.lorrerel.core.models.processors.portfolio.PreparePerformanceFields
import com.lorrerel.utils.ClosePositionAndOrder
import com.lorrerel.view.login.LoginActivity
import com.lorrerel.view.login.LoginPresenter
import com.lorrerel.view.login.LoginRouter
import com.lorrerel.view.login.forgot.ForgotPresenter
import com.lorrerel.view.login.iCapLoginVerify.ICapLoginVerifyPresenter
import com.lorrerel.view.login.recover.RecoverPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/** Body of AppLoginModule: the login screens' scope. */
object AppLoginModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // These definitions are resolved from a scope created for LoginActivity, not from the root
        // scope.
        module.scope<LoginActivity> {
            scoped { LoginRouter() }
            scoped { LoginPresenter(get()) }
            scoped { ForgotPresenter(androidContext(), get()) }
            scoped { RecoverPresenter(androidContext(), get(), get()) }
            scoped { ICapLoginVerifyPresenter(androidContext(), get()) }
        }
    }
}

/** Body of InfoModule: the info makers. */
object InfoModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A factory builds a new instance at each get(), so no two callers share one.
        module.factory { AccountInfoBuilder(androidContext()) }
        module.factory { SymbolInfoMaker(androidContext()) }
        module.factory { PrepareSymbolInfoFields(androidContext(), get()) }
        module.factory { WatchlistInfoMaker(androidContext()) }
        module.factory { PrepareWatchlistInfoFields(androidContext(), get()) }
        module.factory { PortfolioAssetMaker(androidContext()) }
        module.factory { PreparePerformanceFields(androidContext(), get()) }
        module.factory { PrepareAssetFields(androidContext()) }
        module.factory { PreparePositionFields(androidContext()) }
        module.factory { ClosePositionAndOrder(androidContext()) }
        module.factory { PrepareOrderFields(androidContext()) }
        module.factory { PrepareMarginFields(androidContext()) }
        module.factory { SnapshotInteractor() }
    }
}
