package com.lorrerel.utils

import com.lorrerel.profinanceapi.records.AssetAccountGroup

/** Amounts with the currency they are counted in. */
object Descriptions {
    @JvmStatic
    fun describe(amount: String, group: AssetAccountGroup): String = group.assetType?.name?.let { "$amount $it" } ?: amount

    /** An operation's amount with the currency of its account's asset group. */
    @JvmStatic
    fun describe(amount: String, operation: com.lorrerel.profinanceapi.records.MarketOperation): String =
            operation.account?.assetAccountGroup?.let { describe(amount, it) } ?: amount
}

/** The portfolio performance screen's form of Descriptions.describe. */
fun addCurrency(amount: String, group: AssetAccountGroup): String = Descriptions.describe(amount, group)
