package com.lorrerel.profinanceapi.records

/** A news route of the server, shown as a feed. */
class NewsFeed(val routeId: Int, val name: String)

/** A news item of a feed, with its body. */
class NewsItem(val id: Long, val routeId: Int, val time: Long, val title: String, val body: String)
