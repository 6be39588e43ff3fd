package com.lorrerel.profinanceapi.models.boxes

import com.lorrerel.profinanceapi.models.keys.PositionBalanceID
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.records.Account
import com.lorrerel.profinanceapi.models.records.Order
import com.lorrerel.profinanceapi.models.records.Position
import com.lorrerel.profinanceapi.models.records.PositionBalance
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.models.keys.SymbolLevelKey
import com.lorrerel.profinanceapi.pfix.group.SubscribeGroupBean
import com.lorrerel.profinanceapi.records.SubscriptionKey
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** Stand-in: the library's cache of what the server sent in this session. */
class DataCache {
    val symbolMap = ConcurrentHashMap<SymbolID, SymbolInfo>()
    val accounts = ConcurrentHashMap<Int, Account>()
    val ordersDictionary = ConcurrentHashMap<Long, Order>()
    val positionsDictionary = ConcurrentHashMap<Long, Position>()
    val subPositionsDictionary = ConcurrentHashMap<Long, Position>()
    val positionBalancesDictionary = ConcurrentHashMap<PositionBalanceID, PositionBalance>()
    val marginStatusByAccount = ConcurrentHashMap<Int, com.lorrerel.profinanceapi.records.MarginStatus>()
    val subscribeStatuses = ConcurrentHashMap<SymbolLevelKey, Short>()
    val subscribedInstruments = ConcurrentHashMap<SubscriptionKey, SubscribeGroupBean>()
    val subscriptionOwners = ConcurrentHashMap<SubscriptionKey, WeakHashMap<Any, Boolean>>()
    val dayIndexes = HashSet<Int>()
    val instrumentGroups = ConcurrentHashMap<Int, com.lorrerel.profinanceapi.core.instruments.InstrumentGroup>()
}
