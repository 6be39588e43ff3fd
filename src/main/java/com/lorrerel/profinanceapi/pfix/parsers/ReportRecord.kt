package com.lorrerel.profinanceapi.pfix.parsers

/** A report the server sends in parts: its header and the rows of all parts. */
class ReportRecord {
    var reportId = 0L
    var templateId = 0
    var header: String? = null
    var rows: MutableList<String> = ArrayList()
}
