/*
 * The calls AssetsPresenter makes on the assets screen: placeholder, title, list and row redraws,
 * back and the explore warning.
 */
package com.lorrerel.view.main.assets;

import com.lorrerel.view.mvp.BaseMvpView;

public interface AssetsView extends BaseMvpView {
    void setVisiblePlaceHolder(boolean isVisible);

    void changeItemInList(int itemPosition);

    void isTitleVisible(boolean isVisible);

    void backPress();

    void updateAllList();

    void updateVisibleItemInList();

    void showExploreWarning();
}
