package com.lorrerel.view.main.events;

import com.lorrerel.view.mvp.BaseMvpView;

public interface EventView extends BaseMvpView {
    void setVisiblePlaceholder(boolean visible);

    void updateList();
}
