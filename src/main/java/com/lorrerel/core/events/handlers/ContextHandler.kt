package com.lorrerel.core.events.handlers

import android.content.Context
import java.lang.ref.WeakReference

/** The context of the screen on top, for what shows itself over it. */
object ContextHandler {
    private var context = WeakReference<Context>(null)

    @JvmStatic
    fun getContext(): Context? = context.get()

    @JvmStatic
    fun setContext(context: Context) {
        this.context = WeakReference(context)
    }
}
