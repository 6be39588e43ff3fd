package com.lorrerel.view.login

import com.lorrerel.R
import com.lorrerel.view.login.forgot.ForgotFragment
import com.lorrerel.view.login.recover.RecoverFragment
import com.lorrerel.view.mvp.BaseRouter

class LoginRouter : BaseRouter() {
    fun openLoginForm() {
        navigateTo(LoginFormFragment(), LoginFormFragment.TAG, R.id.login_container, true, null, false)
    }

    fun openForgotScreen() {
        navigateTo(ForgotFragment.companion.newInstance(), FORGOT, R.id.login_container, true, null, false)
    }

    fun openRecoverKeyScreen() {
        navigateTo(RecoverFragment.companion.newInstance(), RECOVER, R.id.login_container, true, null, false)
    }

    /** Back to the login form, where the new password is used. */
    fun onPasswordRecovered() {
        clearBackStack()
        openLoginForm()
    }

    /** Pops count screens, never the login form. */
    fun back(count: Int) = back(count, 1)

    companion object {
        const val FORGOT = "ForgotFragment"
        const val RECOVER = "RecoverFragment"
    }
}
