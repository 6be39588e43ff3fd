package com.lorrerel.core.events

/** A notice shown to the user. */
class NotificationMessage
