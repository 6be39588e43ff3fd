/*
 * Relays external-link update events from the server event bus to the browser view while the
 * screen is resumed, and sends back presses to the main router. onResume subscribes and adds the
 * subscription to a composite disposable, and onPause clears it. Each onResume adds a new
 * subscription, so resume and pause calls must alternate to keep only one active.
 */
package com.lorrerel.view.main.browser;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.events.ExternalLinkEvent;
import com.lorrerel.profinanceapi.models.messages.ReconnectEvent;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserPresenter extends BaseMvpPresenterImpl<BrowserView> {
    /**
     * Holds the event-bus subscription between onResume and onPause; clear disposes it but leaves
     * the container usable for the next add.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final MainRouter router;

    public BrowserPresenter(MainRouter router) {
        super();
        Intrinsics.checkParameterIsNotNull(router, "router");
        this.router = router;
    }

    // Passes updated external links on to the attached view
    static final class ExternalLinkConsumer implements Consumer<ExternalLinkEvent> {
        final BrowserPresenter presenter;

        ExternalLinkConsumer(BrowserPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(ExternalLinkEvent event) {
            // Only EXTERNAL_LINK_UPDATED events reach the view; other types that arrive on this
            // event class are dropped.
            if (event.getType() == ReconnectEvent.EXTERNAL_LINK_UPDATED) {
                BrowserView view = (BrowserView) this.presenter.getView();
                // No view may be attached at the moment, and the update is then skipped rather
                // than queued.
                if (view != null) {
                    view.updatePage(String.valueOf(event.getData()));
                }
            }
        }
    }

    public final void backPress() {
        // The limit takes its default: the first screen stays.
        this.router.back(1);
    }

    public final void onPause() {
        this.mCompositeDisposable.clear();
    }

    public final void onResume() {
        // observeOn moves delivery to the Android main thread, so updatePage always runs on the UI
        // thread.
        this.mCompositeDisposable.add(ServerApi.getEventBus().observe(ExternalLinkEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ExternalLinkConsumer(this)));
    }
}
