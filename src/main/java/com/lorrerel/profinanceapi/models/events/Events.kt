package com.lorrerel.profinanceapi.models.events

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.messages.ReconnectEvent
import com.lorrerel.profinanceapi.records.Instrument
import com.lorrerel.profinanceapi.pfix.messages.PositionMessage
import com.lorrerel.profinanceapi.pfix.messages.Quote3Message
import com.lorrerel.profinanceapi.pfix.messages.SubscribeInstrumentMessageResponse

// The events the library posts on its EventBus, one class each.

/** The lookup screen names the instrument event under this package. */
typealias ExchangeChangedEvent = com.lorrerel.profinanceapi.models.messages.ExchangeChangedEvent

class Quote3ReceivedEvent(val symbolId: SymbolID, val message: Quote3Message)

class InstrumentUpdateEvent(val symbolId: SymbolID, val message: SubscribeInstrumentMessageResponse)

class InstrumentChangedEvent(val instrument: Instrument)

/** A change the session reports to the screens that show it, with its data (a page's address for EXTERNAL_LINK_UPDATED). */
class ExternalLinkEvent @JvmOverloads constructor(val type: ReconnectEvent, val data: Any? = null)

/** A currency's rate or details changed (by its code). */
class CurrencyUpdateEvent(val currency: String)

class AccountsChangedEvent

class PositionChangedEvent(val message: PFixAbstractMessage)

class ReportRecordEvent(val reportRecord: com.lorrerel.profinanceapi.pfix.parsers.ReportRecord)

class InvestorAssignmentEvent(val status: com.lorrerel.profinanceapi.enums.AssignmentStatus, val assignmentId: Int)

class MonthlyEvent(val requestId: Int, val accounts: Map<Long, com.lorrerel.profinanceapi.records.AccountPortfolioData>)

class PerformanceDataEvent(val requestId: Int, val points: List<com.lorrerel.profinanceapi.records.PerformancePoint>)

class PortfolioCancelEvent(val portfolioId: Int) {
    /** The performance screen's name: the portfolio an investor follows goes by the investor's id there. */
    val investorId get() = portfolioId
}

class PortfolioMetricEvent(val requestId: Int, val metric: com.lorrerel.profinanceapi.enums.PortfolioMetric)

class PortfolioModelRemovedEvent(val portfolioId: Int) {
    val investorId get() = portfolioId
}

class PortfolioStatisticsEvent(val message: com.lorrerel.profinanceapi.pfix.messages.PortfolioStatisticsMessage) {
    /** The performance screen's name for the statistics message (an account's allocation or return). */
    val allocation get() = message
}

/** The performance screen's name for the portfolio statistics event. */
typealias PortfolioAllocationEvent = PortfolioStatisticsEvent

class ReturnsEvent(val requestId: Int, val returns: List<com.lorrerel.profinanceapi.records.ReturnsEntry>)

class ProductDetailsEvent(val productId: Int)

class ProductStatusEvent(val productId: Int)

class ProductDocumentsEvent(val documents: List<com.lorrerel.profinanceapi.records.ProductDocument>)

class ProductSubscriptionsEvent(val requests: List<com.lorrerel.profinanceapi.models.records.ProductRequest>)

class NewsEvent(val item: com.lorrerel.profinanceapi.records.NewsItem)

class AlertsChangedEvent(val alertId: Int)

/** An instrument list the server sent for a lookup request (the reply carries the request id). */
class InstrumentListEvent(private val message: com.lorrerel.profinanceapi.pfix.messages.InstrumentListResponseMessage) {
    fun message() = message
}
