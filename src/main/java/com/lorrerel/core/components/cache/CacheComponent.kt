package com.lorrerel.core.components.cache

import java.io.File
import com.lorrerel.profinanceapi.components.ApiComponent

/** The data cache on disk, one folder per app version. */
object CacheComponent : ApiComponent {
    lateinit var directory: File
        private set

    fun init(version: String, cachePath: String) {
        directory = File(cachePath, version)
    }

    fun prepare() {
        directory.mkdirs()
    }
}
