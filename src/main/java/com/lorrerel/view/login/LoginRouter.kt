/*
 * Switches the login screen's fragments inside login_container through BaseRouter.navigateTo, each
 * under its own tag, and leaves login for MainActivity. It acts on the activity and fragment
 * manager given to init, which LoginPresenter calls with weak references when its view attaches.
 */
package com.lorrerel.view.login

import android.content.Intent
import com.lorrerel.R
import com.lorrerel.view.login.forgot.ForgotFragment
import com.lorrerel.view.login.iCapLoginVerify.ICapLoginVerifyFragment
import com.lorrerel.view.login.recover.RecoverFragment
import com.lorrerel.view.main.MainActivity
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

    fun openVerifyScreen() {
        navigateTo(ICapLoginVerifyFragment(), VERIFY, R.id.login_container, true, null, false)
    }

    /** Back to the login form, where the new password is used. */
    fun onPasswordRecovered() {
        clearBackStack()
        openLoginForm()
    }

    /** The main screen in place of the login screen. */
    fun openMainScreen() {
        // Only a weak reference to the activity is held, so if it is gone nothing is opened.
        val activity = activity.get() ?: return
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // Finishing the login activity keeps Back on the main screen from returning to it.
        activity.finish()
    }

    companion object {
        const val FORGOT = "ForgotFragment"
        const val RECOVER = "RecoverFragment"
        const val VERIFY = "ICapLoginVerifyFragment"
    }
}
