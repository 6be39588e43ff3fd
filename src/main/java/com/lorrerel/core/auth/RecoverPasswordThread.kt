/*
 * Asks the server to recover a password for a login and email pair over a PFix connection opened
 * on a background thread. The handler soapData is built at construction with soapListener and an
 * exception listener. run() connects it, retrying every 100 ms up to CONNECT_ATTEMPTS times, and
 * then sends a recover-password message with a fresh id. When a code-402 SOAP response arrives,
 * its text is kept in result, the connection is closed and onSuccess receives the text. Callbacks
 * run on whichever thread raises them; nothing is posted to the main looper.
 */
package com.lorrerel.core.auth

import com.lorrerel.profinanceapi.components.logging.Logger
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.profinanceapi.messagefactory.MessageFactory
import com.lorrerel.profinanceapi.pfix.client.ClientMessageListener
import com.lorrerel.profinanceapi.pfix.client.ExceptionListener
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler
import com.lorrerel.profinanceapi.messagefactory.Message
import com.lorrerel.profinanceapi.pfix.messages.PFixSoapResponse
import com.lorrerel.profinanceapi.utils.IdGenerator

class RecoverPasswordThread(
    private val login: String,
    private val email: String,
    private val onSuccess: (String?) -> Unit,
    private val onError: (String) -> Unit
) : Thread() {

    /**
     * Holds the response text once a code-402 reply arrives; it stays null until then.
     */
    var result: String? = null
    /**
     * This must be declared above soapData, because property initializers run top to bottom and
     * soapData's initializer reads soapListener.
     */
    private var soapListener: ClientMessageListener =
        object : ClientMessageListener {
            override fun onMessage(message: Message, handler: PFixDataClientHandler) {
                try {
                    // 402: SOAP response
                    if (message.getCode() == 402) {
                        result = (message as PFixSoapResponse).responseText()
                        // soapData is only read when a message arrives, which is after its
                        // initializer has already run.
                        soapData?.close()
                        onSuccess(result)
                        interrupt()
                    }
                } catch (e: Exception) {
                    // Any failure here, including a failed cast, is rethrown unchecked to whatever
                    // called onMessage.
                    throw RuntimeException(e)
                }
            }
        }
    private var soapData: PFixDataClientHandler? = PFixDataClientHandler(-1, soapListener, object :
        ExceptionListener {
            override fun onException(e: Throwable) {
                onError(e.message ?: "")
                interrupt()
            }
        })

    companion object {
        /** Connection attempts, 100 ms apart, before the request gives up. */
        private const val CONNECT_ATTEMPTS = 30
    }

    override fun run() {
        if (soapData == null) {
            onError("")
            interrupt()
        }
        // Retry until the connection succeeds, the attempts run out or the thread is interrupted
        var connected = false
        var attempts = 0
        // Retries every 100 ms. When the attempts run out, the error goes to onError; an interrupt
        // comes from the exception listener, which has already reported its error.
        while (!connected) {
            try {
                soapData?.connect(AppSettings.getServerSettings(), true, "BrandRequest", true)
                connected = true
            } catch (e: Exception) {
                // attempts counts 1 through 30, so the 30th failure gives 30 >= 30. That allows at
                // most 30 connects and 29 sleeps, about 2.9 s of waiting.
                if (++attempts >= CONNECT_ATTEMPTS) {
                    onError("")
                    return
                }
                try {
                    Thread.sleep(100)
                } catch (ex: InterruptedException) {
                    // An interrupt during the sleep ends run without sending the request and
                    // without calling onError.
                    Logger.error("ContentValues", ex)
                    return
                }
            }
        }
        // Each request gets a new id from IdGenerator.nextId().
        soapData?.send(MessageFactory.Companion.createRecoverPasswordMessage(IdGenerator.nextId(), login, email))
    }
}
