package com.lorrerel.core.events

import com.lorrerel.core.events.store.EnumItem

/** An entry of the event log, as the events screen selects it: a server message or one of the app's. */
class EventItem(override val id: Int, val time: Long, val text: String, val isServerMessage: Boolean) : EnumItem
