/*
 * Keeps the items of the chosen news feed in newsItems and tells NewsView how to redraw them.
 * onViewResumed reads the feeds and keeps the previous feed if it is still there. It then
 * subscribes to news events for that feed, calls the box's subscribe for all feeds, and loads the
 * feed. onViewPaused drops the event subscription and calls subscribe again with 1. Each reload
 * replaces newsItems with the box's items for the feed and reports how many were added.
 */
package com.lorrerel.view.main.news.newsList

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.boxes.NewsBox
import com.lorrerel.profinanceapi.models.events.NewsEvent
import com.lorrerel.profinanceapi.records.NewsFeed
import com.lorrerel.profinanceapi.records.NewsItem
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.DateFormat

/**
 * The items of the selected news feed, latest first; new items come in while the screen is shown.
 * openNewsDetail opens an item (the main router's goToNewsDetail).
 */
class NewsPresenter(private val newsBox: NewsBox, private val openNewsDetail: (Int?, Long) -> Unit) : BaseMvpPresenterImpl<NewsView>() {
    private val newsItems = mutableListOf<NewsItem>()
    private var feeds = emptyList<NewsFeed>()
    private var currentFeed: NewsFeed? = null
    private val disposables = CompositeDisposable()
    private val timeFormat: DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

    fun getNewsItems(): List<NewsItem> = newsItems

    /** How the rows show the items' times. */
    fun getTimeFormat() = timeFormat

    fun onViewResumed() {
        feeds = newsBox.getFeeds()
        // Matching on routeId keeps a feed chosen before a pause selected. If that feed is gone,
        // the first feed is used; with no feeds, currentFeed is null and no feed list is shown.
        currentFeed = feeds.firstOrNull { it.routeId == currentFeed?.routeId } ?: feeds.firstOrNull()
        currentFeed?.let { view?.showFeedsList(feeds, it) }
        // The filter reads currentFeed as each event arrives, so selectFeed changes which events
        // pass without a new subscription.
        disposables.add(ServerApi.eventBus.observe(NewsEvent::class.java)
            .filter { it.item.routeId == currentFeed?.routeId }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showItems() })
        // The feeds' route ids are sent with 0 here and with 1 in onViewPaused, which reuses the
        // feeds list read here.
        newsBox.subscribe(feeds.map { it.routeId }.toIntArray(), 0)
        loadFeed()
    }

    fun onViewPaused() {
        // clear disposes the subscriptions but keeps the container usable, so the next
        // onViewResumed can add to it again.
        disposables.clear()
        newsBox.subscribe(feeds.map { it.routeId }.toIntArray(), 1)
    }

    fun selectFeed(feed: NewsFeed) {
        currentFeed = feed
        loadFeed()
    }

    fun openNewsItem(item: NewsItem) = openNewsDetail(item.routeId, item.id)

    private fun loadFeed() {
        // Emptying newsItems first makes showItems count every item of the new feed as added.
        newsItems.clear()
        view?.updateAllList()
        showItems()
        // Items the box already holds are shown first, before requestNews is sent for the feed.
        currentFeed?.let { newsBox.requestNews(it.routeId) }
    }

    /** Items that came in go on top of the list. */
    private fun showItems() {
        val items = currentFeed?.let { newsBox.getItems(it.routeId) } ?: emptyList()
        // Only growth is counted. With 5 items shown and 7 in the box, added is 2 and
        // updateNewsRange(2) is called. If the box holds fewer items, added is negative and no
        // range update is sent.
        val added = items.size - newsItems.size
        newsItems.clear()
        newsItems.addAll(items)
        if (added > 0) {
            view?.updateNewsRange(added)
        }
        view?.setVisiblePlaceholder(newsItems.isEmpty())
        // The title gets both the item count and the number of feeds.
        view?.showTitleCount(newsItems.size, feeds.size)
    }
}
