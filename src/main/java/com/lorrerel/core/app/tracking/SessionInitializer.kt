package com.lorrerel.core.app.tracking

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.messages.ActionType
import com.lorrerel.profinanceapi.sound.SoundManager

/** Hands the user's actions to the sound managers the app registered with the server API. */
object SessionInitializer {
    fun track(action: ActionType) {
        ServerApi.components.filterIsInstance<SoundManager>().forEach { it.playSound(action) }
    }
}
