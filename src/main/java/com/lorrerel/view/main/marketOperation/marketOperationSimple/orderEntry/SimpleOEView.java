package com.lorrerel.view.main.marketOperation.marketOperationSimple.orderEntry;

import com.lorrerel.view.mvp.BaseMvpView;

/** Simple order entry: three columns of rows, the buy and sell buttons with their errors, and the account choice. */
public interface SimpleOEView extends BaseMvpView {
    void updateAllMarketOperationItem();

    void updateVisibleMarketOperationItem();

    void activateBuyButton();

    void activateSellButton();

    void deactivateBuyButton(String error, String accountName);

    void deactivateSellButton(String error, String accountName);

    void setVisibleAccount(boolean visible);

    void setSpinnerAccount(String account);
}
