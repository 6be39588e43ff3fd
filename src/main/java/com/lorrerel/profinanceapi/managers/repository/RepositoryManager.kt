package com.lorrerel.profinanceapi.managers.repository

import com.lorrerel.profinanceapi.models.boxes.DataCache

/** Stand-in: holds the library's caches and boxes. */
class RepositoryManager {
    val dataCache = DataCache()
}
