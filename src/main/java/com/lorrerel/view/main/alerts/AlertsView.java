/*
 * What AlertsPresenter asks of its view: the empty placeholder and a list redraw.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.view.mvp.BaseMvpView;

public interface AlertsView extends BaseMvpView {
    void setVisiblePlaceholder(boolean visible);

    void updateList();
}
