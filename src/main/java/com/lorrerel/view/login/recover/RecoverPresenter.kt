/*
 * Drives the password-recovery screen: recoverPress validates the entered key and passwords and,
 * if all pass, setNewPassword runs a CallableLongAction on the RxJava io scheduler and handles its
 * reply on the main thread. The callable connects a PFixDataClientHandler with retries, sends a
 * recovery request built from the forgot screen's login, the key and the new password, then polls
 * a volatile result field that the client listener fills when a code-402 SOAP response arrives.
 * The reply is read with XPath, and an alert shows either the cleaned error text or the success
 * text.
 */
package com.lorrerel.view.login.recover

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.lorrerel.profinanceapi.components.logging.Logger
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.core.services.DialogManager
import com.lorrerel.profinanceapi.pfix.client.ClientMessageListener
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler
import com.lorrerel.profinanceapi.messagefactory.Message
import com.lorrerel.profinanceapi.pfix.messages.PFixSoapResponseImpl
import com.lorrerel.utils.InputValidator
import com.lorrerel.utradedelta.R
import com.lorrerel.view.login.LoginActivity
import com.lorrerel.view.login.LoginRouter
import com.lorrerel.view.login.forgot.ForgotPresenter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import java.io.StringReader
import java.util.concurrent.Callable
import javax.xml.xpath.XPathExpression
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory
import org.xml.sax.InputSource

/**
 * Takes the login from forgotPresenter, so that presenter must already hold the user's login when
 * recovery is sent.
 */
