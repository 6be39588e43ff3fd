/*
 * What the withdrawal presenter drives: the available amount, amount errors and closing.
 */
package com.lorrerel.view.main.withdrawal;

import com.lorrerel.view.mvp.BaseMvpView;

public interface WithdrawalView extends BaseMvpView {
    void setAvailable(String available);

    void showAmountError();

    void close();
}
