package com.lorrerel.profinanceapi.records

/** A price alert as RequestManager sends it; the alert screens add what they read. */
class Alert {
    var alertId = 0L
    var accountId = 0
    var message: String? = null
    var expirationTime = 0L
}
