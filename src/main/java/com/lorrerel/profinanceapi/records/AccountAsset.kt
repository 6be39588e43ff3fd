package com.lorrerel.profinanceapi.records

/** An asset of an account with its balance; index -1 until the account holds it. */
class AccountAsset {
    var accountId = 0
    var index = -1
    var assetId: Int? = null
    var balance: Double? = null
    var tradedQty: Double? = null
    var todayTradedQty: Double? = null
}
