package com.lorrerel.profinanceapi.models.records

import com.lorrerel.profinanceapi.enums.InstrumentType
import com.lorrerel.profinanceapi.enums.LimitMeasureType
import com.lorrerel.profinanceapi.enums.SubscribeLevel
import com.lorrerel.profinanceapi.enums.TradingMode
import com.lorrerel.profinanceapi.messagefactory.TradeSession
import com.lorrerel.profinanceapi.records.Account
import com.lorrerel.profinanceapi.records.RiskPlanEntry
import com.lorrerel.profinanceapi.utils.collections.IntKeyMap
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet
import com.lorrerel.profinanceapi.pfix.group.ContractNote
import com.lorrerel.profinanceapi.pfix.group.ExpirationDateGroupBean
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage
import com.lorrerel.profinanceapi.records.Instrument
import com.lorrerel.profinanceapi.utils.NumberFormatUtil
import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.util.TreeMap
import kotlin.math.roundToLong

/**
 * A tradable symbol, an instrument on a route, with its current quote. Prices move in
 * ticks of tickSize; a tick size table (price from which a tick size applies) overrides it.
 */
class SymbolInfo(val symbolId: SymbolID, var instrument: Instrument) {
    fun symbolId() = symbolId

    val quote = Quote(this)
    var name = ""
    var displayName = ""
    var description = ""
    var routeName = ""
    var precision = 2
    var tickSize = 0.01
    var tickSizeTable: TreeMap<Double, Double>? = null
    var highLimit = Double.NaN
    var lowLimit = Double.NaN
    var expirationDateGroup: ExpirationDateGroupBean? = null
    var subscriptionSymbolID: SymbolID? = symbolId
    val pipSettings = PipSettings(0.0001)
    val routeSettings = RouteSettings(false)
    val subscriptions = HashMap<SubscribeLevel, PFixFieldSet>()
    val options = Options()
    var route: RouteMessage? = null
    var instrumentType: InstrumentType? = null
    var isin: String? = null
    var limitMeasureType = LimitMeasureType.DISABLE
    var settlementType = 0
    var swapInfo: List<PFixFieldSet>? = null
    var currency: String? = null
    var lotSize: Double? = 1.0
    var exchange = ""
    var tradingMode = 0
    var marginType = 0
    var demoSymbol = false
    val additionalInfo = HashMap<String, String>()
    var strikePrice = 0.0
    var continuousSymbol: SymbolInfo? = null
    var underlier: Instrument? = null
    var tradingStatus: Byte = 0
    var pointValue: BigDecimal? = null
    var contractSize: BigDecimal? = null
    var initialMargin = Double.NaN
    var maintenanceMargin = Double.NaN
    var contractNotes: List<ContractNote>? = null
    var shortName: String? = null
    var monthCode: String? = null
    var contractMonth: Int? = null
    var contractYear: Int? = null
    var lastTradingDate: Long? = null
    var deliveryDate: Long? = null
    var firstTradingDate: Long? = null
    var noticeDate: Long? = null
    var settlementDate: Long? = null
    var maturityDate: Long? = null
    var expirationDate: Long? = null
    var settlementMethod = -1
    var tradeSessionStatusId = 0L
    var tradeSessionStatusName: String? = null

    constructor(route: RouteMessage, instrument: Instrument, symbolId: SymbolID) : this(symbolId, instrument) {
        this.route = route
    }

    fun setExpirationGroup(group: ExpirationDateGroupBean?) {
        expirationDateGroup = group
    }

    /** Values that follow from the others: the pip is the symbol's tick. */
    fun refresh() {
        pipSettings.pipSize = tickSize
    }

    /** The same symbol under another id (a continuous symbol), subscribed through this one. */
    fun copy(symbolId: SymbolID) = SymbolInfo(symbolId, instrument).also { copy ->
        javaClass.declaredFields.filter { !Modifier.isFinal(it.modifiers) && !Modifier.isStatic(it.modifiers) }.forEach { it.isAccessible = true; it.set(copy, it.get(this)) }
        copy.additionalInfo.putAll(additionalInfo)
        copy.subscriptionSymbolID = this.symbolId
    }
    // Trading rules of the symbol: its session, the operations (0 entry, 1 modify, 2 cancel) and order types
    // its route forbids, and its risk plans' entries by product type.
    var tradeSession: TradeSession? = null
    val sessionState = SessionState()
    val forbiddenOperations = HashSet<Int>()
    val forbiddenOrderTypes = HashSet<Int>()
    val riskPlans = HashMap<Int, IntKeyMap<RiskPlanEntry>>()
    val isTradable get() = instrument.tradingMode == TradingMode.MODE_TRADING_ALLOWED.ordinal
    val isForex get() = instrument.typeId == InstrumentType.FOREX.ordinal
    val isOption get() = instrument.typeId == InstrumentType.OPTIONS.ordinal

