package com.lorrerel.core.events.store

/** An entry of the event log as the main router looks it up, by id. */
interface EnumItem {
    val id: Int
}
