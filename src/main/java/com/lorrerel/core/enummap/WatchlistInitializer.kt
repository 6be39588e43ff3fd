package com.lorrerel.core.enummap

import com.lorrerel.core.events.EventItem
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.network.senders.MessageSender

/**
 * The event log's entries, latest first: the server's text messages of the session (by their ids) and
 * the app's messages (negative ids in the order they were sent); a message the server sends again at the next
 * logon is listed once.
 */
class WatchlistInitializer {
    companion object {
        @JvmField
        val companion = this

        val entries: List<EventItem>
            get() = (ServerApi.session.data.messages.map { EventItem(it.messageId.toInt(), it.time, it.text, true, it.orderId != 0L) } +
                MessageSender.messages.mapIndexed { i, it -> EventItem(-1 - i, it.time, it.text, false) })
                .distinctBy { it.id }.sortedByDescending { it.time }
    }
}