    fun isOperationAllowed(operation: Int, account: Account) = operation !in forbiddenOperations

    fun isOrderTypeAllowed(orderType: Int, account: Account) = orderType !in forbiddenOrderTypes

    /** The symbol may be traded and the account's rules let it trade. */
    fun isTradingAllowed(account: Account) = isTradable && account.tradingRules.isTradingAllowed

    fun getRiskPlanEntries(riskPlanId: Int) = riskPlans[riskPlanId]

    /** TIFs allowed by order type: allowedTifs[orderType][tif]. */
    val tifRules = TifRules()
    val details = Details()
    val isFutures get() = instrument.isFutures

    fun toPoints(price: Double): Long = (price / pipSettings.pipSize).roundToLong()

    /** The note of the price's range; without notes, one with the symbol's tick size at that price (not 1, to which order prices are rounded). */
    fun getContractNoteByPrice(price: BigDecimal) = contractNotes?.filter { it.lowLimit <= price.toDouble() }?.maxBy { it.lowLimit }
            ?: ContractNote().apply { setValue(com.lorrerel.profinanceapi.pfix.field.PFixField.FIELD_TICK_SIZE, tickSizeFor(price.toDouble())) }

    fun getContractNote(price: Double) = getContractNoteByPrice(BigDecimal.valueOf(price))

    fun getPriceFormat(price: Double) = PriceFormat(if (tickSizeFor(price) >= 1) 0 else NumberFormatUtil.scaleOf(tickSizeFor(price)).coerceAtLeast(precision))

    fun toTicks(price: Double): Long = (price / tickSizeFor(price)).roundToLong()

    fun addTicks(price: Double, ticks: Long): Double = NumberFormatUtil.round(price + ticks * tickSizeFor(price), getPriceFormat(price).precision)

    fun addTicks(price: Double, ticks: Double): Double = addTicks(price, ticks.roundToLong())

    fun hasLinkedSymbol() = instrument.linkedId > 0

    fun updateSubscription(level: SubscribeLevel, info: PFixFieldSet?) {
        if (info != null) subscriptions[level] = info
    }

    fun formatPrice(price: Double, useVariableTickSize: Boolean, allowNegative: Boolean): String {
        if (price.isNaN() || (!allowNegative && price < 0)) return ""
        val scale = if (useVariableTickSize) getPriceFormat(price).precision else precision
        return java.math.BigDecimal(price.toString()).setScale(scale, java.math.RoundingMode.HALF_UP).toPlainString()
    }

    /** A demo symbol is listed before its instrument is loaded: its full info is requested first, as the watchlist does. */
    fun needsFullInfo() = demoSymbol

    /** The instrument that a full info request names by its id. */
    val exchangeType get() = instrument

    /** Shown beside the symbol when its instrument names an exchange. */
    val isExchangeHidden get() = instrument.exchange.isEmpty()
    /** Offsets in points are price distances: ticks times the tick size, with the tick size's decimals. */
    val pointPrecision get() = NumberFormatUtil.scaleOf(tickSize)

    fun ticksToPoints(ticks: BigDecimal): BigDecimal = ticks.multiply(BigDecimal(tickSize.toString())).setScale(pointPrecision, java.math.RoundingMode.HALF_UP)

    /** True until the instrument's own message has come: its details are asked for by its id first. */
    val isFullInfoRequired get() = !com.lorrerel.profinanceapi.ServerApi.dataCache.instrumentsById.containsKey(instrument.id)

    /** Whether the instrument's level mask grants this subscription level. */
    fun isLevelAvailable(level: SubscribeLevel) = (instrument.level and level.key) != 0

