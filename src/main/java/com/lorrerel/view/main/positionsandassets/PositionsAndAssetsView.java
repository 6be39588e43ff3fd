/*
 * Lets the presenter set up the tab buttons, mark the selected panel and show or hide the assets
 * tab.
 */
package com.lorrerel.view.main.positionsandassets;

import com.lorrerel.utils.side.PositionsAndAssetsPanelType;
import com.lorrerel.view.mvp.BaseMvpView;

public interface PositionsAndAssetsView extends BaseMvpView {
    void initTabs();

    void selectTab(PositionsAndAssetsPanelType panelType);

    void setAssetsAllowed(boolean isAllowed);
}
