package com.lorrerel.core.common.eventbus

import com.lorrerel.profinanceapi.ServerApi

/** The lookup screen's name for the library's event bus: EventBus.instance is ServerApi.eventBus. */
object EventBus {
    val instance get() = ServerApi.eventBus
}
