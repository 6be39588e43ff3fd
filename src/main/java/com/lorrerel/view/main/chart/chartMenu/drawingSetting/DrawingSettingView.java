/*
 * Receives the rows that the presenter builds for the selected tool's settings.
 */
package com.lorrerel.view.main.chart.chartMenu.drawingSetting;

import com.lorrerel.view.mvp.BaseMvpView;

import java.util.List;

public interface DrawingSettingView extends BaseMvpView {
   void showList(List<Object> indicatorsProperty);
}
