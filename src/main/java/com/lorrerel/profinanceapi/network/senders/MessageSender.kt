package com.lorrerel.profinanceapi.network.senders

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.network.messages.TextMessage
import java.util.concurrent.CopyOnWriteArrayList

/** Hands the app's messages to the event log: it keeps them and posts each on the event bus. */
object MessageSender {
    val messages = CopyOnWriteArrayList<TextMessage>()

    fun send(message: TextMessage) {
        messages.add(message)
        ServerApi.eventBus.post(message)
    }
}
