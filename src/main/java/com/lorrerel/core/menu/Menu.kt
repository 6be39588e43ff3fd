package com.lorrerel.core.menu

import android.graphics.Bitmap

/** An item of the side menu: a fixed one, or a link the broker sets. */
sealed class Menu {
    abstract val isVisible: Boolean
    abstract val menuId: Int
    abstract val onPress: () -> Unit
    abstract val isDialog: Boolean

    abstract class StaticMenu : Menu() {
        abstract val badge: () -> Int
        abstract val titleResId: Int
        abstract val isReOpen: Boolean
        abstract val iconResId: Int
    }

    abstract class ExternalLinkMenu : Menu() {
        abstract val icon: Bitmap?
        abstract val title: String
        abstract val url: String
        abstract val isInternalBrowser: Boolean
    }
}
