package com.lorrerel.core.events.handlers

import android.content.Context
import com.lorrerel.core.services.DialogManager
import java.lang.ref.WeakReference

/** The context of the screen on top, for what shows itself over it: the dialogs. */
object ContextHandler {
    private var context = WeakReference<Context>(null)

    @JvmStatic
    fun getContext(): Context? = context.get()

    @JvmStatic
    fun setContext(context: Context) {
        this.context = WeakReference(context)
        DialogManager.INSTANCE.init(this.context)
    }
}
