package com.lorrerel.view.main.portfolioManager.growth.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.l;

import c.Lazy;
import c.LazyKt;
import c.Metadata;
import c.a.CollectionsKt;
import c.g.a.Function0;
import c.g.b.DefaultConstructorMarker;
import c.g.b.Intrinsics;
import c.g.b.PropertyReference1Impl;
import c.g.b.Reflection;
import c.k.KProperty;

import com.lorrerel.ResourceIds;
import com.lorrerel.profinanceapi.data.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.chart.linearChart.LinearChart;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.main.chart.linearChart.LinearChartStyle;
import com.lorrerel.view.main.chart.proChart.XYChartBase;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.AssetScaleFormatter;
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ChartNumberFormatter;
import com.lorrerel.view.mvp.BaseMvpFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import java.util.HashMap;
import java.util.List;

@Metadata(a = {1, 1, 15}, b = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u001b2\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u00012\u00020\u0002:\u0001\u001bB\u0005\u00a2\u0006\u0002\u0010\u0004J&\u0010\n\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\f\u001a\u00020\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0016J\u001a\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u000b2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0016J\u001e\u0010\u0015\u001a\u00020\u00132\u0006\u0010\u0016\u001a\u00020\u00172\f\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u001a0\u0019H\u0016R\u001b\u0010\u0005\u001a\u00020\u00038TX\u0094\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\u001c", c = {"Lcom/lorrerel/view/main/portfolioManager/growth/chart/PortfolioGrowthChartFragment;",
        "Lcom/lorrerel/view/mvp/BaseMvpFragment;",
        "Lcom/lorrerel/view/main/portfolioManager/growth/chart/PortfolioGrowthChartView;",
        "Lcom/lorrerel/view/main/portfolioManager/growth/chart/PortfolioGrowthChartPresenter;", "()V",
        "presenter", "getPresenter",
        "()Lcom/lorrerel/view/main/portfolioManager/growth/chart/PortfolioGrowthChartPresenter;",
        "presenter$delegate", "Lkotlin/Lazy;", "onCreateView", "Landroid/view/View;", "inflater",
        "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState",
        "Landroid/os/Bundle;", "onViewCreated", "", "view", "setChartData", "assetType",
        "Lcom/lorrerel/profinanceapi/pfix/messages/PFixAssetTypeMessage;", "chartData", "",
        "Lcom/lorrerel/view/main/chart/linearChart/LinearChartItem;", "Companion", "app_DemoRelease"})
public final class PortfolioGrowthChartFragment extends BaseMvpFragment<PortfolioGrowthChartView, PortfolioGrowthChartPresenter> implements PortfolioGrowthChartView {
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.a(PortfolioGrowthChartFragment.class), "presenter", "getPresenter()Lcom/lorrerel/view/main/portfolioManager/growth/chart/PortfolioGrowthChartPresenter;"))};
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;
    // The presenter is resolved from the Koin scope on first access
    private final Lazy presenter$delegate = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            org.koin.a.j.a_2 scope = org.koin.android.scope.a_2.a((l) PortfolioGrowthChartFragment.this.getScopeOwner());
            return (PortfolioGrowthChartPresenter) scope.b(Reflection.a(PortfolioGrowthChartPresenter.class), (org.koin.a.h.a_2) null, (Function0) null);
        }
    });

    @Metadata(a = {1, 1, 15}, b = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007", c = {"Lcom/lorrerel/view/main/portfolioManager/growth/chart/PortfolioGrowthChartFragment$Companion;",
            "", "()V", "fragmentTag", "", "newInstance",
            "Lcom/lorrerel/view/main/portfolioManager/growth/chart/PortfolioGrowthChartFragment;",
            "app_DemoRelease"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final PortfolioGrowthChartFragment newInstance() {
            return new PortfolioGrowthChartFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.b(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_portfolio_growth_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.b(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((LinearChart) getViewById(ResourceIds.id.chart)).setXScale(70.0d);
        ((LinearChart) getViewById(ResourceIds.id.chart)).setSymbol((SymbolInfo) null);
        ((LinearChart) getViewById(ResourceIds.id.chart)).initChart();
        ((LinearChart) getViewById(ResourceIds.id.chart)).setStyle(LinearChartStyle.DOT_LINE);
    }

    @Override
    public void setChartData(PFixAssetTypeMessage assetType, List<LinearChartItem> chartData) {
        Intrinsics.b(assetType, "assetType");
        Intrinsics.b(chartData, "chartData");
        LinearChart linearChart = (LinearChart) getViewById(ResourceIds.id.chart);
        linearChart.setMainNumberFormatter((ChartNumberFormatter) new AssetScaleFormatter(assetType));
        // One day in milliseconds between chart points
        ((LinearChart) getViewById(ResourceIds.id.chart)).setData(chartData, 86400000L, CollectionsKt.a());
        XYChartBase.redraw$default((LinearChart) getViewById(ResourceIds.id.chart), false, false, 3, (Object) null);
    }

    @Override
    public BaseMvpPresenter getPresenter4() {
        return (BaseMvpPresenter) getPresenter2();
    }

    @Override
    public void clearViewCache() {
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
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    protected PortfolioGrowthChartPresenter getPresenter2() {
        Lazy lazy = this.presenter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (PortfolioGrowthChartPresenter) lazy.a();
    }
}
