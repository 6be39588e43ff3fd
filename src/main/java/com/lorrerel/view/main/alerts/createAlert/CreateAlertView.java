/*
 * The calls the alert presenter makes on its screen: progress, title, the action button's role and
 * background, errors, row redraws and closing.
 */
package com.lorrerel.view.main.alerts.createAlert;

import com.lorrerel.view.mvp.BaseMvpView;

import java.util.List;

public interface CreateAlertView extends BaseMvpView {
    void showProgress(boolean show);

    void setToolbarTitle(String title);

    void showCreateButton();

    void showApplyButton();

    void updateAlertObjects();

    void setActionButtonBackground(int drawableResId);

    void showErrors(List<String> errors);

    void hideErrors();

    void updateHeader();

    void updateSymbolInformation();

    void close();
}
