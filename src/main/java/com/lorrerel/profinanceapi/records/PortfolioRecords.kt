package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.enums.StatisticsType
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument

// The portfolio records PortfolioMessageHandler keeps.

/** A portfolio model (a manager's portfolio): its positions by symbol and what has no symbol. */
class PortfolioModel {
    var id = 0
    var name = ""
    var description = ""
    val assets = LinkedHashMap<SymbolID, PortfolioInstrument>()
    val unassigned = PortfolioAllocation()

    /** The row of what has no symbol (cash): its target is the sum of the unassigned values. */
    private val totalRow = PortfolioInstrument().also { it.isTotal = true }
    val total: PortfolioInstrument get() = totalRow.also { it.value = unassigned.items.filterNotNull().sum() }
}

/** Shares of a portfolio by symbol, and the values that belong to no symbol. */
class PortfolioAllocation {
    val allocations = LinkedHashMap<SymbolID, Double?>()
    val items = ArrayList<Double?>()

    fun addItem(value: Double?) {
        items.add(value)
    }

    /** The performance screen's names: the shares by symbol, and the share of what has no symbol (cash). */
    val sectorValues get() = allocations
    val totalValue get() = items.filterNotNull().sum()
}

/** A portfolio metric: its value, a second value (e.g. of the best month) and the positions behind it. */
class PortfolioStatistics {
    var value: Double? = null
    var secondaryValue: Double? = null
    val positions: MutableList<PortfolioInstrument> = ArrayList()
}

/** Returns of one account of a portfolio. */
class AccountPortfolioData {
    var accountId: Long? = null
    var value: Double? = null
    val positions: MutableList<PortfolioInstrument> = ArrayList()
}

/** An investor's assignment to a portfolio, with the rate of return of the assignment. */
class InvestorAssignment(val assignmentId: Int) {
    var investorId = 0
    var portfolioId = 0
    /** NaN until the server sends the assignment's total return. */
    var rateOfReturn: Double? = Double.NaN

    // The performance screen's names (PortfolioInvestor): the id is the followed portfolio's, the assignment's
    // id the investor's account's (as PortfolioMetricsMaker reads it).
    val id get() = portfolioId
    val account: Account? get() = com.lorrerel.profinanceapi.ServerApi.dataCache.accounts[assignmentId]
    val portfolio: PortfolioModel? get() = com.lorrerel.profinanceapi.ServerApi.repositoryManager.portfolio().portfolioModels()[portfolioId]
    val totalReturn get() = rateOfReturn
    val totalReturnSign get() = rateOfReturn?.let { Math.signum(it) }
}

class ManagerRecord {
    var id: Int? = null
    var name: String? = null
    var login: String? = null
}

class PerformancePoint(val value: Double?, val accountId: Long?)

class ReturnsEntry {
    var value = 0.0
    var date: Long? = null
}

/**
 * The statistics requests sent for one caller's id: each server request id with what it was sent
 * for. A caller's id stays tracked once registered; replies are matched back to it.
 */
class RequestTracker {
    private val requests = HashMap<Int, Pair<StatisticsType, Int>>()
    private val trackedIds = HashSet<Int>()

    @Synchronized
    fun register(type: StatisticsType, requestId: Int, uniqueId: Int) {
        requests[requestId] = Pair(type, uniqueId)
        trackedIds.add(uniqueId)
    }

    @Synchronized
    fun getRequestType(requestId: Int?): Any? = requests[requestId]?.first

    @Synchronized
    fun getRequestId(requestId: Int?): Int = requests[requestId]?.second ?: -1

    @Synchronized
    fun removeRequest(requestId: Int?) {
        requests.remove(requestId)
    }

    @Synchronized
    fun isTracked(uniqueId: Int) = uniqueId in trackedIds
}
