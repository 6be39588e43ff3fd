package com.lorrerel.profinanceapi.boxes

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.events.NewsEvent
import com.lorrerel.profinanceapi.pfix.messages.NewsMessage
import com.lorrerel.profinanceapi.records.NewsFeed
import com.lorrerel.profinanceapi.records.NewsItem
import java.util.concurrent.ConcurrentHashMap

/** The news items of each news route, latest first. */
class NewsBox {
    private val items = ConcurrentHashMap<Int, List<NewsItem>>()

    /** The routes the server marks as news routes, by id. */
    fun getFeeds(): List<NewsFeed> = ServerApi.dataCache.routeCache.routes.values
        .filter { it.isNewsRoute }.sortedBy { it.routeId }.map { NewsFeed(it.routeId, it.name ?: "") }

    fun getItems(routeId: Int): List<NewsItem> = items[routeId] ?: emptyList()

    fun find(routeId: Int?, newsId: Long): NewsItem? =
        (if (routeId != null) getItems(routeId) else items.values.flatten()).firstOrNull { it.id == newsId }

    /** Asks for the route's news of the last week. */
    fun requestNews(routeId: Int) {
        val now = System.currentTimeMillis()
        ServerApi.requestManager.sendNewsRequest(0, intArrayOf(routeId), now - 7 * 86_400_000L, now)
    }

    /** Action 0 subscribes the routes to new items, 1 unsubscribes. */
    fun subscribe(routeIds: IntArray, action: Byte) {
        if (routeIds.isNotEmpty()) {
            ServerApi.requestManager.sendNewsSubscribeRequest(routeIds, action)
        }
    }

    fun newsMessageProcess(message: NewsMessage) {
        val item = NewsItem(message.newsId, message.routeId, message.time, message.title, message.body)
        items[item.routeId] = (getItems(item.routeId).filter { it.id != item.id } + item).sortedByDescending { it.time }
        ServerApi.eventBus.post(NewsEvent(item))
    }
}
