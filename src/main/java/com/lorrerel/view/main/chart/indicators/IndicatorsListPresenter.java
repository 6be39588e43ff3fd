package com.lorrerel.view.main.chart.indicators;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.core.managers.settings.SettingsManager;
import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.proChart.ChartSettings;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@Metadata(mv = {1, 1, 15}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010%\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0010\b\n\u0002\b\u0006\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0002H\u0016J\u0006\u0010\u0016\u001a\u00020\u0014J\b\u0010\u0017\u001a\u00020\u0014H\u0002J\u001d\u0010\u0018\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u000e2\b\u0010\u001a\u001a\u0004\u0018\u00010\u001b\u00a2\u0006\u0002\u0010\u001cJ\u000e\u0010\u001d\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u000eJ\u0015\u0010\u001e\u001a\u00020\u00142\b\u0010\u001a\u001a\u0004\u0018\u00010\u001b\u00a2\u0006\u0002\u0010\u001fJ\u0015\u0010 \u001a\u00020\u00142\b\u0010\u001a\u001a\u0004\u0018\u00010\u001b\u00a2\u0006\u0002\u0010\u001fR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR-\u0010\n\u001a\u0014\u0012\u0004\u0012\u00020\f\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\r0\u000b8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0011\u0010\u0012\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006!", d2 = {"Lcom/lorrerel/view/main/chart/chartMenu/indicatorsList/IndicatorsListPresenter;", "Lcom/lorrerel/view/mvp/BaseMvpPresenterImpl;", "Lcom/lorrerel/view/main/chart/chartMenu/indicatorsList/IndicatorsListView;", "chartPresenter", "Lcom/lorrerel/view/main/chart/ChartPresenter;", "(Lcom/lorrerel/view/main/chart/ChartPresenter;)V", "chartSettings", "Lcom/lorrerel/view/main/chart/proChart/ChartSettings;", "getChartSettings", "()Lcom/lorrerel/view/main/chart/proChart/ChartSettings;", "indicatorsList", "", "Lcom/lorrerel/view/main/chart/proChart/indicators/EIndicatorType;", "", "Lcom/lorrerel/view/main/chart/proChart/indicators/EIndicator;", "getIndicatorsList", "()Ljava/util/Map;", "indicatorsList$delegate", "Lkotlin/Lazy;", "attachView", "", "view", "backPress", "initActiveIndicators", "pressIndicator", "eIndicator", "positionOfActiveIndicator", "", "(Lcom/lorrerel/view/main/chart/proChart/indicators/EIndicator;Ljava/lang/Integer;)V", "pressIndicatorAdd", "pressIndicatorEdit", "(Ljava/lang/Integer;)V", "pressIndicatorRemove", "app_BrokerRelease"})
public final class IndicatorsListPresenter extends BaseMvpPresenterImpl<IndicatorsListView> {
    private final ChartSettings chartSettings;
    private final ChartPresenter chartPresenter;
    private final Lazy indicatorsList$delegate;

    @Override
    public void attachView(IndicatorsListView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.attachView(view);
        initActiveIndicators();
    }

    public final void backPress() {

    }

    // stores the indicators currently on the chart under the ADD type
    private void initActiveIndicators() {
        Map<EIndicatorType, List<EIndicator>> indicatorsList = this.getIndicatorsList();
        EIndicatorType activeIndicatorTypeKey = EIndicatorType.ADD;
        Iterable<BaseIndicator> activeIndicators = (Iterable) this.chartPresenter.getActiveIndicators();
        Collection<EIndicator> activeEIndicators = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeIndicators, 10));
        for (BaseIndicator indicator : activeIndicators) {
            activeEIndicators.add(indicator.getMIndicator());
        }

        indicatorsList.put(activeIndicatorTypeKey, (List) activeEIndicators);
    }

    public final void pressIndicator(EIndicator eIndicator, Integer positionOfActiveIndicator) {
        Intrinsics.checkParameterIsNotNull(eIndicator, "eIndicator");
        if(positionOfActiveIndicator == null) {
            this.pressIndicatorAdd(eIndicator);
        } else {
            this.pressIndicatorEdit(positionOfActiveIndicator);
        }

    }

    public final void pressIndicatorAdd(EIndicator eIndicator) {
        Intrinsics.checkParameterIsNotNull(eIndicator, "eIndicator");
        BaseIndicator newIndicator = eIndicator.getCreateIndicator();
        // at most five indicators can be on the chart
        if(this.chartPresenter.getActiveIndicators().size() < 5) {
            this.chartPresenter.addIndicator(newIndicator);
            this.initActiveIndicators();
            IndicatorsListView view = (IndicatorsListView)this.getView();
            if (view != null) {
                view.updateAllList();
            }
        }
    }

    public final void pressIndicatorRemove(Integer positionOfActiveIndicator) {
        if(positionOfActiveIndicator != null) {
            this.chartPresenter.removeIndicator(positionOfActiveIndicator.intValue());
            this.initActiveIndicators();
            IndicatorsListView view = (IndicatorsListView)this.getView();
            if (view != null) {
                view.updateAllList();
            }
        }
    }

    public final void pressIndicatorEdit(Integer positionOfActiveIndicator) {
        if (positionOfActiveIndicator != null) {
            this.chartPresenter.editIndicator(positionOfActiveIndicator.intValue());
        }
    }

    public final Map<EIndicatorType, List<EIndicator>> getIndicatorsList() {
        Lazy indicatorsListLazy = this.indicatorsList$delegate;
        KProperty property = $$delegatedProperties[0];
        return (Map) indicatorsListLazy.getValue();
    }

    public IndicatorsListPresenter(ChartPresenter chartPresenter) {
        super();
        Intrinsics.checkParameterIsNotNull(chartPresenter, "chartPresenter");
        this.chartPresenter = chartPresenter;
        this.chartSettings = SettingsManager.getChartSettings();
        this.indicatorsList$delegate = LazyKt.lazy((Function0) IndicatorsListFactory.INSTANCE);
    }

    final static KProperty[] $$delegatedProperties = {(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IndicatorsListPresenter.class), "indicatorsList", "getIndicatorsList()Ljava/util/Map;"))};
}
