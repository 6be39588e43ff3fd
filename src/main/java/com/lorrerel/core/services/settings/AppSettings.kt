package com.lorrerel.core.services.settings

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.records.AssetAccountGroup

/** The portfolio performance screen's name for the app's settings: the logged-on user and the current account's asset group. */
object AppSettings {
    val instance get() = this

    /** The user the session logged on as (its id from the logon reply). */
    class User(val id: Int)

    val currentUser get() = User(ServerApi.connectionManager.userID)

    /** The current account's asset group (balances in the account's currency), an empty one before the accounts come. */
    val currentAccount: AssetAccountGroup
        get() = com.lorrerel.core.app.settings.AppSettings.AppSession.getCurrentAccount()?.assetAccountGroup ?: AssetAccountGroup()
}
