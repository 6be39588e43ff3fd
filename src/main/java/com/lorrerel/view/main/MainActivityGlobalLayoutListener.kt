/*
 * Captures the root container's measured width and height into LayoutSizeStore when a global
 * layout pass runs, then unregisters itself so the sizes are stored once. It removes itself from
 * the observer passed in while that observer is alive, and from the view's current observer
 * otherwise.
 */
package com.lorrerel.view.main

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrerel.ResourceIds.AppResourceIds
import com.lorrerel.core.events.LayoutSizeStore

class MainActivityGlobalLayoutListener(
    private val view: View,
    private val observer: ViewTreeObserver,
    private val activity: MainActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    @SuppressLint("ObsoleteSdkInt")
    override fun onGlobalLayout() {
        // Measured sizes are filled in once measuring has run, which has happened by the time
        // global layout fires.
        LayoutSizeStore.updateWidth((activity.findCachedViewById(AppResourceIds.rootContainer) as ConstraintLayout).measuredWidth)
        LayoutSizeStore.updateHeight((activity.findCachedViewById(AppResourceIds.rootContainer) as ConstraintLayout).measuredHeight)

        // Detach after the first layout pass
        if (observer.isAlive) {
            // removeOnGlobalLayoutListener exists from API 16 onward; older releases only offer
            // the deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                observer.removeOnGlobalLayoutListener(this)
            } else {
                observer.removeGlobalOnLayoutListener(this)
            }
        } else {
            // A dead observer throws IllegalStateException on removal, so the view's current
            // observer is fetched instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            } else {
                view.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        }
    }
}
