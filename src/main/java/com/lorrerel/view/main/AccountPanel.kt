package com.lorrerel.view.main

/** A panel of the main screen that shows the current account; refresh redraws it after a change. */
interface AccountPanel {
    fun refresh() {}
}
