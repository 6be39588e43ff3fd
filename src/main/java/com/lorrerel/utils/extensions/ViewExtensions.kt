@file:JvmName("ViewExtensionsKt")

package com.lorrerel.utils.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorrerel.utradedelta.R
import java.lang.ref.WeakReference

/** Once anchor is laid out, gives the views the width of the widest of them (labels lined up in columns). */
fun setEqualWidth(anchor: View, vararg views: WeakReference<out View>) {
    anchor.post {
        val all = views.mapNotNull { it.get() }
        val width = all.map { it.width }.max() ?: return@post
        all.forEach { it.layoutParams = it.layoutParams.apply { this.width = width } }
    }
}

fun View.setMarginBottom(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = margin
        layoutParams = it
    }
}

/** The banner's text for exploring without a login. */
fun TextView.applyWarningText(context: Context) {
    text = context.getString(R.string.watchlist_explore_warning)
}
