/*
 * Adds one equally wide tab for each feed and keeps the feeds in a list that matches the tabs by
 * index. Tapping a tab marks it and tells the listener. Calling selectFeed from code only marks
 * the tab, unless notify is set.
 */
package com.lorrerel.view.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrerel.profinanceapi.records.NewsFeed
import com.lorrerel.utradedelta.R

/** A strip of tabs, one per news feed; the selected tab is marked. */
class NewsFeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnNewsFeedListener {
        fun onFeedSelected(feed: NewsFeed)
    }

    /**
     * Entry i belongs to child view i; only addFeed and clearFeeds change the list and the views,
     * and each changes both, which keeps them in step.
     */
    private val feeds = mutableListOf<NewsFeed>()
    private var listener: OnNewsFeedListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setOnNewsFeedListener(listener: OnNewsFeedListener?) {
        this.listener = listener
    }

    fun clearFeeds() {
        feeds.clear()
        removeAllViews()
    }

    fun addFeed(feed: NewsFeed) {
        feeds.add(feed)
        // With zero width and weight 1, the tabs split the strip evenly.
        addView(TextView(context).apply {
            text = feed.name
            gravity = Gravity.CENTER
            setPadding(16, 16, 16, 16)
            setTextColor(context.getColor(R.color.text))
            setOnClickListener { selectFeed(feed, true) }
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** Marks the feed's tab; notify tells the listener. */
    fun selectFeed(feed: NewsFeed, notify: Boolean = false) {
        for (i in feeds.indices) {
            // Tabs are matched by routeId, so another object with the same routeId still marks the
            // tab, and every tab that shares that routeId is marked.
            getChildAt(i).setBackgroundColor(context.getColor(if (feeds[i].routeId == feed.routeId) R.color.accent else R.color.transparent))
        }
        if (notify) {
            listener?.onFeedSelected(feed)
        }
    }
}
