@file:JvmName("DelayKt")

package com.lorrerel.utils

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** Runs action on the main thread after the given time. */
fun delay(time: Long, unit: TimeUnit, action: () -> Unit): Disposable =
        Completable.timer(time, unit, AndroidSchedulers.mainThread()).subscribe(action)
