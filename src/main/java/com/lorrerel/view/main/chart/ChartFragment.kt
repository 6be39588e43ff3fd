/*
 * Hosts the chart screen and acts as the ChartView for a presenter. Taps on the toolbar buttons,
 * the side drawer, the aggregation spinner, the header grid and the order fields become presenter
 * calls. The presenter calls back through the overrides here, which mostly forward to proChart or
 * swap child fragments in the drawer's detail container or the bottom sheet. onViewCreated must
 * run first: it stores mView and sets every lateinit field except mGridFieldRvAdapter, which
 * exists only after initOrderFieldList inflates its stub. Toolbar button selection is shared
 * through mCurrentSideMenuButton, and the one open side-menu child is tracked in
 * currentSideMenuFragment.
 */
package com.lorrerel.view.main.chart

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorrerel.core.managers.settings.SettingsManager
import com.lorrerel.core.events.KeyItem
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.records.Asset
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.utils.list.AssetVerifyButton
import com.lorrerel.utils.list.OrderVerifyButton
import com.lorrerel.utils.adapter.PositionVerifyButton
import com.lorrerel.utils.side.AggregationType
import com.lorrerel.utils.side.ChartSideMenu
import com.lorrerel.utils.extensions.clear
import com.lorrerel.utils.extensions.getColorFromAttr
import com.lorrerel.utils.extensions.hideFullScreen
import com.lorrerel.utils.extensions.hideKeyboard
import com.lorrerel.utils.extensions.isTablet
import com.lorrerel.utils.extensions.playAnimation
import com.lorrerel.utils.extensions.replaceFragment
import com.lorrerel.utils.extensions.scrollToTop
import com.lorrerel.utils.extensions.setFixedOrientation
import com.lorrerel.utils.extensions.setLayoutWidth
import com.lorrerel.utils.extensions.setMarginBottom
import com.lorrerel.utils.extensions.showFullScreen
import com.lorrerel.utradedelta.R
import com.lorrerel.view.customViews.behaviors.CustomBottomSheetBehavior
import com.lorrerel.view.customViews.images.ImageResourceWrapper
import com.lorrerel.view.customViews.spinner.ChartAggregationAdapter
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.assets.AssetGridFieldRvAdapter
import com.lorrerel.view.main.chart.chartMenu.SideMenuRvAdapter
import com.lorrerel.view.main.chart.chartMenu.chartIndicators.ChartIndicatorsFragment
import com.lorrerel.view.main.chart.chartMenu.crossHair.ChartCrossHairFragment
import com.lorrerel.view.main.chart.chartMenu.drawingSetting.DrawingSettingFragment
import com.lorrerel.view.main.chart.drawingsList.DrawingsListFragment
import com.lorrerel.view.main.chart.chartMenu.indicatorSetting.IndicatorSettingFragment
import com.lorrerel.view.main.chart.indicators.IndicatorsListFragment
import com.lorrerel.view.main.chart.proChart.ChartInfo
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.utils.TerceraChartDrawingType
import com.lorrerel.view.main.marketOperation.marketOperationSimple.orderEntry.SimpleOEFragment
import com.lorrerel.view.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_chart.*
import kotlinx.android.synthetic.main.fragment_chart.view.*
import org.koin.androidx.scope.currentScope

class ChartFragment : BaseMvpFragment<ChartView, ChartPresenter>(), ChartView {

    /**
     * Resolved on first use from the Koin scope of the hosting activity, so it must not be read
     * before the fragment is attached.
     */
    override val presenter: ChartPresenter by lazy {
        (activity as LifecycleOwner).currentScope.get<ChartPresenter>()
    }

    /**
     * Helpers that set the state of the order-field buttons inside mView; the check*Button
     * overrides create them on first use.
     */
    private val mAssetVerifyButton by lazy {
        AssetVerifyButton()
    }

    private val mPositionVerifyButton by lazy {
        PositionVerifyButton()
    }

    private val mOrderVerifyButton by lazy {
        OrderVerifyButton()
    }

    /**
     * Uses requireContext, so its first use must come after attach; in practice that is
     * initAggregationTypeList during onViewCreated.
     */
    private val mAggregationAdapter by lazy {
        ChartAggregationAdapter(requireContext())
    }

