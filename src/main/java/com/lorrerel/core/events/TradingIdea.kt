package com.lorrerel.core.events

import android.graphics.Bitmap
import java.util.Date

/** A trading idea as its screens show it; colorResId is a theme attribute, sideViewId the side arrow's view id. */
class TradingIdea(
    val id: Long, val symbolName: String, val title: String, val subtitle: String, val highlighted: Boolean,
    val bitmap: Bitmap?, val ideaInfo: String, val date: Date, val pairName: String,
    val colorResId: Int, val iconResId: Int, val sideViewId: Int, val precision: Int
)
