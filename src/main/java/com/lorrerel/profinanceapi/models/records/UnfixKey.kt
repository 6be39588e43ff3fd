package com.lorrerel.profinanceapi.models.records

/** The filter of a request for the non-fixed instrument list: searched text, instrument types and exchanges. */
data class UnfixKey(private val text: String, val typeIds: Set<Int>, val exchanges: Set<String>) {
    fun searchText() = text
}
