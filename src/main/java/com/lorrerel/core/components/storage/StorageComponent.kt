/*
 * Keeps the context's internal files directory, set by init; reading directory before init throws.
 */
package com.lorrerel.core.components.storage

import android.content.Context
import java.io.File
import com.lorrerel.profinanceapi.components.ApiComponent

/** The app's file storage. */
object StorageComponent : ApiComponent {
    lateinit var directory: File
        private set

    fun init(context: Context) {
        directory = context.filesDir
    }
}
