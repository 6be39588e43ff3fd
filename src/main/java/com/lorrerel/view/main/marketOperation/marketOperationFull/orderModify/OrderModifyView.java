package com.lorrerel.view.main.marketOperation.marketOperationFull.orderModify;

import com.lorrerel.view.mvp.BaseMvpView;

/** The order modify screen: its rows, info list, validation error and the modify, cancel and execute-at-market actions. */
public interface OrderModifyView extends BaseMvpView {
    void showOrderActions();

    void showMarketObjects();

    void onOrderNotFound();

    void setCancelButtonVisible(boolean visible);

    void setExecuteAtMarketButtonVisible(boolean visible);

    void updateOrderFields();

    void updateFieldsState();

    void clearValidationError();

    void showValidationError(String error);

    void setModifyEnabled(boolean enabled);
}
