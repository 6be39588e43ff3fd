/*
 * Contracts between LoginPresenter and its two views, the login activity and the form fragment.
 */
package com.lorrerel.view.login

import com.lorrerel.view.mvp.BaseMvpView

interface LoginView : BaseMvpView {
    fun changeLang(lang: String)
    fun setLanguageNameToButton(lang: String)
}

/** The login form inside LoginActivity. */
interface LoginFormView {
    fun showError(text: String)
}
