package com.lorrerel.core.events

/** An entry of the event log, as the events screen selects it. */
class EventItem
