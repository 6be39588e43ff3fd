/*
 * Runs the market depth screen: a two-column grid of depth rows supplied by the presenter, a
 * header of price, quantity and PL cells whose text and background colours the presenter pushes in
 * through the MarketDepthView methods, and a bottom sheet that hosts an order entry child
 * fragment. Lifecycle events, back presses, scroll state, row clicks and the create-order button
 * are all forwarded to the presenter, which then calls back into the view. The list and the bottom
 * sheet are set up in onViewCreated, and updateAllList and the menu methods use lateinit fields
 * assigned there, so they must not be called before it.
 */
package com.lorrerel.view.main.marketDepth

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorrerel.core.app.settings.AppSettings.AppSession
import com.lorrerel.utils.extensions.RecyclerViewExtensionsKt
import com.lorrerel.utils.extensions.ThemeAttributes
import com.lorrerel.utils.extensions.setEqualWidth
import com.lorrerel.utils.extensions.setMarginBottom
import com.lorrerel.utils.extensions.CommonKt
import com.lorrerel.view.customViews.behaviors.CustomBottomSheetBehavior
import com.lorrerel.view.main.marketOperation.marketOperationSimple.orderEntry.SimpleOEFragment
import com.lorrerel.view.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_market_depth.*
import org.koin.androidx.scope.currentScope

class MarketDepthFragment : BaseMvpFragment<MarketDepthView, MarketDepthPresenter>(), MarketDepthView {
    companion object{
        fun newInstance(): MarketDepthFragment{
            return MarketDepthFragment()
        }
    }

    /**
     * Resolved on first access from the hosting activity's Koin scope, not from a fragment scope.
     */
    override val presenter: MarketDepthPresenter by lazy {  requireActivity().currentScope.get<MarketDepthPresenter>() }
    private lateinit var mLayoutManager: GridLayoutManager
    private lateinit var mMarketDepthAdapter: MarketDepthAdapter
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(com.lorrerel.utradedelta.R.layout.fragment_market_depth, container,false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        RecyclerViewExtensionsKt.clear(list)
    }

    override fun backPress() {
        presenter.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initMarketDepthList()
        initBottomSheetBehavior()

        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging and settling both count as scrolling; only SCROLL_STATE_IDLE reports
                // false.
                presenter.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        // Visibility is decided once, when the view is created, so a later login or logout does
        // not change it until the view is rebuilt.
        btnCreateOrder.setVisibility(if (AppSession.isLoggedIn()) View.VISIBLE else View.GONE)
        btnCreateOrder.setOnClickListener {
            presenter.onCreateOrderClick()
        }

        btnBack.setOnClickListener {
            backPress()
        }


        setEqualWidth(
                lblPrice,
                CommonKt.weak(lblPrice),
                CommonKt.weak(lblPl),
                CommonKt.weak(lblQtySell),
                CommonKt.weak(lblQtyBuy)
        );


    }

    /**
     * The color argument is a theme attribute resolved against currentContext, and the label and
     * its value cell get the same background; the price value cell is txtProfit.
     */
    override fun setPriceColor(color: Int) {
        lblPrice.setBackgroundColor(ThemeAttributes.getColor(currentContext, color));
        txtProfit.setBackgroundColor(ThemeAttributes.getColor(currentContext, color));
    }

    override fun setQuantityBuyColor(color: Int) {
        lblQtyBuy.setBackgroundColor(ThemeAttributes.getColor(currentContext, color));
        txtQtyBuy.setBackgroundColor(ThemeAttributes.getColor(currentContext, color));
    }

    override fun setQuantitySellColor(color: Int) {
        lblQtySell.setBackgroundColor(ThemeAttributes.getColor(currentContext, color));
        txtQtySell.setBackgroundColor(ThemeAttributes.getColor(currentContext, color));
    }

