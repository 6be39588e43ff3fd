package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.models.keys.SymbolID

/** What a quote history request asks for; callers so far read its symbol. */
class QuoteHistoryParam(val instrument: SymbolID)
