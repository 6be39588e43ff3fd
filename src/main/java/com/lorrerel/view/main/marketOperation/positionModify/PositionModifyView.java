package com.lorrerel.view.main.marketOperation.positionModify;

import com.lorrerel.view.mvp.BaseMvpView;

/** The position modify screen: its error, modify button, rows and info list. */
public interface PositionModifyView extends BaseMvpView {
    void hideError();

    void showError(String error);

    void setModifyButtonVisible(boolean visible);

    void close();

    void onMarketOperationChanged();

    void refreshView();

    void updateMarketInfoList();

    void onPositionUpdated();
}
