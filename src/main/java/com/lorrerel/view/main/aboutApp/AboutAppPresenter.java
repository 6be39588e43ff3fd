package com.lorrerel.view.main.aboutApp;

import kotlin.Metadata;

import com.lorrerel.utils.extensions.DateStyle;
import com.lorrerel.utils.extensions.DateKt;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.util.Date;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0006\u0010\u0007\u001a\u00020\bR\u000e\u0010\u0004\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\t", d2 = {"Lcom/lorrerel/view/main/aboutApp/AboutAppPresenter;", "Lcom/lorrerel/view/mvp/BaseMvpPresenterImpl;", "Lcom/lorrerel/view/main/aboutApp/AboutAppView;", "()V", "appVersion", "", "buildDate", "initView", "", "app_UOBRelease"})
public final class AboutAppPresenter extends BaseMvpPresenterImpl<AboutAppView> {
    private final String appVersion = "3.98.6";
    private final String buildDate;

    public AboutAppPresenter() {
        this.buildDate = DateKt.formatDate$default(new Date(1622810012819L), DateStyle.SHORT, null, 2, null);
    }

    public final void initView() {
        AboutAppView aboutAppView = getView();
        if (aboutAppView != null) {
            aboutAppView.setAppVersion(this.appVersion);
        }
        AboutAppView aboutAppView2 = getView();
        if (aboutAppView2 != null) {
            aboutAppView2.setBuildDate(this.buildDate);
        }
    }
}
