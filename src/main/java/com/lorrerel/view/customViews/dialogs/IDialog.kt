/*
 * The calls DialogManager makes: show with a context that may already be gone, close, and an
 * optional hook for configuration changes.
 */
package com.lorrerel.view.customViews.dialogs

import android.content.Context
import android.content.res.Configuration
import java.lang.ref.WeakReference

/** A dialog DialogManager shows and closes. */
interface IDialog {
    fun showDialog(weakContext: WeakReference<Context>)

    fun closeDialog()

    fun onConfigurationChanged(newConfig: Configuration) {}
}
