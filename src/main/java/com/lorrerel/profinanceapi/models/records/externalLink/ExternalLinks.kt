package com.lorrerel.profinanceapi.models.records.externalLink

import com.google.gson.Gson

/** The broker's external links (branding BRANDING_TOOLS), a JSON array of title and url. */
class ExternalLinks {
    var links: List<Link> = emptyList()
        private set

    fun parse(value: String?) {
        links = if (value.isNullOrBlank()) emptyList() else Gson().fromJson(value, Array<Link>::class.java).toList()
    }

    class Link(val title: String?, val url: String?)
}
