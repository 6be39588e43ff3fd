package com.lorrerel.view.main.snapshot;

import com.lorrerel.view.mvp.BaseMvpView;

/** The snapshot screen: the quote's rows and the count of snapshots left. */
public interface SnapshotView extends BaseMvpView {
    void showQuote(String bid, String ask, String last);

    void showSnapshotCount(String count);
}
