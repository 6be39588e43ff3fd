package com.lorrerel.view.main.settings;

import com.lorrerel.view.mvp.BaseMvpView;

/**
 * The settings list; updateList shows the presenter's items again.
 */
public interface SettingsView extends BaseMvpView {
    void updateList();
}
