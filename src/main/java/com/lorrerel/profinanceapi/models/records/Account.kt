package com.lorrerel.profinanceapi.models.records

/** Stand-in: a trading account of the user. */
class Account(val accountId: Int) {
    var spreadGroupId = 0
    var marginWarningLevel = 0.0
    val spreadGroupKey: Int get() = spreadGroupId
}
