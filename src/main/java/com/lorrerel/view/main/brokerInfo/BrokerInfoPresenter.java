/*
 * Reads the broker's branding information from the current server session once, in the
 * constructor, and replaces each ';' with a line break. initView then hands the result to the
 * attached view.
 */
package com.lorrerel.view.main.brokerInfo;

import kotlin.text.StringsKt;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

public final class BrokerInfoPresenter extends BaseMvpPresenterImpl<BrokerInfoView> {
    private final String brokerInformation;

    public final void initView() {
        BrokerInfoView view = getView();
        // Without an attached view nothing is shown.
        if (view != null) {
            view.setBrokerInfo(brokerInformation);
        }
    }

    public BrokerInfoPresenter() {
        super();
        String info = ServerApi.INSTANCE.getSession().getBrokerSettings().getBrandingBrokerInformation();
        // Entries are separated by ';', shown one per line
        brokerInformation = info != null ? StringsKt.replace(info, ";", "\n", false) : null;
    }
}
