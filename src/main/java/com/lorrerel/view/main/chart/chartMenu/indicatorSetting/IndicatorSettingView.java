/*
 * Receives the indicator property list that the screen displays.
 */
package com.lorrerel.view.main.chart.chartMenu.indicatorSetting;

import com.lorrerel.view.mvp.BaseMvpView;

import java.util.List;

public interface IndicatorSettingView extends BaseMvpView {
    void showList(List<Object> indicatorsProperty);
}
