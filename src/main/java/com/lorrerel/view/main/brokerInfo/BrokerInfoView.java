/*
 * Contract the broker-info presenter uses to pass formatted text to its screen.
 */
package com.lorrerel.view.main.brokerInfo;

import com.lorrerel.view.mvp.BaseMvpView;

public abstract interface BrokerInfoView extends BaseMvpView {

    public abstract void setBrokerInfo(String info);
}
