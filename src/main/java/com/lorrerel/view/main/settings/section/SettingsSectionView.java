package com.lorrerel.view.main.settings.section;

import c.Metadata;

import com.lorrerel.view.mvp.BaseMvpView;

@Metadata(a = {1, 1, 15}, b = "\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002", c = {"Lcom/lorrerel/view/main/settings/settingSection/SettingsSectionView;", "Lcom/lorrerel/view/mvp/BaseMvpView;", "app_ClientRelease"})
public interface SettingsSectionView extends BaseMvpView {
}
