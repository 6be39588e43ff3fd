package com.lorrerel.core.app.session

import com.lorrerel.core.app.settings.AppSettings

/** The login session under the name the positions and assets screen reads: its account is the session's current account. */
class SessionManager {
    val account get() = AppSettings.AppSession.getCurrentAccount()

    companion object {
        val instance = SessionManager()
    }
}
