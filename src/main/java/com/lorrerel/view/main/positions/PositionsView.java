/*
 * Contract a positions presenter uses to reach its screen: the host activity and context, list
 * redraws, the current-position mark, and the visibility of the title, close-all button and empty
 * text.
 */
package com.lorrerel.view.main.positions;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.view.mvp.BaseMvpView;

public interface PositionsView extends BaseMvpView {
    FragmentActivity getActivity();

    Context getContext();

    void refreshList();

    void showCurrentPosition(Position position);

    void showCloseAllButton(boolean isVisible);

    void showTitle(boolean isVisible);

    void updateTable();

    void showEmpty(boolean isEmpty);

    void showLoadedPositions();
}
