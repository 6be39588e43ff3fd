/*
 * Thin Kotlin extensions that forward to the app's Java-facing helpers (RecyclerViewExtensionsKt,
 * ThemeAttributes, ActivityUiKt, CommonKt) or to plain Android calls for keyboard, fragments,
 * layout and animation. The nullable Activity receivers make the full-screen calls do nothing
 * without an activity.
 */
package com.lorrerel.utils.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.MainApp

/** Kotlin forms of the screen helpers that the chart screen calls. */
fun RecyclerView.clear() = RecyclerViewExtensionsKt.clear(this)

/**
 * Jumps to whatever position is passed, without smooth scrolling.
 */
fun RecyclerView.scrollToTop(position: Int) = scrollToPosition(position)

fun Context.getColorFromAttr(attr: Int): Int = ThemeAttributes.getColor(this, attr)

/** Leaves the immersive mode: the system bars show again. */
fun Activity?.hideFullScreen() {
    this?.let { ActivityUiKt.showNavigationBar(it) }
}

/**
 * Enters immersive mode by hiding the navigation bar.
 */
fun Activity?.showFullScreen() {
    this?.let { ActivityUiKt.hideNavigationBar(it) }
}

fun Activity.setFixedOrientation(isTablet: Boolean) = ActivityUiKt.setOrientation(this, isTablet)

fun isTablet(): Boolean = MainApp.Companion.isTablet()

fun Fragment.hideKeyboard() {
    // Without a view, before onCreateView or after onDestroyView, there is no window token, so
    // nothing happens.
    val view = view ?: return
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun FragmentManager.replaceFragment(fragment: Fragment, containerId: Int) {
    // commit runs asynchronously and adds nothing to the back stack, so Back doesn't undo the
    // swap.
    beginTransaction().replace(containerId, fragment).commit()
}

fun View.setLayoutWidth(width: Int) {
    // Reassigning layoutParams, not just changing them, makes the view request a new layout.
    layoutParams = layoutParams.apply { this.width = width }
}

/**
 * Both callbacks default to doing nothing; repeats are ignored.
 */
fun View.playAnimation(animationId: Int, onAnimationStart: () -> Unit = {}, onAnimationEnd: () -> Unit = {}) {
    startAnimation(AnimationUtils.loadAnimation(context, animationId).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = onAnimationStart()
            override fun onAnimationEnd(animation: Animation) = onAnimationEnd()
            override fun onAnimationRepeat(animation: Animation) {}
        })
    })
}

/** Runs the block on a tablet (CommonKt.isTablet); isTabletDevice is the screen's plain check. */
fun isTablet(tablet: () -> Unit): Boolean = CommonKt.isTablet(tablet)

fun isTabletDevice(): Boolean = isTablet()
