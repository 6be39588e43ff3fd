package com.lorrerel.view.main.marginInfo;

import com.lorrerel.view.mvp.BaseMvpView;

/** The margin info panel: its rows, shown first, then refreshed, and the wait for the server's margin. */
public interface MarginInfoView extends BaseMvpView {
    void showList();

    void refreshList();

    void showLoading();
}
