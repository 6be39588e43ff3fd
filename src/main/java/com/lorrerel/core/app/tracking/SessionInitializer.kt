package com.lorrerel.core.app.tracking

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.messages.ActionType
import com.lorrerel.profinanceapi.sound.SoundManager

/** Hands the user's actions to the components that react to them (the sound manager). */
object SessionInitializer {
    fun track(action: ActionType) = ServerApi.components.filterIsInstance<SoundManager>().forEach { it.playSound(action) }
}