    /**
     * The last toolbar button toggled through checkCurrentChartMenuView; the drawer listener falls
     * back to btnOpenChartMenu while this is null.
     */
    private var mCurrentSideMenuButton: View? = null
    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var mSideMenuRvAdapter: SideMenuRvAdapter
    private lateinit var mChartHeaderFieldRvAdapter: ChartHeaderFieldRvAdapter
    private lateinit var mGridFieldRvAdapter: AssetGridFieldRvAdapter
    /**
     * The child currently shown in detailContainer. It is removed before another one is placed
     * there, and while it is non-null onConfigurationChanged re-applies the side menu layout.
     */
    private var currentSideMenuFragment: Fragment? = null

    /**
     * Looked up once in onViewCreated and inflated at most once, by initOrderFieldList.
     */
    private lateinit var containerOrderFieldViewStub: ViewStub
    override lateinit var mView: View

    companion object {
        fun newInstance(): ChartFragment {
            return ChartFragment()
        }
    }

    /**
     * Initialize aggregation type list
     */
    private fun initAggregationTypeList() {
        // Runs again after each accepted change, so the type list is rebuilt and the adapter and
        // listener are re-attached to spAggregation.
        mAggregationAdapter.initAggregationTypes()
        spAggregation.adapter = mAggregationAdapter
        spAggregation.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A position for which the adapter returns no aggregation is ignored.
                mAggregationAdapter.getCurrentAggregation(position)?.let {
                    var newAggregation: AggregationType? = it
                    // Only a different aggregation is applied
                    newAggregation =
                        if (SettingsManager.getChartSettings().getAggregationType() != newAggregation) newAggregation else null
                    // The value is saved before the list is rebuilt. If re-attaching the adapter
                    // reports the same selection again, the comparison above finds it equal and
                    // stops, so the calls do not loop. Example: saved A, user picks B, B is saved
                    // and sent to proChart, and a repeated B is then dropped.
                    newAggregation?.let {
                        SettingsManager.getChartSettings().setAggregationType(it)
                        proChart.setAggregationType(it)
                        initAggregationTypeList()
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun initSideMenuList() {

        // Each ChartSideMenu entry maps to one presenter call. The three menu entries open
        // submenus, each style entry passes the TerceraChartDrawingType of the same name, and any
        // other entry does nothing.
        mSideMenuRvAdapter = SideMenuRvAdapter(
            presenter.getSideMenuItems()
        ) {
            when (it) {
                ChartSideMenu.CHART_STYLE -> presenter.openChartStyleMenu()
                // The template menu is given the chart's current window container.
                ChartSideMenu.CHART_TEMPLATE -> presenter.openTemplateMenu(proChart.windowContainer)
                ChartSideMenu.CHART_SETTING -> presenter.openSettingsMenu()
                ChartSideMenu.CHART_STYLE_LINE -> presenter.changeChartStyle(TerceraChartDrawingType.CHART_STYLE_LINE)
                ChartSideMenu.CHART_STYLE_BAR -> presenter.changeChartStyle(TerceraChartDrawingType.CHART_STYLE_BAR)
                ChartSideMenu.CHART_STYLE_CANDLES -> presenter.changeChartStyle(TerceraChartDrawingType.CHART_STYLE_CANDLES)
                ChartSideMenu.CHART_STYLE_DOTS -> presenter.changeChartStyle(TerceraChartDrawingType.CHART_STYLE_DOTS)
                ChartSideMenu.CHART_STYLE_DOTS_LINE -> presenter.changeChartStyle(TerceraChartDrawingType.CHART_STYLE_DOTS_LINE)
                ChartSideMenu.CHART_STYLE_HISTOGRAM -> presenter.changeChartStyle(TerceraChartDrawingType.CHART_STYLE_HISTOGRAM)
                ChartSideMenu.CHART_STYLE_AREA -> presenter.changeChartStyle(TerceraChartDrawingType.CHART_STYLE_AREA)
                else -> Unit
            }
        }

        // Fixed size and no item animator, so a refreshed menu rebinds in place without change
        // animations.
        chartSideMenuList.setHasFixedSize(true)
        chartSideMenuList.itemAnimator = null
        chartSideMenuList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        chartSideMenuList.adapter = mSideMenuRvAdapter

    }

    private fun initChartHeaderList() {
        // The column count comes from a resource read only here, so a later configuration change
        // keeps the count the grid was built with.
        mChartHeaderFieldRvAdapter = ChartHeaderFieldRvAdapter(presenter.getChartHeaderFields()).apply {
            setChartMode(true)
        }
        lChartHeaderInfo.setHasFixedSize(true)
        lChartHeaderInfo.itemAnimator = null
        lChartHeaderInfo.layoutManager = GridLayoutManager(
            requireContext(),
            getCurrentContext().resources.getInteger(R.integer.chart_symbol_info_column_count)
        )
        lChartHeaderInfo.adapter = mChartHeaderFieldRvAdapter
    }

    /**
     * Initialize openList
     */
    private fun initGridFieldRvAdapter(): AssetGridFieldRvAdapter {

        // Every field click reaches the same presenter call, whichever field was tapped; the
        // adapter is returned so initOrderFieldList can keep it.
        val adapter = AssetGridFieldRvAdapter {
            presenter.onOrderFieldClick()
        }

        openList.setHasFixedSize(true)
        openList.itemAnimator = null
        openList.layoutManager = GridLayoutManager(
            requireContext(),
            getCurrentContext().resources.getInteger(R.integer.chart_grid_field_column_count)
        )
        openList.adapter = adapter

        return adapter
    }

    /**
     * Initialize BottomSheetBehavior
     */
    private fun initBottomSheetBehavior() {
        // BottomSheetBehavior.from needs bottomSheetLayout to carry a BottomSheetBehavior in its
        // layout params. The cast below further needs it to be a CustomBottomSheetBehavior.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        mBottomSheetBehavior.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // While the setting forbids expansion, any state change snaps the sheet back to
                // collapsed. This includes the expansion requested by openMarketOperationMenu.
                if (!SettingsManager.isBottomSheetExpandable()) mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (!getCurrentContext().resources.getBoolean(R.bool.landscape))
                    // Only outside landscape, the chart's bottom margin tracks how far the sheet
                    // rises above mainContent's bottom edge. Example: bottom 1800 and sheet top
                    // 1200 give a 600 px margin.
                    mainContent.setMarginBottom(mainContent.bottom - bottomSheet.top)
            }
        })

        (mBottomSheetBehavior as CustomBottomSheetBehavior<View>).setSwipeEnabled(false)
    }

