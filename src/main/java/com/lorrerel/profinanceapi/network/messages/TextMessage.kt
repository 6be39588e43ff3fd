package com.lorrerel.profinanceapi.network.messages

/** A message of the app to the user (a refused operation, a warning), kept in the event log. */
class TextMessage {
    var text: String = ""
    val time = System.currentTimeMillis()
}
