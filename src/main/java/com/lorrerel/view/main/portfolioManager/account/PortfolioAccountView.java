/*
 * Calls the presenter makes on the account header: set the account name, show the title, toggle
 * the menu button.
 */
package com.lorrerel.view.main.portfolioManager.account;

import com.lorrerel.view.mvp.BaseMvpView;

public interface PortfolioAccountView extends BaseMvpView {
    void setAccountName(String accountName);

    void setTitle();

    void setVisibleAccountMenu(boolean isVisible);
}