    override fun setPlColor(color: Int) {
        lblPl.setBackgroundColor(ThemeAttributes.getColor(currentContext, color));
        txtPl.setBackgroundColor(ThemeAttributes.getColor(currentContext, color));
    }

    private fun initMarketDepthList() {
        mLayoutManager = GridLayoutManager(requireContext(), 2)
        // The adapter is built once over whatever presenter.getItems() returns, and refreshes come
        // only from updateAllList. Clicks reach the presenter only while the session is logged in.
        mMarketDepthAdapter = MarketDepthAdapter(presenter.getItems()) {

            if (AppSession.isLoggedIn()) {
                presenter.onItemClick(it)
            }
        }

        list.setHasFixedSize(true)
        // With no item animator, the full notifyDataSetChanged refreshes are redrawn without
        // change animations.
        list.setItemAnimator(null);
        list.layoutManager = mLayoutManager
        list.adapter = mMarketDepthAdapter
    }

    /**
     * The cast at the end assumes bottomSheetLayout uses CustomBottomSheetBehavior; any other
     * behavior throws ClassCastException. Dragging is turned off, so the sheet moves only through
     * the state set in code.
     */
    private fun initBottomSheetBehavior() {
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)

        mBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Example: with a peek height of 100, a sheet height of 500 and an offset of 0.5, the
            // margin is 100 + (400 * 0.5) = 300.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // keep the list above the visible part of the sheet
                list.setMarginBottom(mBottomSheetBehavior.peekHeight + ((bottomSheet.height - mBottomSheetBehavior.peekHeight) * slideOffset).toInt())
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // While logged out, every state change forces the sheet back to collapsed.
                if (!AppSession.isLoggedIn()) {
                    mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        })
        (mBottomSheetBehavior as CustomBottomSheetBehavior<View>).isDraggable=false
    }

    override fun setTitle(title: String) {
        txtTitle.text = title
    }

    override fun openMarketOperationMenu() {
        // The expansion is posted to the calling thread's looper with a 1 ms delay instead of
        // being set inline.
        Handler().postDelayed({ mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }, 1)
    }

    override fun closeMarketOperationMenu() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every child back stack entry before the
        // sheet collapses.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * If a SimpleOEFragment is already attached and a price is given, only its price and order
     * type are updated. Otherwise, including when the price is null, a new instance replaces the
     * container content under the same tag. The transaction is committed in both cases.
     */
    override fun createOrderEntryMenu(price: Double?, symbolIdString:String) {
        childFragmentManager.beginTransaction().apply {
            val entryFragment = childFragmentManager.findFragmentByTag("SimpleOEFragment")

            if (entryFragment != null && price != null) {
                (entryFragment as? SimpleOEFragment)?.setPriceAndOrderType(price, 3)
            } else {
                // The two branches differ only in the second argument, which is 3 when a price is
                // given and null when it is not.
                val fragment = if (price != null) {
                    SimpleOEFragment.newInstance(price, 3, symbolIdString, 72)
                } else {
                    SimpleOEFragment.newInstance(price, null, symbolIdString, 72)
                }
                replace(com.lorrerel.utradedelta.R.id.containerMarketOperationMenu, fragment, "SimpleOEFragment")
            }
        }.commit()
    }

    override fun updateAllList() {
        mMarketDepthAdapter.notifyDataSetChanged()
    }

    override fun setPriceTitle(stringRes: Int) {
        // Takes a string resource id, not text.
        lblPrice.text = currentContext.getString(stringRes)
    }

    override fun setPrice(value: String) {
        txtProfit.text = value
    }

    override fun setQuantityBuy(value: String) {
        txtQtyBuy.text = value
    }

    override fun setQuantitySell(value: String) {
        txtQtySell.text = value
    }

    override fun setPl(value: String) {
        txtPl.text = value
    }

    override fun setVisibleQtySell(isVisible: Boolean) {
        // GONE also removes the sell quantity cell from the layout, so the other header cells can
        // take its space.
        lQtySell.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }
}