    /**
     * Adds or remove a fragment of this fragment manager.
     *
     * @param fragment Current fragment
     */
    private fun setCurrentSideMenuFragment(fragment: Fragment?) {
        // The old child is removed in its own commit before the new one goes into detailContainer;
        // passing null only clears the container.
        currentSideMenuFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }

        currentSideMenuFragment = fragment

        fragment?.let {
            childFragmentManager.replaceFragment(it, R.id.detailContainer)
        }
    }

    /**
     * @param fragment Open next fragment
     * @param addBackStack Set addBackStack
     */
    private fun navigateToFragment(fragment: Fragment, addBackStack: Boolean = false) {
        // A fragment that is already visible is shown and attached in place. Otherwise it replaces
        // whatever bottomSheetLayout holds, and only in that case can it join the back stack under
        // its tag, which closeMarketOperationMenu later pops.
        val transaction = childFragmentManager.beginTransaction()
        if (fragment.isVisible) {
            transaction.show(fragment)
            transaction.attach(fragment)
        } else {
            transaction.replace(R.id.bottomSheetLayout, fragment)
            if (addBackStack) {
                transaction.addToBackStack(fragment.tag)
            }
        }

        transaction.commit()
    }

    private fun addDrawerListener(presenter: ChartPresenter) {
        mView.drawer_layout.addDrawerListener(object : androidx.drawerlayout.widget.DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                // Highlights whichever toolbar button opened the drawer; with none recorded, the
                // burger button is used.
                val view = mCurrentSideMenuButton ?: btnOpenChartMenu
                view?.isSelected = true
            }

            override fun onDrawerClosed(drawerView: View) {
                val view = mCurrentSideMenuButton ?: btnOpenChartMenu
                view?.isSelected = false
                // Closing the drawer also refreshes the side menu through the presenter.
                presenter.refreshSideMenu()
            }

            override fun onDrawerStateChanged(newState: Int) {
                // The burger button accepts taps only while the drawer is idle, so it cannot
                // toggle the drawer in the middle of a drag or settle.
                mView.btnOpenChartMenu.isClickable =
                    newState == androidx.drawerlayout.widget.DrawerLayout.STATE_IDLE
            }
        })
    }

    /**
     * Toggles the tapped button and clears the previously recorded one when it differs. Example:
     * indicators selected, then drawings tapped gives drawings true and indicators false. Tapping
     * drawings again just sets it to false.
     */
    private fun checkCurrentChartMenuView(view: View) {
        view.isSelected = !view.isSelected
        if (mCurrentSideMenuButton == null || mCurrentSideMenuButton?.id != view.id) {
            mCurrentSideMenuButton?.isSelected = false
        }
        mCurrentSideMenuButton = view
    }

    /**
     * The price color follows the attribute for negative numbers here, for zero in the next method
     * and for positive numbers in setPositiveColorForCurrentPrice.
     */
    override fun setNegativeColorForCurrentPrice() {
        txtCurrentPrice.setTextColor(getCurrentContext().getColorFromAttr(R.attr.color_number_negative))
    }

    override fun setNeutralColorForCurrentPrice() {
        txtCurrentPrice.setTextColor(getCurrentContext().getColorFromAttr(R.attr.color_number_zero))
    }

    override fun setChartSymbol(symbolID: SymbolID) {
        proChart.setSymbolID(symbolID)
    }

    override fun checkPositionButton(position: Position) {
        // The order-field buttons may not be inflated yet, which is why they are reached with safe
        // calls. btnClose serves positions and orders, so checkOrderButton relabels it for orders.
        mPositionVerifyButton.updateVisibility(mView, position)
        mPositionVerifyButton.updateExerciseLabel(mView, position)
        mPositionVerifyButton.updateButtonTexts(mView, position)

        btnClose?.text = getCurrentContext().getString(R.string.list_btn_Close)
    }

    override fun checkAssetButton(asset: Asset) {
        mAssetVerifyButton.isDeactivateAssetSellButton(mView, asset)

        // Sell visibility comes from a boolean resource and is set after the helper has updated
        // the buttons.
        btnSell?.isVisible = mView.context.resources.getBoolean(R.bool.default_asset_visible_sell_button)

        btnSell?.text = getCurrentContext().getString(R.string.list_btn_Sell_Asset)
    }

    override fun checkOrderButton(order: Order) {
        mOrderVerifyButton.isDeactivateOrderListButton(mView, order)
        mOrderVerifyButton.isShowOrderCancelModifyButton(mView)
        btnClose?.text = getCurrentContext().getString(R.string.list_btn_Cancel)
    }

    override fun setChartStyle(drawingType: TerceraChartDrawingType) {
        proChart.setDrawingType(drawingType)
    }

    override fun addIndicator(indicator: BaseIndicator) {
        proChart.addIndicator(indicator)
    }

    override fun addDrawing(eDrawing: EDrawing) {
        // The drawer is closed before drawing starts. If the chart has no new-tool strategy,
        // nothing starts.
        drawer_layout.closeDrawer(chartMenuMain)
        proChart.getNewToolStrategy()?.startDrawing(eDrawing)
    }

    override fun removeDrawing(drawing: ToolView) {
        proChart.removeDrawing(drawing)
    }

    override fun createOrderEntryMenu(price: Double?, symbolIdString: String, isOpenMenu: Boolean) {
        // The order entry fragment gets the optional price and the symbol id and is placed in the
        // bottom sheet without a back stack entry.
        navigateToFragment(
            SimpleOEFragment.newInstance(
                price, null,
                symbolIdString,
                70
            )
        )
    }

    /**
     * Set chart layout.
     */
    override fun restoreWindows(windowsProps: List<ChartWindowProperty>) {
        proChart.restoreWindows(windowsProps)
    }

    /**
     * Set Chart Header visible
     */
    override fun setVisibleChartHeader(isVisible: Boolean) {
        toolbar.isVisible = isVisible
        chartMenu.isVisible = isVisible

        groupHeaderMenu.isVisible = isVisible

        // Whatever the flag, the header info list ends hidden, so the next
        // showSymbolInfoInformation call expands it.
        lChartHeaderInfo.visibility = View.GONE
    }

    /**
     * Set chart account
     */
    override fun setChartAccountID(accountID: Int) {
        proChart.setAccountID(accountID)
    }

    override fun removeIndicator(indicator: BaseIndicator) {
        proChart.removeIndicator(indicator)
    }

    override fun initList(listData: List<KeyItem>) {
        mGridFieldRvAdapter.setItems(listData)
    }

    override fun backPress() {
        presenter.onBackPressed()
    }

    /**
     * Toggle chart menu
     */
    override fun changeVisibleChartHeader() {
        // Each view flips its own current state rather than a shared flag, so views that differ
        // stay different.
        toolbar.isVisible = !toolbar.isVisible
        chartMenu.isVisible = !chartMenu.isVisible

        groupHeaderMenu.isVisible = !groupHeaderMenu.isVisible
        lChartHeaderInfo.visibility = View.GONE
    }

    override fun openDrawerMenu() {
        drawer_layout.openDrawer(chartMenuMain)
    }

    override fun setAutoScreenOrientation() {
        (activity as MainActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun setFixedScreenOrientation() {
        (activity as MainActivity).setFixedOrientation(isTablet())
    }

    override fun openMarketOperationMenu() {
        // The expansion is posted with a 1 ms delay on the current thread's looper instead of
        // being applied at once, so it runs after work already queued there.
        Handler().postDelayed({
            mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }, 1)
    }

    override fun closeMarketOperationMenu() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every child back stack entry, including
        // the first.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Resets the create-order toggle that its click listener flipped on.
        btnCreateOrder.isSelected = false
        hideKeyboard()
    }

    override fun redrawChart() {
        proChart.redraw()
    }

    override fun initImage() {
        btnChartDrawings.setImageDrawable(ImageResourceWrapper.ChartIcons.getChartDrawings(requireContext()))
        btnCreateOrder.setImageDrawable(ImageResourceWrapper.ChartIcons.getChartAnyTradeOrder(requireContext()))
        btnChartIndicators.setImageDrawable(ImageResourceWrapper.ChartIcons.getChartIndicators(requireContext()))
        btnChartCrossHair.setImageDrawable(ImageResourceWrapper.ChartIcons.getChartCrossHair(requireContext()))
        btnOpenChartMenu.setImageDrawable(ImageResourceWrapper.ChartIcons.getChartBurgerMenu(requireContext()))
    }

    /**
     * Expand or collapse the chart header information list
     */
    override fun showSymbolInfoInformation() {
        if (lChartHeaderInfo.isVisible) {
            // Collapse plays scale_up and hides the list only when the animation ends. Expand
            // rebinds first and makes the list visible as scale_down starts.
            lChartHeaderInfo.playAnimation(R.anim.scale_up, onAnimationEnd = {
                lChartHeaderInfo.visibility = View.GONE
            })
            imgIndicator.setImageResource(R.drawable.ic_arrow_right)
        } else {
            mChartHeaderFieldRvAdapter.notifyDataSetChanged()
            lChartHeaderInfo.playAnimation(R.anim.scale_down, onAnimationStart = {
                lChartHeaderInfo.visibility = View.VISIBLE
            })
            imgIndicator.setImageResource(R.drawable.ic_arrow_down)
        }
    }

    override fun updateSymbolInfoInformation() {
        if (lChartHeaderInfo.isVisible) {
            // Rebinds and scrolls only while the list is shown; a hidden list is rebound when it next expands.
            mChartHeaderFieldRvAdapter.notifyDataSetChanged()
            lChartHeaderInfo.scrollToTop(0)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Resources are read after the change, so the sheet width and landscape flag match the new
        // configuration.
        bottomSheetLayout.setLayoutWidth(
            getCurrentContext().resources
                .getDimensionPixelOffset(R.dimen.order_entry_simple_container_width)
        )
        // Clears any margin that onSlide left from the previous orientation.
        mainContent.setMarginBottom(0)

        val visibility = if (getCurrentContext().resources.getBoolean(R.bool.landscape)) {
            // In landscape the activity leaves full screen and the toolbar, chart menu and header
            // group are gone; in portrait they return.
            activity.hideFullScreen()
            View.GONE

        } else {
            activity.showFullScreen()
            View.VISIBLE
        }

        toolbar.visibility = visibility
        chartMenu.visibility = visibility
        groupHeaderMenu.visibility = visibility

        // The side menu layout is updated only while a side-menu child is open.
        if (currentSideMenuFragment != null)
            updateSideMenuLayout(isTablet())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_chart, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the chart listener, the list adapters and the bottom sheet callback so they do
        // not outlive the view.
        proChart.setOnChartListener(null)

        lChartHeaderInfo.clear()
        openList?.clear()
        chartSideMenuList.clear()

        mBottomSheetBehavior.setBottomSheetCallback(null)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        // The window layout is saved before proChart pauses, so it reflects the chart as last
        // shown.
        SettingsManager.getChartSettings().saveWindows(proChart.windowContainer)
        proChart.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        proChart.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored first because the listeners and the check*Button helpers read mView.
        mView = view

        initSideMenuList()
        initAggregationTypeList()
        initChartHeaderList()

        // The stub is kept so initOrderFieldList can inflate it later; a missing id fails here.
        containerOrderFieldViewStub = view.findViewById(R.id.containerOrderFields)!!

        initBottomSheetBehavior()

        presenter.refreshSideMenu()

        addDrawerListener(presenter)

        initSideMenuLayout(isTablet())

        // Opening runs the presenter hooks before the drawer opens; a second tap that deselects
        // the button only closes the drawer.
        btnOpenChartMenu.setOnClickListener {
            checkCurrentChartMenuView(it)
            if (it.isSelected) {
                presenter.onChartMenuOpen()
                presenter.refreshSideMenu()
                drawer_layout.openDrawer(chartMenuMain)
            } else {
                drawer_layout.closeDrawer(chartMenuMain)
            }
        }

        btnCreateOrder.setOnClickListener {
            // The toggle flips before the presenter is told; closeMarketOperationMenu sets it back
            // to false.
            it.isSelected = !it.isSelected
            presenter.onCreateOrderClick()
        }

        // Same toggle rule as the burger button, but opening passes the chart's active drawings to
        // the presenter.
        btnChartDrawings.setOnClickListener {
            checkCurrentChartMenuView(it)
            if (it.isSelected) {
                presenter.onChartMenuOpen()
                presenter.showDrawingsMenu(proChart.getAllActiveDrawings())
            } else {
                drawer_layout.closeDrawer(chartMenuMain)
            }
        }

        btnChartCrossHair.setOnClickListener {
            // The button's selection and the crosshair visibility change together.
            it.isSelected = !it.isSelected
            proChart.setCrossHairVisible(it.isSelected)
        }

        // Opening passes the chart's active indicators to the presenter.
        btnChartIndicators.setOnClickListener {
            checkCurrentChartMenuView(it)
            if (it.isSelected) {
                presenter.onChartMenuOpen()
                presenter.showIndicatorsMenu(proChart.getAllActiveIndicators())
            } else {
                drawer_layout.closeDrawer(chartMenuMain)
            }
        }

        btnBack.setOnClickListener {
            backPress()
        }

        txtTitle.setOnClickListener {
            drawer_layout.closeDrawers()
        }

        llChartHeaderInformation.setOnClickListener {
            // Header taps are ignored while the chart's touch is locked.
            if (!proChart.isTouchLocked())
                presenter.onChartHeaderClick()
        }

        // Returning the insets untouched replaces the drawer view's own inset handling, so it gets
        // no system-window padding from it.
        chartMenuMain.setOnApplyWindowInsetsListener { _, insets ->
            insets
        }

        // Bridges chart callbacks to the presenter; the listener is cleared again in
        // onDestroyView.
        proChart.setOnChartListener(object : ChartBase.ChartListener {
            override fun onChartInfoChanged(info: ChartInfo?) {
                presenter.onChartInfoChanged(info)
            }

            override fun onChartClick() {
                presenter.onChartClick()
            }

            override fun onChartUpdated() {
                presenter.onChartUpdated()
            }

            override fun onIndexChanged(index: Int) {
                presenter.onIndexChanged(index)
            }

            override fun onDrawingSelected(toolView: ToolView) {
                // A drawing picked on the chart toggles the drawings button as a tap would. If
                // that leaves it selected, the drawing's menu opens; if it was already selected,
                // the drawer closes instead.
                checkCurrentChartMenuView(btnChartDrawings)
                if (btnChartDrawings.isSelected) {
                    presenter.onChartMenuOpen()
                    presenter.onDrawingSelected(toolView)
                } else {
                    drawer_layout.closeDrawer(chartMenuMain)
                }
            }
        })
    }

    override fun initOrderFieldList() {
        // An inflated ViewStub leaves the view tree, so its parent becomes null and later calls do
        // nothing. initList must not run before this first call, because mGridFieldRvAdapter is
        // assigned only here.
        if (containerOrderFieldViewStub.parent != null) {
            containerOrderFieldViewStub.inflate()
            mGridFieldRvAdapter = initGridFieldRvAdapter()

            btnModify?.setOnClickListener {
                presenter.onModifyClick()
            }

            btnClose?.setOnClickListener {
                presenter.onCloseClick()
            }

            btnExercise?.setOnClickListener {
                presenter.onExerciseClick()
            }

            btnSell?.setOnClickListener {
                presenter.onSellClick()
            }
        }
    }

    override fun refreshChart() {
        proChart.refresh(true)
    }

    override fun changeTemplate() {
        // Rebuilding the types and selecting index 0 can fire the spinner listener. If the first
        // type differs from the saved one, it replaces the saved aggregation.
        mAggregationAdapter.initAggregationTypes()
        mAggregationAdapter.notifyDataSetChanged()
        spAggregation.setSelection(0)

        // Auto scale chart after the aggregation was reset
        proChart.autoScale()
    }

    override fun removeFragmentFromSideMenu() {
        // Only clears the detail container; the drawer and button states are left as they are.
        setCurrentSideMenuFragment(null)
    }

    override fun addIndicatorsMenu() {
        // Each add*Menu call updates the side layout for tablet or phone, prepares the side menu
        // and then places its fragment through setCurrentSideMenuFragment. This method and
        // addDrawingsMenu update the layout before preparing; the other four prepare first.
        updateSideMenuLayout(isTablet())
        prepareSideMenu()
        setCurrentSideMenuFragment(IndicatorsListFragment.newInstance())
    }

    override fun addDrawingsMenu() {
        updateSideMenuLayout(isTablet())
        prepareSideMenu()
        setCurrentSideMenuFragment(DrawingsListFragment.newInstance())
    }

    override fun addIndicatorSettingMenu() {
        prepareSideMenu()
        updateSideMenuLayout(isTablet())
        setCurrentSideMenuFragment(IndicatorSettingFragment.newInstance())
    }

    override fun addDrawingSettingMenu() {
        prepareSideMenu()
        updateSideMenuLayout(isTablet())
        setCurrentSideMenuFragment(DrawingSettingFragment.newInstance())
    }

    override fun addSettingsMenu() {
        prepareSideMenu()
        updateSideMenuLayout(isTablet())
        setCurrentSideMenuFragment(ChartCrossHairFragment.newInstance())
    }

    override fun addTemplateMenu() {
        prepareSideMenu()
        updateSideMenuLayout(isTablet())
        setCurrentSideMenuFragment(ChartIndicatorsFragment.newInstance())
    }

    override fun setPositiveColorForCurrentPrice() {
        txtCurrentPrice.setTextColor(getCurrentContext().getColorFromAttr(R.attr.color_number_positive))
    }

}
