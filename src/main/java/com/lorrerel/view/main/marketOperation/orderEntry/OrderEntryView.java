package com.lorrerel.view.main.marketOperation.orderEntry;

import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.view.mvp.BaseMvpView;

/** The order entry screen: its rows, side buttons, quotes, snapshot button, error and the order it places or hands back. */
public interface OrderEntryView extends BaseMvpView {
    void showLoading();

    void hideLoading();

    void clearInstrument();

    void refreshMarketObjects();

    void selectBuyButton();

    void selectSellButton();

    void clearButtonSelection();

    void setCloseMode();

    void addOrder(Order order);

    void exit();

    void onSubmitted();

    void setOrder(Order order);

    void clearError();

    void showError(String error);

    void setQuotesAvailable(boolean available);

    void setSnapshotButtonVisible(boolean visible);

    void setSnapshotButtonEnabled(boolean enabled);

    void setBid(String price, String fraction);

    void setAsk(String price, String fraction);

    void setSpread(String spread);
}
