package com.lorrerel.profinanceapi.managers.repository

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.boxes.DataCache
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.records.Account
import com.lorrerel.profinanceapi.models.records.Quote
import com.lorrerel.profinanceapi.pfix.messages.AccountGroupMessage
import com.lorrerel.profinanceapi.pfix.messages.Quote2Message
import java.util.concurrent.ConcurrentHashMap

/** Stand-in: holds the library's caches and boxes. */
class RepositoryManager {
    val dataCache: DataCache get() = ServerApi.dataCache
    val accountData = AccountData()
    val quoteRepository = QuoteRepository()

    /** The selected account with its account group (spread levels), and the groups by key. */
    class AccountData {
        val account: Account? get() = ServerApi.dataCache.accountCache.currentAccount
        val accountGroups = ConcurrentHashMap<Int, AccountGroupMessage>()
        val accountGroup: AccountGroupMessage? get() = account?.let { accountGroups[it.spreadGroupKey] }
    }

    /** The last level-2 bid and ask entries, and the merged quote of each symbol. */
    class QuoteRepository {
        var bidQuote: Quote2Message? = null
        var askQuote: Quote2Message? = null
        val quotes = ConcurrentHashMap<SymbolID, Quote>()

        fun updateQuote(quote: Quote) {
            quotes[quote.symbolInfo.symbolId] = quote
        }
    }
}
