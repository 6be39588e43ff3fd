package com.lorrerel.view.main.chart

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.lorrerel.utradedelta.R

/** The chart's drawer: the side menu's width, and its detail pane over the menu's list. */

/** The drawer opens from the chart's buttons only; a swipe doesn't open it. */
fun Fragment.initSideMenuLayout(isTablet: Boolean) {
    view?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    updateSideMenuLayout(isTablet)
}

/** A tablet's side menu takes half the screen's width, a phone's four fifths. */
fun Fragment.updateSideMenuLayout(isTablet: Boolean) {
    val menu = view?.findViewById<View>(R.id.chartMenuMain) ?: return
    val width = resources.displayMetrics.widthPixels
    menu.layoutParams = menu.layoutParams.apply { this.width = if (isTablet) width / 2 else width * 4 / 5 }
}

/** The detail pane shows over the list, for the fragment that goes into it. */
fun Fragment.prepareSideMenu() {
    view?.findViewById<View>(R.id.detailContainer)?.visibility = View.VISIBLE
}
