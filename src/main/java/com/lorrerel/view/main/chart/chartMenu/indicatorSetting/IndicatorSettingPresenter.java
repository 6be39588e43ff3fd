/*
 * Links the settings screen to the chart presenter's current indicator, which is held only through
 * a WeakReference. One method passes the indicator's property list to the attached view; the other
 * has the indicator apply its change and then posts an IndicatorChangeEvent on the shared event
 * bus. Both do nothing when there is no indicator reference or it has been cleared.
 */
package com.lorrerel.view.main.chart.chartMenu.indicatorSetting;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.core.events.IndicatorChangeEvent;
import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.lang.ref.WeakReference;

public final class IndicatorSettingPresenter extends BaseMvpPresenterImpl<IndicatorSettingView> {
    private final ChartPresenter chartPresenter;

    public final void showIndicatorSettingsList() {
        final BaseIndicator baseIndicator;
        WeakReference<BaseIndicator> currentIndicatorRef = this.chartPresenter.getCurrentIndicator();
        // The reference is read once into a local, so the indicator cannot be collected between
        // the check and its use.
        if (currentIndicatorRef != null && (baseIndicator = currentIndicatorRef.get()) != null) {
            IndicatorSettingView view = this.getView();
            // With no attached view the list is dropped.
            if (view != null) {
                view.showList(baseIndicator.getPropertyList());
            }
        }
    }

    public final void applyIndicatorProperty() {
        WeakReference<BaseIndicator> currentIndicatorRef = this.chartPresenter.getCurrentIndicator();
        if (currentIndicatorRef != null) {
            BaseIndicator indicator = currentIndicatorRef.get();
            if (indicator != null) {
                indicator.applyIndicatorChange();
                // The event is posted only after applyIndicatorChange returns.
                ServerApi.INSTANCE.getEventBus().post(new IndicatorChangeEvent());
            }
        }
    }

    public IndicatorSettingPresenter(ChartPresenter chartPresenter) {
        super();
        this.chartPresenter = chartPresenter;
    }
}
