package com.lorrerel.profinanceapi.models.messages

import com.lorrerel.profinanceapi.enums.SubscribeLevel
import com.lorrerel.profinanceapi.records.Account
import com.lorrerel.profinanceapi.records.Instrument
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.profinanceapi.models.records.Quote
import com.lorrerel.profinanceapi.records.SnapshotCount
import com.lorrerel.profinanceapi.pfix.messages.MarginCheckMessage

// The events the library posts on its EventBus, one class each.

class AccountChangedEvent(val account: Account)

/** A new instrument came in; requestId is the instrument request's that asked for it, if one did. */
class ExchangeChangedEvent(val exchangeId: Int, val instrument: Instrument, val requestId: Int? = null) {
    fun requestId() = requestId
}

class OrderChangedEvent(val order: Order)

class OrderRemovedEvent(val order: Order)

/** The session's reconnect steps, the trading status, a refresh of the trading data and the portfolio's assets, as the screens listen for them. */
class SessionEvent(val type: ReconnectEvent)

class StatusEvent

class RefreshEvent

class PortfolioAssetsMessage

class MarketUpdateEvent

class SessionConnectedEvent

/** The answer to a margin check, with the margin per margin group. */
class MarginGroupsMessage(val data: MarginCheckMessage)

class PositionAddedEvent(val position: Position)

class PositionRemovedEvent(val position: Position)

class PositionUpdatedEvent(val position: Position)

class SymbolInfoUpdatedEvent(val quote: Quote, val level: SubscribeLevel) {
    val symbolInfo get() = quote.symbolInfo
}

class QuoteEvent(val quote: Quote) {
    val level get() = SubscribeLevel.QUOTE_LEVEL1
}

class SnapshotCountEvent(val snapshotCount: SnapshotCount)

/** The app's settings changed: the screens that show them refresh. */
class SettingsChangedEvent

/** A reconnect has finished and the session's data is loaded again. */
class ReconnectFinishedEvent

enum class ReconnectEvent {
    RECONNECT,
    END_OF_RECONNECT,
    PASSWORD_CHANGE_OK,
    PASSWORD_CHANGE_NEED_VERIFICATION,
    PASSWORD_CHANGE_VERIFICATION_ERROR,
    TRADE_ALLOWED,
    EXTERNAL_LINK_UPDATED
}

/** An account operation changed the account's positions (the positions list rebuilds on it). */
typealias PositionsChangedEvent = com.lorrerel.profinanceapi.models.events.PositionChangedEvent

/** The portfolio's statistics came: what shows them refreshes. */
typealias PortfolioUpdatedEvent = com.lorrerel.profinanceapi.models.events.PortfolioStatisticsEvent
