package com.lorrerel.view.login

import com.lorrerel.R
import com.lorrerel.view.mvp.BaseRouter

class LoginRouter : BaseRouter() {
    fun openLoginForm() {
        navigateTo(LoginFormFragment(), LoginFormFragment.TAG, R.id.login_container, true, null, false)
    }
}
