/*
 * Lets a presenter hand the view the points of a linear chart together with the asset type they
 * belong to.
 */
package com.lorrerel.view.main.portfolioManager.growth.chart;

import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;
import com.lorrerel.view.mvp.BaseMvpView;

import java.util.List;

public interface PortfolioGrowthChartView extends BaseMvpView {
    void setChartData(PFixAssetTypeMessage assetType, List<LinearChartItem> chartData);
}
