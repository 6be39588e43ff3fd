package com.lorrerel.core.events

import com.lorrerel.core.events.store.EnumItem

/** An entry of the event log, as the events screen selects it: a server message or one of the app's; a deal's report opens as its deal ticket. */
class EventItem(override val id: Int, val time: Long, val text: String, val isServerMessage: Boolean, val isDealReport: Boolean = false) : EnumItem
