/*
 * Drives a portfolio performance screen. It builds a list of instrument rows from the cached
 * portfolio model of the current user's investor, sorts the list by a chosen column, and pushes
 * the rows, sector diagram values, total return and projected balance to the view. onCreate
 * registers event-bus streams on the main thread that rebuild the whole model or refresh parts of
 * it. updateModel is the central rebuild path: it builds the list first, then the diagram values,
 * then the return text, then the view redraws. onPause clears those streams and the level-1 quote
 * subscriptions that list building adds.
 */
package com.lorrerel.view.main.performance

import android.content.Context
import com.lorrerel.core.models.processors.portfolio.PreparePerformanceFields
import com.lorrerel.profinanceapi.ServerApi.eventBus as EventBus
import com.lorrerel.core.services.resources.StringProvider
import com.lorrerel.core.services.settings.AppSettings
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.PortfolioStatisticsType
import com.lorrerel.profinanceapi.enums.SubscribeLevel
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.messages.SymbolInfoUpdatedEvent
import com.lorrerel.profinanceapi.models.messages.AccountChangedEvent
import com.lorrerel.profinanceapi.models.messages.ExchangeChangedEvent
import com.lorrerel.profinanceapi.models.events.InvestorAssignmentEvent
import com.lorrerel.profinanceapi.models.events.PortfolioAllocationEvent
import com.lorrerel.profinanceapi.models.messages.PortfolioAssetsMessage
import com.lorrerel.profinanceapi.models.events.PortfolioCancelEvent
import com.lorrerel.profinanceapi.models.events.PortfolioModelRemovedEvent
import com.lorrerel.profinanceapi.models.messages.PositionAddedEvent
import com.lorrerel.profinanceapi.models.messages.PositionRemovedEvent
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument
import com.lorrerel.profinanceapi.models.records.PortfolioInvestor
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.profinanceapi.utils.extensions.isNotNaN
import com.lorrerel.utils.SectorColors
import com.lorrerel.utils.addCurrency
import com.lorrerel.utils.enums.SortDirectionType
import com.lorrerel.utils.extensions.formatDecimal
import com.lorrerel.utils.extensions.formatNumber
import com.lorrerel.utils.extensions.getChangeColor
import com.lorrerel.utils.extensions.indexOfOrNull
import com.lorrerel.utils.extensions.isTablet
import com.lorrerel.utils.extensions.isTabletDevice
import com.lorrerel.utils.extensions.replaceContent
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PortfolioPerformancePresenter(
		private val router: MainRouter,
		private val context: Context,
		private val preparePerformanceFields: PreparePerformanceFields
): BaseMvpPresenterImpl<PortfolioPerformanceView>() {
	
	/**
	 * Holds the rows shown, edited in place, so the list returned by getPerformanceList always
	 * reflects the latest rebuild or sort.
	 */
	private val performanceList = ArrayList<PortfolioInstrument>()
	private val compositeDisposable = CompositeDisposable()
	/**
	 * Sorting starts on column 0 in the down direction until pressSortList changes it.
	 */
	private var sortDirection = SortDirectionType.SORT_DIRECTION_DOWN
	/**
	 * Holds the selected row; it becomes null on an account change and is set to the first row by
	 * a tablet rebuild.
	 */
	private var currentItem: PortfolioInstrument? = null
	/** The rows' symbols, whose level-1 quotes value them (as the assets tab's), subscribed while the screen shows. */
	private val subscribed = HashSet<SymbolID>()
	private var sortBy: Int = 0
	
	companion object {
	}
	
	fun getPerformanceList(): List<PortfolioInstrument> {
		return performanceList
	}
	
	/**
	 * getNewSortDirection receives both the previous and the newly pressed column, so the new
	 * direction can depend on whether the same column was pressed again.
	 */
	fun pressSortList(sortBy: Int) {
		sortDirection = sortDirection.getNewSortDirection(this.sortBy, sortBy)
		this.sortBy = sortBy
		sortPerformanceList()
		// Sectors are rebuilt after sorting because the diagram adds them in list order; the
		// selected sector's index is also taken only after the sort.
		updateItemValues()

		view?.animateSectorInDiagram(getPositionIndexForPerformance(currentItem))
		view?.addSortDirection(sortDirection)
		view?.updateAllList()
	}
	
	fun setCurrentItem(item: PortfolioInstrument?) {
		currentItem = item
	}
	
	override fun attachView(view: PortfolioPerformanceView) {
		super.attachView(view)
		(view.getCurrentActivity() as MainActivity).setToolbarVisible(true)

		view.setTableHeader(preparePerformanceFields.getColumnHeader(0), preparePerformanceFields.getColumnHeader(1))
	}
	
	fun getCurrentItem(): PortfolioInstrument? {
		return currentItem
	}
	
	fun pressItem(item: PortfolioInstrument?) {
		// On a tablet, tapping the already selected row again does nothing, and the chart is not
		// reopened.
		if (currentItem == item && isTabletDevice()) {
			return
		}
		this.currentItem = item

		isTablet {
			router.goToPerformanceChart()
		}
		
		view?.selectSectorInDiagram(getPositionIndexForPerformance(item))
		view?.updateAllList()
	}
	
	fun onResume() {
		// The placeholder stays visible until updateModel sets it from whether the rebuilt list is
		// empty.
		view?.setVisiblePlaceholder(true)
		getAccount()?.let {
			ServerApi.repositoryManager.portfolioService.requestPortfolio(it.id)
		}
		updateModel()
	}
	
	fun onCreate() {
		// Only removals for this investor count, and the 100 ms debounce collapses a burst of them
		// into a single rebuild.
		compositeDisposable.add(EventBus.observe(PortfolioModelRemovedEvent::class.java)
			.filter {
				it.investorId == getAccount()?.id
			}
			.debounce(100, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				updateModel()
			})
		compositeDisposable.add(EventBus.observe(PortfolioCancelEvent::class.java)
			.filter {
				it.investorId == getAccount()?.id
			}
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				updateModel()
			})
		compositeDisposable.add(EventBus.observe(AccountChangedEvent::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				setCurrentItem(null)
				// An id of -1 counts as no account. A valid id requests a fresh portfolio and
				// skips the rebuild here, because the `also` block returns the non-null id. A null
				// account or -1 falls through the elvis and rebuilds at once.
				getAccount()?.id
					?.takeIf { it != -1 }
					?.also {
						ServerApi.repositoryManager
							.portfolioService
							.requestPortfolio(it)
					}
					?:updateModel()
			})
		compositeDisposable.add(EventBus.observe(PortfolioAssetsMessage::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				view?.setProjectedBalance(getProjectedBalance())
				view?.updateVisibleItemInList()
			})
		compositeDisposable.add(EventBus.observe(PortfolioAllocationEvent::class.java)
			.filter { allocationEvent -> getAccount()?.account?.let { allocationEvent.allocation.accountId == it.accountId } == true }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { allocationEvent ->
				if (allocationEvent.allocation.statisticsType == PortfolioStatisticsType.TOTAL_RETURN) {
					updateTotalReturns()
				} else {
					updateItemValues()
					view?.animateSectorInDiagram(getPositionIndexForPerformance(currentItem))
				}
			})
		compositeDisposable.add(EventBus.observe(SymbolInfoUpdatedEvent::class.java)
			.filter { it.level == SubscribeLevel.QUOTE_LEVEL1 && it.symbolInfo?.symbolId in subscribed }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				view?.updateVisibleItemInList()
			})
		compositeDisposable.add(EventBus.observe(PositionAddedEvent::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				addPosition(it.position)
			})
		compositeDisposable.add(EventBus.observe(PositionRemovedEvent::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				removePosition(it.position)
			})
		compositeDisposable.add(EventBus.observe(InvestorAssignmentEvent::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				updateModel()
			})
		compositeDisposable.add(EventBus.observe(ExchangeChangedEvent::class.java)
			.throttleLast(1000, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				updateModel()
			})
	}

	/**
	 * Attaches the new position to the matching asset of the investor's cached portfolio without
	 * rebuilding the list, which lets getPositionIndexForPerformance find that row.
	 */
	private fun addPosition(position: Position) {
		if (position.isPortfolioPosition) {
			if (position.accountId == getAccount()?.account?.accountId) {
				getAccount()?.portfolio?.assets?.get(position.asset)?.position = position
			}
		}
	}

	private fun removePosition(position: Position) {
		if (position.isPortfolioPosition) {
			if (position.accountId == getAccount()?.account?.accountId) {
				getAccount()?.portfolio?.assets?.get(position.asset)?.position = null
			}
		}
	}
	
	fun onPause() {
		compositeDisposable.clear()
		// Each symbol is released, and the set is emptied so the next list build subscribes it
		// again.
		subscribed.forEach { ServerApi.repositoryManager.subscribeBox.unsubscribeLevel1(it, this) }
		subscribed.clear()
	}
	
	// Only items with a position or the total row have an index in the diagram
	private fun getPositionIndexForPerformance(item: PortfolioInstrument?): Int? {
		// A row without a position that is not the total row yields null. For example, an asset
		// row with no position gets no diagram index even though it is in the list.
		return (item?.position ?: item?.takeIf { it.isTotal })?.let {
			performanceList.indexOfOrNull(item)
		}
	}
	
	private fun getAccount(): PortfolioInvestor? {
		// Investors are looked up by the current user's id, so switching users switches the
		// portfolio shown.
		return ServerApi.repositoryManager.dataCache.portfolioInvestors[AppSettings.instance.currentUser.id]
	}
	
	private fun getProjectedBalance(): String {
		val assets = AppSettings.instance.currentAccount
		
		// When the currency has no precision, the balance is formatted with 2 decimals.
		return addCurrency(formatNumber(assets.projectedBalance, assets.currency?.precision ?: 2), assets)
	}

	private fun createPerformanceList() {
		performanceList.clear()
		
		val accounts = ServerApi.repositoryManager.dataCache.portfolioModels
		// With no account, -1 is used as the key.
		val model = accounts.get(getAccount()?.id ?: -1)
		
		if (model == null) {
			// Without a model, a single default row is shown, so the list is not empty and the
			// placeholder is hidden.
			performanceList.add(PortfolioInstrument())
		} else {
			val positions = ServerApi.repositoryManager.dataCache.positionsDictionary.values
			for (position in positions) {
				// Positions from the global dictionary are attached to the model's assets before
				// the rows are copied, so rows with positions gain diagram indexes.
				if (position.isPortfolioPosition && position.accountId == getAccount()?.account?.accountId) {
					model.assets.get(
							position.asset)
						?.position = position
				}
			}
			// The total row is appended to the assets and is sorted along with them.
			performanceList += model.assets.values.toMutableList().apply { add(model.total) }
			// A HashSet add returns true only for a symbol not yet present, so each symbol is
			// subscribed once across repeated rebuilds until onPause empties the set.
			performanceList.mapNotNull { it.symbolInfo?.symbolId }.filter { subscribed.add(it) }
				.forEach { ServerApi.repositoryManager.subscribeBox.subscribeLevel1(it, this, null) }
			sortPerformanceList()
		}
	}

	private fun sortPerformanceList() {
		val field = preparePerformanceFields.getDataByColumnNumber(sortBy)
		
		when (sortDirection) {
			// Up is the comparator's order reversed and down is its plain order; any other
			// direction leaves the list as it is.
			SortDirectionType.SORT_DIRECTION_UP -> performanceList.also {
				val sortedList = it.sortedWith(field.getComparator()).reversed()
				it.replaceContent(sortedList.toMutableList())
			}
			SortDirectionType.SORT_DIRECTION_DOWN -> performanceList.also {
				val sortedList = it.sortedWith(field.getComparator())
				it.replaceContent(sortedList.toMutableList())
			}
			else -> return
		}
	}

	private fun updateItemValues() {
		// The diagram is cleared before the early return, so a missing allocation leaves it empty.
		view?.clearSectorDiagram()

		val accounts = ServerApi.repositoryManager.dataCache.portfolioAllocations
		val allocation = accounts[getAccount()?.account?.accountId ?: -1] ?: return
		
		// Sectors are added in list order, which keeps a row's index in performanceList equal to
		// its sector index.
		performanceList.forEach { portfolio ->
			if (portfolio.isTotal) {
				view?.addSectorToDiagram(SectorColors.getColor(context, portfolio.asset), allocation.totalValue)
			} else {
				view?.addSectorToDiagram(
						SectorColors.getColor(context, portfolio.asset),
						portfolio.asset?.let { allocation.sectorValues[it] } ?: 0.0)
			}
		}
	}
	
	private fun updateTotalReturns() {
		val accountInfo = getAccount()
		// NaN is treated as missing, so the no-value string is shown as is, without the percent
		// format.
		val totalReturns = accountInfo?.totalReturn?.takeIf { it.isNotNaN() }
		val totalReturnsText = totalReturns?.let { formatDecimal(it, 2) }
				?: StringProvider.getString(R.string.no_value_one)
		
		val changeSign = accountInfo?.totalReturnSign
		val totalReturnsColor = getChangeColor(accountInfo?.totalReturnSign, context)
		// The sign picks the arrow, and it is skipped when the sign is 0 or null. For example, a
		// sign of 1 with a return of 12.345 gives "▲12.35", which is then formatted into the
		// percent placeholder.
		val sign = when {
			changeSign != null && changeSign > 0 -> "▲"
			changeSign != null && changeSign < 0 -> "▼"
			else -> ""
		}
		
		view?.setTotalReturns(
				totalReturns?.let {
					String.format(
							StringProvider.getString(R.string.percent_placeholder),
							"$sign$totalReturnsText")
				} ?: totalReturnsText,
				totalReturnsColor)
	}
	
	private fun updateModel() {
		// The list must be built first, because updateItemValues and the tablet selection read it.
		createPerformanceList()
		updateItemValues()
		updateTotalReturns()

		view?.redrawSectorDiagram()
		view?.updateAllList()

		view?.setProjectedBalance(getProjectedBalance())
		view?.setVisiblePlaceholder(performanceList.isEmpty())
		
		isTablet {
			// A tablet rebuild selects the first row of the sorted list and opens its chart.
			setCurrentItem(performanceList.firstOrNull())
			getCurrentItem()?.let { view?.selectItem(it) }
			router.goToPerformanceChart()
			view?.selectSectorInDiagram(getPositionIndexForPerformance(getCurrentItem()))
		}
	}
	
	override fun detachView() {
		super.detachView()
		// Only the rows are dropped here; the event streams and quote subscriptions stay until
		// onPause.
		performanceList.clear()
	}
	
	fun getPreparePerformanceFields(): PreparePerformanceFields = preparePerformanceFields
}
