/*
 * Looks up the chart toolbar icons through ContextCompat, resolved against the given context's
 * theme. Each call asks the resources for the drawable again and may return null.
 */
package com.lorrerel.view.customViews.images

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lorrerel.utradedelta.R

/** The app's icons by screen. */
object ImageResourceWrapper {
    object ChartIcons {
        @JvmStatic
        fun getChartDrawings(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_chart_drawings)

        @JvmStatic
        fun getChartAnyTradeOrder(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_chart_any_trade_order)

        @JvmStatic
        fun getChartIndicators(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_chart_indicators)

        @JvmStatic
        fun getChartCrossHair(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_chart_cross_hair)

        @JvmStatic
        fun getChartBurgerMenu(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_chart_burger_menu)
    }
}
