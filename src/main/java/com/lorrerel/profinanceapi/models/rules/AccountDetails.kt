package com.lorrerel.profinanceapi.models.rules

import com.lorrerel.profinanceapi.pfix.messages.RuleMessage

/** The rules that apply to an account, by key, and the name of its asset. */
class AccountDetails {
    val rules = HashMap<String, RuleMessage>()
    private var assetName: String? = null

    fun addRule(rule: RuleMessage) {
        rules[rule.ruleKey] = rule
    }

    fun getAssetName() = assetName

    fun setAssetName(assetName: String?) {
        this.assetName = assetName
    }
}
