package com.lorrerel.profinanceapi.managers.repository

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.boxes.AccountBox
import com.lorrerel.profinanceapi.boxes.InstrumentBox
import com.lorrerel.profinanceapi.boxes.NewsBox
import com.lorrerel.profinanceapi.boxes.PasswordBox
import com.lorrerel.profinanceapi.boxes.PortfolioMessageHandler
import com.lorrerel.profinanceapi.boxes.ProductBox
import com.lorrerel.profinanceapi.boxes.QuoteProcessor
import com.lorrerel.profinanceapi.boxes.ReportBox
import com.lorrerel.profinanceapi.boxes.SnapshotBox
import com.lorrerel.profinanceapi.boxes.SubscribeBox
import com.lorrerel.profinanceapi.boxes.SymbolBox
import com.lorrerel.profinanceapi.pfix.connector.PFixConnector
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage
import com.lorrerel.profinanceapi.models.boxes.DataCache
import com.lorrerel.profinanceapi.models.boxes.OrderBox
import com.lorrerel.profinanceapi.models.boxes.PositionBox
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.enums.PortfolioMetric
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.records.Account
import com.lorrerel.profinanceapi.records.InvestorAssignment
import com.lorrerel.profinanceapi.records.ManagerRecord
import com.lorrerel.profinanceapi.records.PortfolioAllocation
import com.lorrerel.profinanceapi.records.PortfolioModel
import com.lorrerel.profinanceapi.records.PortfolioStatistics
import com.lorrerel.profinanceapi.models.records.Quote
import com.lorrerel.profinanceapi.pfix.messages.AccountGroupMessage
import com.lorrerel.profinanceapi.pfix.messages.Quote2Message
import java.util.concurrent.ConcurrentHashMap

/** Holds the library's caches and boxes. */
class RepositoryManager {
    val dataCache: DataCache get() = ServerApi.dataCache
    /** The cache the session's messages go to. */
    val activeDataCache: DataCache get() = ServerApi.dataCache
    val accountBox by lazy { AccountBox() }
    val instrumentBox by lazy { InstrumentBox(ServerApi.dataCache) }
    val positionBox by lazy { PositionBox() }
    val orderBox = OrderBox()
    val passwordBox = PasswordBox()
    /** Makes the symbols of the instruments. */
    val symbolBox by lazy { SymbolBox() }
    val accountData = AccountData()
    val quoteRepository = QuoteRepository()
    private val portfolio = PortfolioRepository()
    private val managers = ManagersRepository()

    val subscribeBox by lazy { SubscribeBox(dataCache) }
    val quoteProcessor by lazy { QuoteProcessor(dataCache) }
    val snapshotBox by lazy { SnapshotBox() }
    val reportBox by lazy { ReportBox() }
    val productBox by lazy { ProductBox() }
    val newsBox by lazy { NewsBox() }
    val portfolioBox by lazy { PortfolioMessageHandler() }
    /** The performance screen's name for the portfolio box. */
    val portfolioService get() = portfolioBox
    val accountRepository: DataCache.AccountCache get() = dataCache.accountCache
    val connectionRepository = ConnectionRepository()

    fun portfolio() = portfolio

    fun instrumentBox() = instrumentBox

    fun dataCache() = dataCache

    fun managers() = managers

    /** The cache under the names the positions list reads (positions, symbols and accounts), and the position trades. */
    val repository get() = dataCache
    val accounts get() = dataCache.accounts
    val tradeManager by lazy { com.lorrerel.profinanceapi.managers.TradeManager() }

    /** Portfolio models, the metrics' statistics and the portfolio's accounts and their investors. */
    class PortfolioRepository {
        private val portfolioModels = ConcurrentHashMap<Int, PortfolioModel>()
        private val metricStatistics = ConcurrentHashMap<PortfolioMetric, PortfolioStatistics>()
        private val subscriptions = ConcurrentHashMap<SymbolID, SymbolInfo>()
        private val accounts = ConcurrentHashMap<Int, Account>()
        private val accountInvestors = ConcurrentHashMap<Int, InvestorAssignment>()

        fun portfolioModels() = portfolioModels
        fun metricStatistics() = metricStatistics
        fun subscriptions() = subscriptions
        fun accounts() = accounts
        fun accountInvestors() = accountInvestors
        fun clear() {
            portfolioModels.clear(); metricStatistics.clear(); subscriptions.clear(); accounts.clear(); accountInvestors.clear()
        }
    }

    /** The routes and the session's connector, whose data node carries the data requests. */
    class ConnectionRepository {
        val routes: ConcurrentHashMap<Int, RouteMessage> get() = ServerApi.dataCache.routeCache.routes
        val session: PFixConnector? get() = ServerApi.connectionManager.connector
    }

    /** What managers see: their records, the investors' assignments and the portfolios' allocations. */
    class ManagersRepository {
        private val managerRecords = ConcurrentHashMap<Int, ManagerRecord>()
        private val investorAssignments = ConcurrentHashMap<Int, InvestorAssignment>()
        private val portfolioAllocations = ConcurrentHashMap<Int, PortfolioAllocation>()

        fun managerRecords() = managerRecords
        fun investorAssignments() = investorAssignments
        fun portfolioAllocations() = portfolioAllocations
        fun clear() {
            managerRecords.clear(); investorAssignments.clear(); portfolioAllocations.clear()
        }
    }

    /** The selected account with its account group (spread levels), and the groups by key. */
    class AccountData {
        val account: Account? get() = ServerApi.dataCache.accountCache.currentAccount
        val accountGroups: ConcurrentHashMap<Int, AccountGroupMessage> get() = ServerApi.dataCache.accountGroups
        val accountGroup: AccountGroupMessage? get() = account?.let { accountGroups[it.spreadGroupKey] }
    }

    /** The last level-2 bid and ask entries, and the merged quote of each symbol. */
    class QuoteRepository {
        var bidQuote: Quote2Message? = null
        var askQuote: Quote2Message? = null
        val quotes = ConcurrentHashMap<SymbolID, Quote>()

        /** A new quote of a symbol with open positions moves their P/L: the portfolio screens redraw their values (PortfolioAssetsMessage). */
        fun updateQuote(quote: Quote) {
            quotes[quote.symbolInfo.symbolId] = quote
            if (ServerApi.dataCache.positionsDictionary.values.any { it.symbolId == quote.symbolInfo.symbolId }) {
                ServerApi.eventBus.post(com.lorrerel.profinanceapi.models.messages.PortfolioAssetsMessage())
            }
        }
    }

    /** The instruments as the lookup asks for them: the symbol box with its non-fixed lists. */
    fun instruments() = symbolBox
}
