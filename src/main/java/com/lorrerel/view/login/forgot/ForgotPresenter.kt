/*
 * Drives the forgot-password screen. It validates the entered login and e-mail, checks
 * connectivity, and then either routes to the recover-key screen or starts a background recovery
 * request. Both press handlers store their inputs in fields and run ordered checks, where the
 * first failing check supplies the alert text. The recovery request reports back off the main
 * thread, so each callback posts to the main looper before reading the reply, routing or showing
 * an alert. All user feedback goes through one alert helper.
 */
package com.lorrerel.view.login.forgot

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.lorrerel.R as AppR
import com.lorrerel.profinanceapi.components.logging.Logger
import com.lorrerel.core.services.DialogManager
import com.lorrerel.core.auth.RecoverPasswordThread
import com.lorrerel.utils.InputValidator
import com.lorrerel.utradedelta.R
import com.lorrerel.view.login.LoginActivity
import com.lorrerel.view.login.LoginRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory

class ForgotPresenter(private val context: Context, private val router: LoginRouter) : BaseMvpPresenterImpl<ForgotView>() {
    /**
     * The login from the latest press, stored even when validation fails so that getLogin can
     * still return it.
     */
    private var login = ""

    private var email = ""

    fun setupToolbar() {
        // Hides the language button and shows the back button on the hosting LoginActivity.
        view?.setTitle(R.string.forgot_title)
        (view?.getCurrentActivity() as LoginActivity).findViewById<Button>(AppR.id.btnLang)?.visibility = View.GONE
        (view?.getCurrentActivity() as LoginActivity).findViewById<ImageButton>(AppR.id.btnBack)?.visibility = View.VISIBLE
    }

    fun alreadyHaveBtnPress(login: String) {
        this.login = login

        // Only the login is checked here, and an invalid login takes precedence over a missing
        // network. The recover-key screen opens only when both checks pass, and then the method
        // returns without an alert.
        val alertParam = when {
            !InputValidator.isValidLogin(login) -> context.getString(R.string.empty_login)
            isNetworkDisconnected() -> context.getString(R.string.Login_NetworkAlertText)
            else -> {
                router.openRecoverKeyScreen()
                return
            }
        }

        showAlert(alertParam)
    }

    fun recoverPress(
        login: String,
        email: String
    ) {
        this.login = login
        this@ForgotPresenter.email = email

        // The order of the branches sets precedence. With both fields wrong, only the empty-login
        // message appears, and the network is checked only after both inputs pass.
        val alertParam = when {
            !InputValidator.isValidLogin(login) -> context.getString(R.string.empty_login)
            !InputValidator.isValidEmail(email) -> context.getString(R.string.reg_email_error)
            isNetworkDisconnected() -> context.getString(R.string.Login_NetworkAlertText)
            else -> {
                getRecoverKey(login, email)
                return
            }
        }

        showAlert(alertParam)
    }

    private fun getRecoverKey(login: String, email: String) {
        val password = RecoverPasswordThread(
            login,
            email,
            onSuccess = { responseText ->
                Handler(Looper.getMainLooper()).post(
                    {
                        val xPath = XPathFactory.newInstance().newXPath()
                        try {
                            // The reply's text is read from its recoveryPasswordReturn element,
                            // and the word "error" in it decides which branch runs.
                            var text = xPath.compile("//recoveryPasswordReturn")
                                .evaluate(InputSource(StringReader(responseText)))
                            // Server errors come back as markup; strip tags and separators before showing
                            text = if (text.contains("error")) {
                                text.replace("(<.+?>)".toRegex(), "")
                                    .replace(";".toRegex(), "")
                            } else {
                                // A reply without "error" both opens the recover-key screen and is
                                // shown as an alert.
                                router.openRecoverKeyScreen()
                                text
                            }
                            showAlert(text)
                        } catch (exception: XPathExpressionException) {
                            // A bad XPath or unreadable reply is logged and shown as the connection-issue message.
                            Logger.d(this.javaClass.name, "Exception : $exception")
                            showAlert(context.resources.getString(R.string.сonnection_issue))
                        }
                    }
                )
            },
            onError = { errorText ->
                Handler(Looper.getMainLooper()).post(
                    {
                        // An empty error text is replaced with the connection-issue message, so
                        // the user still sees an alert.
                        var text = errorText

                        if (text.isEmpty()) {
                            text = context.resources.getString(
                                R.string.сonnection_issue
                            )
                        }

                        showAlert(text)
                    }
                )
            }
        )
        // Starting the thread returns at once, and results arrive only through the two callbacks
        // above.
        password.start()
    }

    private fun isNetworkDisconnected(): Boolean {
        val connectivityManager = (view?.getCurrentActivity() as LoginActivity)
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The device counts as disconnected when no active network is reported.
        return connectivityManager.activeNetworkInfo == null
    }

    private fun showAlert(text: String) {
        DialogManager.INSTANCE.createAlertNotification {
            it.appendMessage { text }
        }
    }

    /**
     * Returns an empty string if neither press handler has run yet.
     */
    fun getLogin(): String = login

    fun backPress() {
        router.back(1)
    }

}
