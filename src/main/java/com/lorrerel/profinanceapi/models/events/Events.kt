package com.lorrerel.profinanceapi.models.events

import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.messages.ReconnectEvent
import com.lorrerel.profinanceapi.records.Instrument
import com.lorrerel.profinanceapi.pfix.messages.PositionMessage
import com.lorrerel.profinanceapi.pfix.messages.Quote3Message
import com.lorrerel.profinanceapi.pfix.messages.SubscribeInstrumentMessageResponce

// Stand-ins: the events the library posts on its EventBus, one class each.

class Quote3ReceivedEvent(val symbolId: SymbolID, val message: Quote3Message)

class InstrumentUpdateEvent(val symbolId: SymbolID, val message: SubscribeInstrumentMessageResponce)

class InstrumentChangedEvent(val instrument: Instrument)

class ExternalLinkEvent(val event: ReconnectEvent)

class AccountsChangedEvent

class PositionChangedEvent(val message: PositionMessage)

class ReportRecordEvent(val reportRecord: com.lorrerel.profinanceapi.pfix.parsers.ReportRecord)
