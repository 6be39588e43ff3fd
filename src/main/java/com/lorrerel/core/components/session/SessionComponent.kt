package com.lorrerel.core.components.session

import android.content.Context
import android.content.SharedPreferences
import com.lorrerel.profinanceapi.components.ApiComponent

/** What is kept of the user's session between starts. */
object SessionComponent : ApiComponent {
    lateinit var session: SharedPreferences
        private set

    fun init(context: Context) {
        session = context.getSharedPreferences("session", Context.MODE_PRIVATE)
    }
}
