package com.lorrerel.di

import com.lorrerel.core.models.processors.AccountInfoBuilder
import com.lorrerel.core.models.processors.PrepareSymbolInfoFields
import com.lorrerel.core.models.processors.SymbolInfoMaker
import com.lorrerel.view.login.LoginActivity
import com.lorrerel.view.login.LoginPresenter
import com.lorrerel.view.login.LoginRouter
import com.lorrerel.view.login.forgot.ForgotPresenter
import com.lorrerel.view.login.iCapLoginVerify.ICapLoginVerifyPresenter
import com.lorrerel.view.login.recover.RecoverPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/** Body of AppLoginModule: the login screens' scope. */
object `AppLoginModule$ModuleDeclaration` : (Module) -> Unit {
    override fun invoke(module: Module) {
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
object `InfoModule$ModuleDeclaration` : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory { AccountInfoBuilder(androidContext()) }
        module.factory { SymbolInfoMaker(androidContext()) }
        module.factory { PrepareSymbolInfoFields(androidContext(), get()) }
    }
}
