/*
 * Declares the single page update call the browser presenter makes with a new link.
 */
package com.lorrerel.view.main.browser;

import com.lorrerel.view.mvp.BaseMvpView;

public interface BrowserView extends BaseMvpView {
    void updatePage(String url);
}
