package com.lorrerel.view.main.portfolioManager.account;

import c.Metadata;

import com.lorrerel.view.mvp.BaseMvpView;

@Metadata(a = {1, 1, 15}, b = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\u0006\u001a\u00020\u0003H&J\u0010\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\tH&\u00a8\u0006\n", c = {"Lcom/lorrerel/view/main/portfolioManager/account/PortfolioAccountView;",
        "Lcom/lorrerel/view/mvp/BaseMvpView;", "setAccountName", "", "accountName", "", "setTitle",
        "setVisibleAccountMenu", "isVisible", "", "app_DemoRelease"})
public interface PortfolioAccountView extends BaseMvpView {
    void setAccountName(String accountName);

    void setTitle();

    void setVisibleAccountMenu(boolean isVisible);
}