    /** The prices the symbol holds at this level: bid and ask for level 1, the book's rows for level 2. */
    fun getLevelCount(level: SubscribeLevel) = when (level) {
        SubscribeLevel.QUOTE_LEVEL1 -> listOf(quote.bid, quote.ask).count { !it.isNaN() }
        SubscribeLevel.QUOTE_LEVEL2 -> quote.depthBids.size + quote.depthAsks.size
        else -> 0
    }

    /** Prices shown in fractions (such as 32nds) rather than decimals. */
    val isFractionalPrice get() = instrument.fraction > 1f


    private fun tickSizeFor(price: Double) = tickSizeTable?.floorEntry(price)?.value ?: tickSize

    class PriceFormat(val precision: Int)
    class PipSettings(var pipSize: Double)
    class RouteSettings(var isLastDisabled: Boolean)
    /** Flags of the symbol; bit 2 shows its fee and margin information. */
    class Options(var flags: Int = 0)
    /** The session's state: trading session, open, and the allowed operations' bits (2: trading). */
    class SessionState(var isTradingSession: Boolean = true, var isOpen: Boolean = true, var allowedOperations: Int = 2)
    enum class DeliveryType { CASH, PHYSICALLY }
    class TifRules(val allowedTifs: Array<BooleanArray> = Array(6) { BooleanArray(6) { tif -> tif > 0 } })
    /** Prices for an empty quote (the last close) and the instrument's default trailing stop. */
    inner class Details {
        val defaultPrice get() = quote.close
        val defaultTrailingStop get() = instrument.params[com.lorrerel.profinanceapi.enums.SymbolProperty.TRAILING_STOP] ?: "1"
    }

    // The lookup's call forms: the exchange (its first id and its name), the instrument's kind, title, description and expiry.
    fun exchange() = Exchange(instrument.exchangeIds.firstOrNull() ?: 0, exchange)

    fun instrumentKind(): InstrumentType = instrument.instrumentType

    fun instrumentKindId() = instrument.typeId

    fun title() = displayName

    fun description() = description

    fun expirationDate() = expirationDate?.let { java.util.Date(it) }

    class Exchange(private val id: Int, private val name: String) {
        fun id() = id
        fun name() = name
    }

    // The chart's test snapshot reads the price precision at a price, the symbol's (first) contract note, volumes as the
    // symbol's quantities, and formatPrice in Kotlin's default-argument form (defaults: the chart's fixed precision, negatives kept).
    fun getPricePrecision(price: Double): Byte = getPriceFormat(price).precision.toByte()

    fun getContractNote() = contractNotes?.firstOrNull()

    fun formatVolume(volume: Double): String = NumberFormatUtil.formatQuantity(volume, this)

    companion object {
        @JvmStatic
        fun formatPrice(symbol: SymbolInfo, price: Double, useVariableTickSize: Boolean, allowNegative: Boolean, defaults: Int, marker: Any?) =
                symbol.formatPrice(price, useVariableTickSize && defaults and 2 == 0, allowNegative || defaults and 4 != 0)
    }

    // The chart's trading tools' names: prices rounded to the tick size (normalize/round), ticks to a price distance and back
    // (toPrice/toOffset), the account's risk plan entries by product type, and whether an order type is allowed for the account.
    fun normalizePrice(price: BigDecimal?): BigDecimal = roundPrice(price ?: BigDecimal.ZERO)
    fun roundPrice(price: BigDecimal): BigDecimal {
        val tick = BigDecimal.valueOf(tickSizeFor(price.toDouble()))
        if (tick.signum() <= 0) return price
        return price.divide(tick, 0, java.math.RoundingMode.HALF_UP).multiply(tick).stripTrailingZeros()
    }
    fun toPrice(ticks: BigDecimal): BigDecimal? = BigDecimal.valueOf(tickSizeFor(0.0)).multiply(ticks)
    fun toOffset(price: BigDecimal): BigDecimal? = BigDecimal.valueOf(toTicks(price.toDouble()))
    fun productTypesFor(accountId: Int) = com.lorrerel.profinanceapi.ServerApi.dataCache.accounts[accountId]?.let { getRiskPlanEntries(it.riskPlanId) }
    fun isAllowedFor(orderType: Int, account: Account) = isOrderTypeAllowed(orderType, account)
}
