package com.lorrerel.utils.side

/** Keys of the app's own entries in the user's storage. */
enum class PreferenceKey(val key: String) {
    IS_MIGRATE_STORAGE("is_migrate_storage")
}
