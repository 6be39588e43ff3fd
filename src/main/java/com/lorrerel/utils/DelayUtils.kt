package com.lorrerel.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

object DelayUtils {
    /** Runs the action on the main thread after the delay. */
    @JvmStatic
    fun runDelayed(delay: Long, unit: TimeUnit, action: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ action() }, unit.toMillis(delay))
    }
}
