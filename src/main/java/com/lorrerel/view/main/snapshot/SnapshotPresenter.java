/*
 * Shows the order-entry symbol's quote and the snapshot count. On resume it subscribes to that
 * symbol's quote events and to count events, shows the cached count at once, then sends the
 * snapshot request. On pause all subscriptions are dropped. Prices and counts become strings here,
 * so the view only sets text.
 */
package com.lorrerel.view.main.snapshot;

import com.lorrerel.core.models.processors.SnapshotInteractor;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.messages.QuoteEvent;
import com.lorrerel.profinanceapi.models.messages.SnapshotCountEvent;
import com.lorrerel.profinanceapi.models.records.Quote;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.SnapshotCount;
import com.lorrerel.view.main.marketOperation.OrderPresenter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Snapshot of the order entry's symbol: the request goes out when the screen resumes, the quote that
 * answers it and the server's new count of snapshots left are shown.
 */
public final class SnapshotPresenter extends BaseMvpPresenterImpl<SnapshotView> {
    private final OrderPresenter orderPresenter;
    private final SnapshotInteractor snapshotInteractor;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public SnapshotPresenter(OrderPresenter orderPresenter, SnapshotInteractor snapshotInteractor) {
        this.orderPresenter = orderPresenter;
        this.snapshotInteractor = snapshotInteractor;
    }

    public final void onResume() {
        SymbolInfo symbolInfo = orderPresenter.getSymbolInfo();
        // With no symbol in order entry, nothing is subscribed or requested, and the fields keep
        // their layout text.
        if (symbolInfo == null) {
            return;
        }
        // Quotes are matched by reference (==), so only events carrying this same SymbolInfo
        // instance are shown.
        mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(QuoteEvent.class)
                .filter(event -> event.getQuote().getSymbolInfo() == symbolInfo)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> showQuote(symbolInfo, event.getQuote())));
        mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SnapshotCountEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> showCount(event.getSnapshotCount())));
        // The last known count shows while the request is pending; later count events overwrite
        // it.
        showCount(snapshotInteractor.getSnapshotCount());
        // Sent after both subscriptions, so the answer cannot arrive unheard.
        snapshotInteractor.requestSnapshot(symbolInfo);
    }

    public final void onPause() {
        // clear leaves the CompositeDisposable usable, so the next onResume can add to it.
        mCompositeDisposable.clear();
    }

    private void showQuote(SymbolInfo symbolInfo, Quote quote) {
        SnapshotView view = getView();
        if (view != null) {
            view.showQuote(price(symbolInfo, quote.getBid()), price(symbolInfo, quote.getAsk()), price(symbolInfo, quote.getLast()));
        }
    }

    private static String price(SymbolInfo symbolInfo, double price) {
        // A missing price is NaN and shows as "-", e.g. a quote with no last trade shows "-" in
        // the last row.
        return Double.isNaN(price) ? "-" : symbolInfo.formatPrice(price, false, true);
    }

    /** Unlimited shows no count. */
    private void showCount(SnapshotCount count) {
        SnapshotView view = getView();
        if (view != null) {
            // Enabled shows its number and Disabled shows "0"; any other kind gives an empty
            // string, so the row reads only the title and colon.
            view.showSnapshotCount(count instanceof SnapshotCount.Enabled ? String.valueOf(((SnapshotCount.Enabled) count).getCount())
                    : count instanceof SnapshotCount.Disabled ? "0" : "");
        }
    }
}
