package com.lorrerel.di

import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.browser.BrowserPresenter
import com.lorrerel.view.main.changePassword.ChangePasswordPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ScopeDSL

/** The presenters of the change-password and browser screens, which navigate with the main activity's router. */
fun ScopeDSL.settingsRouterPresenters() {
    scoped { ChangePasswordPresenter(androidContext(), get<MainRouter>()) }
    factory { BrowserPresenter(get()) }
}
