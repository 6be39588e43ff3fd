package com.lorrerel.di

import com.lorrerel.view.login.LoginActivity
import com.lorrerel.view.login.LoginPresenter
import com.lorrerel.view.login.LoginRouter
import org.koin.core.module.Module

/** Body of AppLoginModule: the login screens' scope. */
object `AppLoginModule$ModuleDeclaration` : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.scope<LoginActivity> {
            scoped { LoginRouter() }
            scoped { LoginPresenter(get()) }
        }
    }
}

/** Body of InfoModule: the info makers. */
object `InfoModule$ModuleDeclaration` : (Module) -> Unit {
    override fun invoke(module: Module) {
    }
}
