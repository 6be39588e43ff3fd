package com.lorrerel.core.events

/** A notice shown to the user: its title and text. */
class NotificationMessage(val title: String, val text: String)
