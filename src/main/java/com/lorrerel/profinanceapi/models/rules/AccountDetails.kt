package com.lorrerel.profinanceapi.models.rules

import com.lorrerel.profinanceapi.pfix.messages.RuleMessage

/** The rules that apply to an account, by key, and the name of its asset. */
class AccountDetails {
    val rules = HashMap<String, RuleMessage>()
    private var assetName: String? = null

    fun addRule(rule: RuleMessage) {
        rules[rule.ruleKey] = rule
    }

    /** An instrument group is available unless a rule of the account forbids it. */
    fun isGroupAvailable(groupId: Int) = !rules.containsKey("$FORBIDDEN_GROUP$groupId")

    fun getAssetName() = assetName

    /** The app may be locked with a passcode or a PIN when the account's rules allow it. */
    fun isPasscodeAllowed() = rules.containsKey(FUNCTION_PASSCODE)

    fun isPinAllowed() = rules.containsKey(FUNCTION_PIN)

    /** Several positions of one instrument (hedging) when the account's rules allow it. */
    fun isHedgingAllowed() = rules.containsKey(FUNCTION_HEDGING)

    fun setAssetName(assetName: String?) {
        this.assetName = assetName
    }

    /** The account's limits by index: the first is how many symbols a watch-list may hold (-1 or none: no limit), the value of its WATCHLIST_LIMIT rule. */
    fun limits(): List<Int> = listOfNotNull(rules[WATCHLIST_LIMIT]?.value?.toIntOrNull())

    companion object {
        const val WATCHLIST_LIMIT = "WATCHLIST_LIMIT"
        const val FORBIDDEN_GROUP = "FORBIDDEN_GROUP_"
        const val FUNCTION_PASSCODE = "FUNCTION_PASSCODE"
        const val FUNCTION_PIN = "FUNCTION_PIN"
        const val FUNCTION_HEDGING = "FUNCTION_HEDGING"
        /** The account's trading rules and limits (TradingRules, AccountLimits): rules that forbid, and one that allows. */
        const val FORBIDDEN_TRADING = "FORBIDDEN_TRADING"
        const val FORBIDDEN_USER_TRADING = "FORBIDDEN_USER_TRADING"
        const val FORBIDDEN_SLTP = "FORBIDDEN_SLTP"
        const val FORBIDDEN_INSTRUMENT = "FORBIDDEN_INSTRUMENT_"
        const val FORBIDDEN_SYMBOL_INFO = "FORBIDDEN_SYMBOL_INFO"
        const val FUNCTION_ALWAYS_TRADABLE = "FUNCTION_ALWAYS_TRADABLE"
    }
}
