/*
 * Shows portfolio growth as a dot-line chart in an inflated layout. The chart is configured once
 * the view exists; later the presenter, resolved lazily from the host activity's scope, pushes
 * points through setChartData, which sets the value formatter for the asset type, loads the points
 * and redraws. Views are found through a per-fragment id cache that is cleared when the view is
 * destroyed, so chart calls only reach the chart while the view exists.
 */
package com.lorrerel.view.main.portfolioManager.growth.chart;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.ResourceIds;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.linearChart.LinearChartStyle;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.AssetScaleFormatter;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ChartNumberFormatter;
import com.lorrerel.view.mvp.BaseMvpFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import java.util.HashMap;
import java.util.List;

public final class PortfolioGrowthChartFragment extends BaseMvpFragment<PortfolioGrowthChartView, PortfolioGrowthChartPresenter> implements PortfolioGrowthChartView {
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PortfolioGrowthChartFragment.class), "presenter", "getPresenter()Lcom/lorrerel/view/main/portfolioManager/growth/chart/PortfolioGrowthChartPresenter;"))};
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;
    // The presenter is resolved from the Koin scope on first access
    private final Lazy presenter$delegate = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            // The scope comes from the activity, so the first access throws if the fragment is not
            // attached; later accesses return the same presenter.
            Scope scope = LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) PortfolioGrowthChartFragment.this.requireActivity());
            return (PortfolioGrowthChartPresenter) scope.get(Reflection.getOrCreateKotlinClass(PortfolioGrowthChartPresenter.class), (Qualifier) null, (Function0) null);
        }
    });

    public static final class Companion {
        private Companion() {
        }

        public final PortfolioGrowthChartFragment newInstance() {
            // No arguments are passed, so each call just builds a fresh fragment.
            return new PortfolioGrowthChartFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment host adds the returned view itself.
        return inflater.inflate(R.layout.fragment_portfolio_growth_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Chart setup needs the root view, so it follows super here: x scale 70, no symbol,
        // initChart, and only then the dot-line style.
        super.onViewCreated(view, savedInstanceState);
        ((LinearChart) getViewById(ResourceIds.id.chart)).setXScale(70.0d);
        ((LinearChart) getViewById(ResourceIds.id.chart)).setSymbol((SymbolInfo) null);
        ((LinearChart) getViewById(ResourceIds.id.chart)).initChart();
        ((LinearChart) getViewById(ResourceIds.id.chart)).setStyle(LinearChartStyle.DOT_LINE);
    }

    @Override
    public void setChartData(PFixAssetTypeMessage assetType, List<LinearChartItem> chartData) {
        // Both arguments throw on null before the chart is touched.
        Intrinsics.checkParameterIsNotNull(assetType, "assetType");
        Intrinsics.checkParameterIsNotNull(chartData, "chartData");
        LinearChart linearChart = (LinearChart) getViewById(ResourceIds.id.chart);
        // The formatter is replaced on every call to match this data set's asset type; after the
        // points load, the chart is redrawn with both flags false.
        linearChart.setMainNumberFormatter((ChartNumberFormatter) new AssetScaleFormatter(assetType));
        // One day in milliseconds between chart points
        ((LinearChart) getViewById(ResourceIds.id.chart)).setData(chartData, DateUtils.DAY_IN_MILLIS, CollectionsKt.emptyList());
        ((LinearChart) getViewById(ResourceIds.id.chart)).redraw(false, false);
    }

    @Override
    public BaseMvpPresenter getMvpPresenter() {
        // Hands the lazily resolved presenter to the base class.
        return (BaseMvpPresenter) getPresenter();
    }

    @Override
    public void clearViewCache() {
        // Does nothing if no view was ever looked up.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    // Looks a view up by id once and caches it for later calls
    @Override
    public View getViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            // With no root view yet, or after destruction, null is returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            // A null result is stored as well, but get then yields null, so the lookup is retried
            // next time.
            this._$_findViewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so stale chart views are not reused when the view is recreated.
        clearViewCache();
    }

    protected PortfolioGrowthChartPresenter getPresenter() {
        Lazy lazy = this.presenter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        // Resolves the presenter on first call and returns the same instance after.
        return (PortfolioGrowthChartPresenter) lazy.getValue();
    }
}