class RecoverPresenter(private val context: Context, private val router: LoginRouter,
                       private val forgotPresenter: ForgotPresenter) : BaseMvpPresenterImpl<RecoverView>() {

    /**
     * Both times are in ms: the response wait polls every 20 ms and stops once 150 steps add up to
     * 3000 ms, while connect retries use their own fixed 100 ms pause.
     */
    companion object {
        private const val RESPONSE_TIMEOUT = 3000L
        private const val SLEEP_PERIOD = 20L
        private const val CONNECT_ATTEMPTS = 30
    }

    /**
     * Blocking unit of work for one recovery attempt; returns the raw SOAP reply text, or an empty
     * string when the client is null, connecting fails or the reply times out. A new instance is
     * made per request, so result starts empty each time.
     */
    inner class CallableLongAction(val key: String, private val newPassword: String) : Callable<String> {

        /**
         * Written by the listener callback and polled by longAction in a loop; volatile makes the
         * write visible to the polling thread. Empty means no reply yet.
         */
        @Volatile
        var result = ""

        /**
         * Only code 402 is handled and other messages are ignored. Disconnecting right after
         * storing the text ends the session once the reply is in, and any failure is rethrown
         * unchecked to the caller of onMessage.
         */
        private var mSoapListener: ClientMessageListener = object : ClientMessageListener {
            override fun onMessage(message: Message, handler: PFixDataClientHandler) {

                try {
                    when (message.code) {

                        // SOAP response carrying the server's reply
                        402 -> {
                            result = (message as PFixSoapResponseImpl).responseText()
                            soapData?.disconnect()
                        }
                    }

                } catch (e: Exception) {
                    throw RuntimeException(e)
                }

            }
        }

        private var soapData: PFixDataClientHandler? = PFixDataClientHandler(-1, mSoapListener, null)

        private fun longAction(): String {
            if (soapData == null) {
                return ""
            }
            var isLogin = false
            var attempts = 0
            // retries the connection until it succeeds, and gives up after CONNECT_ATTEMPTS tries
            while (!isLogin) {
                try {
                    soapData?.connect(AppSettings.getServerSettings(), true, "RecoveryPasswordRequest", true)
                    isLogin = true
                } catch (e: Exception) {
                    // With 30 attempts, a connect that keeps failing sleeps 29 times, about 2.9 s
                    // plus connect time, before giving up; the last failure returns at once.
                    if (++attempts >= CONNECT_ATTEMPTS) {
                        return ""
                    }
                    try {
                        Thread.sleep(100)
                    } catch (interrupted: InterruptedException) {
                        val name = javaClass.name
                        Logger.d(name, "Exception : " + e)
                    }

                }

            }
            // Reached only after a successful connect; the request carries a fresh id, the login
            // from forgotPresenter, the key and the new password.
            val request = com.lorrerel.profinanceapi.messagefactory.MessageFactory.Companion.createRecoveryPasswordRequest(com.lorrerel.profinanceapi.utils.IdGenerator.nextId(), forgotPresenter.getLogin(), key, newPassword)
            soapData?.send(request)

            // waits for the listener to store the response, giving up after the timeout
            var cnt: Long = 0
            while (result.isEmpty()) {
                cnt += SLEEP_PERIOD
                try {
                    Thread.sleep(SLEEP_PERIOD)
                    // The check runs after each sleep, so with 20 ms steps the 150th sleep brings
                    // cnt to 3000 and the call disconnects and returns empty. An interrupted sleep
                    // skips the check for that pass but still counts the step.
                    if (cnt >= RESPONSE_TIMEOUT) {
                        soapData?.disconnect()
                        return ""
                    }
                } catch (e: InterruptedException) {
                    val name = javaClass.name
                    Logger.d(name, "Exception : " + e)
                }
            }
            return result
        }

        override fun call(): String {
            return longAction()
        }
    }

    /**
     * Shows the message in a notification alert from the shared DialogManager.
     */
    private fun showAlert(message: String) {
        DialogManager.INSTANCE.createAlertNotification {
            it.appendMessage { message }
        }
    }

    private fun setNewPassword(key: String, newPassword: String) {
        val callable = CallableLongAction(key, newPassword)
        // fromCallable runs longAction on an io thread, so its sleeps block no UI; the reply is
        // delivered on the main thread, where the alert and router are touched.
        val stringResult = Single.fromCallable(callable)
        stringResult.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<String> {
                    override fun accept(response: String) {

                        val xPathfactory = XPathFactory.newInstance()
                        val xpath = xPathfactory.newXPath()
                        val expr: XPathExpression

                        try {
                            // Picks the text of the first changeRecoveryPasswordReturn element
                            // anywhere in the reply.
                            expr = xpath.compile("//changeRecoveryPasswordReturn")
                            var txt = expr.evaluate(InputSource(StringReader(response)))

                            // Any text containing "error" is treated as failure, and tags and
                            // semicolons are stripped, so "<b>error</b>; bad key" becomes "error
                            // bad key". Otherwise the router moves on first, and the alert shows
                            // the text either way.
                            if (txt.contains("error")) {
                                var regex = Regex("(<.+?>)")
                                txt = txt.replace(regex, "")
                                regex = Regex(";")
                                txt = txt.replace(regex, "")
                            } else {
                                router.onPasswordRecovered()
                            }

                            showAlert(txt)
                        } catch (e: XPathExpressionException) {
                            val name = this@RecoverPresenter.javaClass.name
                            Logger.d(name, "Exception : " + e)
                            showAlert(context.getString(R.string.сonnection_issue))
                        }
                    }
                })
    }

    /**
     * Hides the language button and shows the back button on the host LoginActivity.
     */
    fun setupToolbar() {
        view?.setTitle(R.string.forgot_title)
        (view?.currentActivity as LoginActivity).findViewById<Button>(com.lorrerel.R.id.btnLang)?.visibility = View.GONE
        (view?.currentActivity as LoginActivity).findViewById<ImageButton>(com.lorrerel.R.id.btnBack)?.visibility = View.VISIBLE
    }

    /**
     * Checks run in order and only the first failing one is alerted, with the network check first.
     * Only when all pass is the request started, and the early return skips the alert.
     */
    fun recoverPress(key: String, newPassword: String, confirmPassword: String) {
        val message = when {
            isNetworkDisconnected() -> context.getString(R.string.Login_NetworkAlertText)
            (!InputValidator.isFilled(key)) -> context.getString(R.string.empty_key)
            (!InputValidator.isFilled(newPassword)) -> context.getString(R.string.empty_new_password)
            (!InputValidator.isFilled(confirmPassword)) -> context.getString(R.string.empty_confirm_password)
            (!InputValidator.hasAllowedSymbols(confirmPassword)) -> context.getString(R.string.prohibited_symbol_new_password)
            (!InputValidator.passwordsMatch(newPassword, confirmPassword)) -> context.getString(R.string.confirm_password_mismatch)
            else -> {
                setNewPassword(key, newPassword)
                return
            }
        }
        showAlert(message)
    }

    fun backPress() {
        // Goes back one step in the login flow.
        router.back(1)
    }

    /**
     * Casts the view's activity to LoginActivity, so it needs an attached view; reports
     * disconnected only when there is no active network info at all.
     */
    private fun isNetworkDisconnected(): Boolean {
        val connectivityManager = (view?.currentActivity as LoginActivity).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo == null
    }
}
