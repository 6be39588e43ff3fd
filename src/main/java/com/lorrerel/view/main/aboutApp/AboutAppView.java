/*
 * What the about screen's presenter can set: the version and build-date texts.
 */
package com.lorrerel.view.main.aboutApp;

import com.lorrerel.view.mvp.BaseMvpView;

public interface AboutAppView extends BaseMvpView {
    void setAppVersion(String version);

    void setBuildDate(String date);
}
