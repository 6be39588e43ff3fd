package com.lorrerel.profinanceapi.models.keys

/** A watch-list of the user: its favourite entries (FavouriteEntry strings), kept as JSON in settings. */
data class UserList(val id: Int, var name: String? = null, val symbols: List<String> = ArrayList(), var isSelected: Boolean = false) {
    val userListId: Int get() = id
}
