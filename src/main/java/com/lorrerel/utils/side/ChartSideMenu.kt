/*
 * Each entry carries the string resource of its menu title.
 */
package com.lorrerel.utils.side

import com.lorrerel.utradedelta.R

/** The chart's side menu: the main entries, and the styles under CHART_STYLE. */
enum class ChartSideMenu(val titleResId: Int) {
    CHART_STYLE(R.string.chart_menu_style),
    CHART_TEMPLATE(R.string.chart_menu_template),
    CHART_SETTING(R.string.chart_menu_setting),
    CHART_STYLE_LINE(R.string.chart_style_line),
    CHART_STYLE_BAR(R.string.chart_style_bar),
    CHART_STYLE_CANDLES(R.string.chart_style_candles),
    CHART_STYLE_DOTS(R.string.chart_style_dots),
    CHART_STYLE_DOTS_LINE(R.string.chart_style_dots_line),
    CHART_STYLE_HISTOGRAM(R.string.chart_style_histogram),
    CHART_STYLE_AREA(R.string.chart_style_area);

    companion object {
        /**
         * Listed by hand, so a new top-level entry must be added here.
         */
        val MAIN = listOf(CHART_STYLE, CHART_TEMPLATE, CHART_SETTING)
        /**
         * Picked by name prefix in declaration order, so a new CHART_STYLE_ constant joins
         * automatically, while CHART_STYLE itself has no trailing underscore and stays out.
         */
        val STYLES = values().filter { it.name.startsWith("CHART_STYLE_") }
    }
}
