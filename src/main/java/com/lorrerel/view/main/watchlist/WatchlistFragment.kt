/*
 * Runs the watchlist screen as a fragment that serves as the passive view for WatchlistPresenter.
 * The screen has a vertical quote list with three sortable column headers and, above it, a
 * horizontal snapping carousel of index charts. onViewCreated builds both lists from data the
 * presenter exposes, routes taps, swipe buttons and header clicks to presenter methods, and then
 * calls initViews. The presenter answers through the WatchlistView methods, which notify the
 * adapters of inserts, removals, changes and sort state. Pause and resume are passed on to the
 * presenter, and both lists are cleared when the view is destroyed.
 */
package com.lorrerel.view.main.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.utradedelta.R
import com.lorrerel.utils.delay
import com.lorrerel.utils.extensions.applyWarningText
import com.lorrerel.utils.extensions.RecyclerViewExtensionsKt
import com.lorrerel.utils.extensions.CommonKt
import com.lorrerel.view.customViews.CenterZoomLayoutManager
import com.lorrerel.view.customViews.DividerItemDecoration
import com.lorrerel.view.main.lookup.LookupFragment
import com.lorrerel.view.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_watchlist.*
import org.koin.androidx.scope.currentScope
import java.util.concurrent.TimeUnit

class WatchlistFragment : BaseMvpFragment<WatchlistView, WatchlistPresenter>(), WatchlistView, LookupFragment.LookupFragmentListener {

  /**
   * Resolved on first access from the host activity's scope, cast to LifecycleOwner, rather than
   * from the fragment's own scope.
   */
  override val presenter: WatchlistPresenter by lazy {
    (currentActivity as LifecycleOwner).currentScope.get<WatchlistPresenter>()
  }

  private lateinit var mLayoutManager: LinearLayoutManager
  private lateinit var mWatchlistRvAdapter: WatchlistRvAdapter
  private lateinit var mSimpleChartLayoutManager: CenterZoomLayoutManager
  private lateinit var mSimpleChartAdapter: SimpleChartRvAdapter
  /**
   * Holds the header the user tapped last. addSortDirection casts it to TextView to draw the
   * arrow, so a header must be tapped before the presenter reports an up or down direction, or the
   * lateinit access throws.
   */
  lateinit var mColumnForSort: View

  companion object {
    fun newInstance(): WatchlistFragment {
      return WatchlistFragment()
    }
  }

  /**
   * Both lists are built before presenter.initViews(), because the presenter's callbacks notify
   * adapters that must already exist.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initSimpleChart()
    initQuoteList()
    txtWatchlistColumn0.setOnClickListener {
      mColumnForSort = it
      presenter.pressSortList(WatchlistPresenter.SORT_BY_COLUMN_0)
    }
    txtWatchlistColumn1.setOnClickListener {
      mColumnForSort = it
      presenter.pressSortList(WatchlistPresenter.SORT_BY_COLUMN_1)
    }
    txtWatchlistColumn2.setOnClickListener {
      mColumnForSort = it
      presenter.pressSortList(WatchlistPresenter.SORT_BY_COLUMN_2)
    }

    searchView.setOnClickListener {
      presenter.pressLookup(CommonKt.weak<androidx.fragment.app.Fragment>(this))
    }
    imgLists.setOnClickListener {
      presenter.pressLists()
    }
    exploreWarning.setOnClickListener {
      presenter.pressWarning()
    }

    presenter.initViews()

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_watchlist, container, false)
  }

  override fun backPress() {
    presenter.backPress()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    RecyclerViewExtensionsKt.clear(quoteList)
    RecyclerViewExtensionsKt.clear(simpleChartList)
  }

  override fun onPause() {
    super.onPause()
    presenter.onPause()
  }

  override fun onResume() {
    super.onResume()
    delay(1, TimeUnit.MILLISECONDS) { presenter.onResume() }
  }

  private fun initQuoteList() {
    mLayoutManager = LinearLayoutManager(requireContext().applicationContext, LinearLayoutManager.VERTICAL, false)
    // The adapter reads the presenter's own symbolList, so the presenter changes that list and
    // then calls the notify methods below. The positions it passes must index into that same list.
    mWatchlistRvAdapter = WatchlistRvAdapter(presenter.prepareWatchlistInfoFields, presenter.symbolList)
    mWatchlistRvAdapter.watchlistDelegateAdapter.setOnItemPress {
      presenter.pressListItem(it.symbolInfo)
    }
    mWatchlistRvAdapter.watchlistDelegateAdapter.setOnSwipeButtonPress {
      // The swipe buttons' codes 1 to 4 map to info, depth, order entry and remove; any other code
      // is ignored.
      when (it.first) {
        1 -> {
          presenter.pressSymbolInfo(it.second.symbolInfo)
        }
        2 -> {
          presenter.pressMarketDepth(it.second.symbolInfo)
        }
        3 -> {
          presenter.pressOrderEntry(it.second.symbolInfo)
        }
        4 -> {
          presenter.pressRemoveQuote(it.second.symbolInfo)
        }
      }
    }
    mWatchlistRvAdapter.watchlistDelegateAdapter.setOnColumnButtonPress {
      presenter.pressColumnItem(it.first, it.second)
    }
    // Stable ids need the adapter's item ids to be unique. Removing the item animator means
    // notifyItemChanged redraws rows in place without a change animation.
    mWatchlistRvAdapter.setHasStableIds(true)
    quoteList.layoutManager = mLayoutManager
    quoteList.setHasFixedSize(true)
    quoteList.itemAnimator = null
    quoteList.adapter = mWatchlistRvAdapter
    quoteList.addItemDecoration(DividerItemDecoration(currentContext.getDrawable(R.drawable.divider_list)!!))

  }

  override fun updateAllList() {
    mWatchlistRvAdapter.notifyDataSetChanged()
  }

  /**
   * A symbol inserted at position 0 would sit above the visible rows, so the list scrolls back to
   * the top to show it.
   */
  override fun addItemToList(positions: Int) {
    mWatchlistRvAdapter.notifyItemInserted(positions)
    if (positions == 0) {
      RecyclerViewExtensionsKt.scrollToTop(quoteList)
    }
  }

