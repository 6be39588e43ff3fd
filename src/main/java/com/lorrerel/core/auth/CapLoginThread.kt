/*
 * Runs a one-shot login verification request on a background thread and reports the outcome on the
 * main thread. run() connects a PFixDataClientHandler with the app's server settings, records the
 * login in ServerApi's credentials and sends a verification message built from that login. Replies
 * come back through messageListener, which stores a code-444 verification response and posts
 * onSuccess or onError to the main looper, depending on whether the response carries error text.
 * exceptionListener also posts onError to the main looper, and each path that reports an outcome
 * then interrupts this thread.
 */
package com.lorrerel.core.auth

import android.os.Handler
import android.os.Looper
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.messagefactory.MessageFactory
import com.lorrerel.profinanceapi.pfix.client.ClientMessageListener
import com.lorrerel.profinanceapi.pfix.client.ExceptionListener
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler
import com.lorrerel.profinanceapi.pfix.exceptions.PFixException
import com.lorrerel.profinanceapi.messagefactory.Message
import com.lorrerel.profinanceapi.pfix.messages.PFixVerificationMessage

class CapLoginThread(
    private val login: String,
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit
) : Thread() {

    private val messageListener: ClientMessageListener =
        object : ClientMessageListener {
            override fun onMessage(message: Message, handler: PFixDataClientHandler) {
                // 444: verification response
                if (message.getCode() == 444) {
                    // The cast holds only if every code-444 message is a PFixVerificationMessage;
                    // any other type throws ClassCastException here.
                    val pFixVerificationMessage = message as PFixVerificationMessage
                    ServerApi.getAccountManager().getVerificationStore().save(pFixVerificationMessage)
                    // The response is saved on the listener's thread first; only the callbacks are
                    // moved to the main thread.
                    Handler(
                        Looper.getMainLooper()
                    ).post(object : Runnable {
                        override fun run() {

                            if (pFixVerificationMessage.getErrorText() == null) {
                                onSuccess()
                            } else {
                                onError(pFixVerificationMessage.getErrorText() ?: return)
                            }

                            // The qualified receiver interrupts the worker thread, not the main
                            // thread that runs this Runnable.
                            this@CapLoginThread.interrupt()
                        }
                    })
                }
            }
        }
    private val exceptionListener: ExceptionListener = object : ExceptionListener {
        override fun onException(throwable: Throwable) {
            Handler(
                Looper.getMainLooper()
            ).post(object : Runnable {
                override fun run() {
                    // A throwable without a message is reported as an empty string.
                    onError(throwable.message ?: "")
                    interrupt()
                }
            })
        }
    }
    override fun run() {
        val handler = PFixDataClientHandler(-1, messageListener, exceptionListener)
        val session = AppSettings.getServerSettings()
        try {
            handler.connect(session, true, "ICupVerification", true)
            val verification = MessageFactory.Companion.createVerificationMessage(login)
            // The login is stored in the shared credentials before the request goes out.
            ServerApi.getCredentials().setLogin(login)
            handler.send(verification)
        } catch (e: PFixException) {
            e.printStackTrace()
            onError("")
            interrupt()
        }
    }
}
