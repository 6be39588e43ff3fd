package com.lorrerel.view.main.chart

import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.utradedelta.R

/** The chart's drawer: the side menu's width, and its detail pane over the menu's list. */

/** The drawer opens from the chart's buttons only; a swipe doesn't open it. */
fun Fragment.initSideMenuLayout(isTablet: Boolean) {
    view?.findViewById<DrawerLayout>(R.id.drawer_layout)?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    // The presenter goes back to the main entries when the drawer closes: the list shows them again.
    view?.findViewById<DrawerLayout>(R.id.drawer_layout)?.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerClosed(drawerView: View) {
            view?.findViewById<RecyclerView>(R.id.chartSideMenuList)?.adapter?.notifyDataSetChanged()
        }
    })
    // The detail pane hides once its fragment leaves, uncovering the menu's list, and shows with the next one.
    view?.findViewById<ViewGroup>(R.id.detailContainer)?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            parent.visibility = View.VISIBLE
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if ((parent as ViewGroup).childCount == 0) parent.visibility = View.GONE
        }
    })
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