  override fun updateItem(position: Int) {
    mWatchlistRvAdapter.notifyItemChanged(position)
  }

  override fun updateVisibleItemInList() {
    RecyclerViewExtensionsKt.updateVisibleItem(quoteList, 0)
  }

  /**
   * Posting markItem with a 1 ms delay lets it run after any layout queued by an earlier notify
   * call in the same frame.
   */
  override fun markItemInList(item: SymbolInfo) {
    quoteList.postDelayed({
      mWatchlistRvAdapter.watchlistDelegateAdapter.markItem(item)
    }, 1)
  }

  /**
   * The delegate adapter is told about the removal first, and RecyclerView is notified afterwards
   * at the same position.
   */
  override fun removeItemFromList(removedSymbolInfo: SymbolInfo, positions: Int) {
    mWatchlistRvAdapter.watchlistDelegateAdapter.removeItem(removedSymbolInfo, positions)
    mWatchlistRvAdapter.notifyItemRemoved(positions)
  }

  override fun onAddInstrument(symbolInfo: SymbolInfo) {
    presenter.addInstrument(symbolInfo)
  }

  override fun onRemoveInstrument(symbolInfo: SymbolInfo) {
    presenter.removeInstrument(symbolInfo)
  }

  override fun showPlaceHolder() {
    placeHolder.visibility = View.VISIBLE
  }

  override fun hidePlaceHolder() {
    placeHolder.visibility = View.GONE
  }

  private fun initSimpleChart() {
    mSimpleChartLayoutManager = CenterZoomLayoutManager(requireContext().applicationContext, LinearLayoutManager.HORIZONTAL, false)
    mSimpleChartAdapter = SimpleChartRvAdapter(presenter.defaultSymbolForIndices,
        presenter.prepareQuoteInfoFields)
    mSimpleChartAdapter.setHasStableIds(true)
    // The endless carousel starts in its middle (Int.MAX_VALUE / 2), so it scrolls either way.
    mSimpleChartLayoutManager.scrollToPosition(Integer.MAX_VALUE / 2)
    simpleChartList.layoutManager = mSimpleChartLayoutManager
    simpleChartList.itemAnimator = null
    simpleChartList.adapter = mSimpleChartAdapter

    // With no index symbols, the whole carousel container is hidden and no snap helper is
    // attached.
    if (presenter.defaultSymbolForIndices.isEmpty()) {
      containerSimpleChart.visibility = View.GONE
    } else {
      // after layout: nudge the list by one pixel, then attach the snap helper
      simpleChartList.post {
        // The safe call covers the case where the view was destroyed before the posted block ran,
        // which leaves the synthetic reference null.
        simpleChartList?.let { recyclerView ->
          recyclerView.scrollBy(1, 0)
          LinearSnapHelper().attachToRecyclerView(recyclerView)
        }
      }
    }
  }

  /**
   * Only the carousel item at the layout manager's current position is rebound. Passing payload 0
   * sends it through the payload bind path instead of a full rebind.
   */
  override fun updateSimpleChart() {
    val position = mSimpleChartLayoutManager.currentPosition()
    mSimpleChartAdapter.notifyItemChanged(position, 0)
  }

  /**
   * A missing title becomes an empty string. For example, a two-element list leaves the third
   * header blank.
   */
  override fun setListColumnsTitle(value: List<String>) {
    txtWatchlistColumn0.text = value.getOrNull(0) ?: ""
    txtWatchlistColumn1.text = value.getOrNull(1) ?: ""
    txtWatchlistColumn2.text = value.getOrNull(2) ?: ""
  }

  /**
   * All three headers lose their arrows first, so at most the tapped header shows one. Any
   * direction other than up or down leaves every header without an arrow.
   */
  override fun addSortDirection(sortDirection: Int) {
    txtWatchlistColumn0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    txtWatchlistColumn1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    txtWatchlistColumn2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    when (sortDirection) {
      WatchlistPresenter.SORT_DIRECTION_DOWN -> {
        (mColumnForSort as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(currentContext, R.drawable.ic_sort_down), null)
      }
      WatchlistPresenter.SORT_DIRECTION_UP -> {
        (mColumnForSort as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(currentContext, R.drawable.ic_sort_up), null)
      }
      else -> {
      }
    }
  }

  /**
   * Besides showing the banner, this fills its text through applyWarningText. Tapping the banner
   * calls presenter.pressWarning.
   */
  override fun showExploreWarning() {
    exploreWarning.visibility = View.VISIBLE
    warningText.applyWarningText(currentContext)
  }

}
