/*
 * The presenter's hooks into the ideas list screen: its placeholder and its rows.
 */
package com.lorrerel.view.main.ideas.list;

import com.lorrerel.view.mvp.BaseMvpView;

public interface IdeasView extends BaseMvpView {
    void setVisiblePlaceholder(boolean visible);

    void updateList();
}
