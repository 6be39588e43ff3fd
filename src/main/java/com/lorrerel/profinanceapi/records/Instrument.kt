package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.ExerciseStyle
import com.lorrerel.profinanceapi.enums.InstrumentType
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage
import com.lorrerel.profinanceapi.enums.LimitMeasureType
import com.lorrerel.profinanceapi.enums.SymbolProperty
import com.lorrerel.profinanceapi.pfix.group.ContractNote
import com.lorrerel.profinanceapi.pfix.group.ExpirationDateGroupBean
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * An instrument as the server describes it. barsType says what its bars are built from
 * (0 bid, 1 trades, 2 ask, 3 the middle). Its id is its key in the caches.
 */
class Instrument(var id: Int = 0) {
    constructor(instrumentId: Long) : this(instrumentId.toInt())
    val instrumentId: Long get() = id.toLong()
    val key: Int get() = id
    var name = ""
    var barsType: Byte = 0
    var isRestricted = false
    /** SymbolInfo.DeliveryType ordinal, -1 when the server gave none. */
    var deliveryMethod = -1
    /** TradingMode ordinal, and the key the account rules show or hide the instrument by. */
    var tradingMode = 0
    var visibilityKey: String? = null
    var continuousIndex = 0
    var continuousType = 0
    var linkedId = 0
    var instrumentGroupId = -1
    var typeId = -1
    var tradingExchange = ""
    var typeIds: List<Int> = emptyList()
    var exchangeIds: List<Int> = emptyList()
    val allIds: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    var localizations = ConcurrentHashMap<String, LocalizationItem>()
    val expirationGroups = ConcurrentHashMap<Long, ExpirationDateGroupBean>()
    val params = ConcurrentHashMap<SymbolProperty, String>()
    val properties = ConcurrentHashMap<String, String>()
    var isActive = false
    var symbol: String? = null
    var exerciseStyle: ExerciseStyle? = null
    var strikePrice = 0.0
    var factor = 1.0
    var decimals: Byte = 0
    var priceDecimals: Byte = 0
    var multiplier = 1
    var quoteDecimals: Byte = 0
    var minAmount = 0.0
    var maxAmount = 0.0
    var step = 0
    var currency: String? = null
    var currencyCode: String? = null
    var rate = 0f
    var period = 0L
    var level = 0
    var precision = 0
    var highLimit = 0.0
    var lowLimit = 0.0
    var measureType = LimitMeasureType.DISABLE
    var owner: String? = null
    var marginRate = 0.0
    var tickValue = 0.0
    var code: String? = null
    var roundMode = 0
    var tradeMode: Byte = 0
    /** How the instrument holds positions (PositionMode ordinal): its trade mode. */
    val positionMode: Byte get() = tradeMode
    var tradeStatus: Byte = 0
    var expiry: Date? = null
    var settlementPrice = 0.0
    var deliveryDate: Date? = null
    var settleMode: Byte = 0
    var leverage = 0
    var fullName: String? = null
    var volume = 0L
    var minAdjust = 0.0
    var priceType = 0
    var country = 0
    var timeFrame = 0
    var fraction = 0f
    var sector = 0
    /** The sector's name and the address of the instrument's image, from the server's instrument parameters. */
    val sectorName: String? get() = params[SymbolProperty.SECTOR]
    val imageKey: String? get() = params[SymbolProperty.IMAGE_KEY]
    var description: String? = null
    var session = 0
    var minVolume: Double? = null
    var maxVolume: Int? = null
    var nominalValue = 0L
    var underlyingSymbol: String? = null
    var baseCurrency: String? = null
    var quoteCurrency: String? = null
    var contractNotes: List<ContractNote>? = null
    var buyDate: Date? = null
    var isin: String? = null
    var settlementType = 0
    var swapInfo: List<PFixFieldSet>? = null
    var marginType = 0
    var underlierId = 0
    var tradeSessionStatusId = 0
    var tradeSessionStatusName: String? = null
    var groupName: String? = null
    var baseAssetId = 0
    var counterAssetId = 0
    var baseAsset: PFixAssetTypeMessage? = null
    var counterAsset: PFixAssetTypeMessage? = null
    val instrumentType: InstrumentType get() = InstrumentType.Companion().fromId(typeId)
    val limitMeasureType: LimitMeasureType get() = measureType
    /** The lot is the smallest amount traded. */
    val lotSize: Double get() = minAmount
    val exchange: String get() = tradingExchange
    /** The minimum price change, or one unit of the last decimal when the server gave none. */
    val tickSize: Double get() = if (minAdjust > 0) minAdjust else Math.pow(10.0, -precision.toDouble())
    val additionalInfo: MutableMap<String, String> get() = properties
    val tradeSessionId: Long get() = session.toLong()
    val groupId: Int get() = instrumentGroupId
    /** The routes the instrument came on in this session. */
    val routeIds: Set<Int> get() = ServerApi.connectionManager.connector?.instrumentRoutes?.get(id) ?: emptySet()
    val isFutures: Boolean get() = typeId == 3
    val isForward: Boolean get() = typeId == 7

    fun hasOptions() = typeId == 4

    /** The asset a buy delivers (the base currency) and the one a sell delivers (the quote currency). */
    fun getBuyAssetInfo(): PFixAssetTypeMessage? = baseCurrency?.let { ServerApi.dataCache.assetsByName[it] }

    fun getSellAssetInfo(): PFixAssetTypeMessage? = quoteCurrency?.let { ServerApi.dataCache.assetsByName[it] }
}
