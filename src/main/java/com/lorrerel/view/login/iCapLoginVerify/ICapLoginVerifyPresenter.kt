/*
 * Checks a login, then runs a CapLoginThread and keeps the verify button's text in step with it.
 * The button shows a waiting text while the request runs and its normal text once either callback
 * comes.
 */
package com.lorrerel.view.login.iCapLoginVerify

import android.content.Context
import android.view.View
import com.lorrerel.R as AppR
import com.lorrerel.core.auth.CapLoginThread
import com.lorrerel.core.services.DialogManager
import com.lorrerel.utils.InputValidator
import com.lorrerel.utradedelta.R
import com.lorrerel.view.login.LoginRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl

/** Asks the server to verify a login (CapLoginThread) and shows its answer. */
class ICapLoginVerifyPresenter(private val context: Context, private val router: LoginRouter) : BaseMvpPresenterImpl<ICapLoginVerifyView>() {
    fun setupToolbar() {
        view?.setTitle(R.string.verify_title)
        // The language button is hidden and back is shown, the reverse of
        // LoginPresenter.attachForm.
        view?.currentActivity?.findViewById<View>(AppR.id.btnLang)?.visibility = View.GONE
        view?.currentActivity?.findViewById<View>(AppR.id.btnBack)?.visibility = View.VISIBLE
    }

    fun verifyPress(login: String) {
        // An invalid login only shows an alert and starts no request.
        if (!InputValidator.isValidLogin(login)) {
            showAlert(context.getString(R.string.empty_login))
            return
        }
        view?.setVerifyButtonText(context.getString(R.string.verify_waiting))
        // Both callbacks restore the button text before the alert. An empty error text falls back
        // to the generic connection message.
        CapLoginThread(login, onSuccess = {
            view?.setVerifyButtonText(context.getString(R.string.verify_button))
            showAlert(context.getString(R.string.verify_done))
        }, onError = { text ->
            view?.setVerifyButtonText(context.getString(R.string.verify_button))
            showAlert(if (text.isEmpty()) context.getString(R.string.сonnection_issue) else text)
        }).start()
    }

    fun backPress() {
        // Goes back one screen through the LoginRouter shared with the login screen.
        router.back(1)
    }

    private fun showAlert(text: String) {
        DialogManager.INSTANCE.createAlertNotification { it.appendMessage { text } }
    }
}
