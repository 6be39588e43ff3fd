package com.lorrerel.utils.side

/** The keys of the screens' arguments. */
enum class BundleKey {
    CHANGE_PASSWORD_TYPE, SETTING_TYPE, TITLE, URL, SYMBOL_ID, PANEL_ID, PRICE, ORDER_TYPE;

    val key: String get() = name
}
