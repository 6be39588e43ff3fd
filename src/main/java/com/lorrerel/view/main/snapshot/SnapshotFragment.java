/*
 * A dialog showing a symbol's quote and the snapshots left. It does not extend the MVP base
 * fragment, so it drives its presenter by hand: attach in onViewCreated, resume and pause
 * forwarded, detach in onDestroyView. The presenter comes from a Koin scope named for order entry,
 * linked to the activity's scope so definitions missing there are looked up in the activity's.
 * Each callback writes "title: value" into one of four TextViews.
 */
package com.lorrerel.view.main.snapshot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorrerel.utradedelta.R;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Reflection;

/** The snapshot dialog MainRouter opens from order entry: the symbol's quote and the snapshots left. */
public final class SnapshotFragment extends AppCompatDialogFragment implements SnapshotView {
    /**
     * Static holder for newInstance, so callers write SnapshotFragment.Companion.newInstance().
     */
    public static final Companion Companion = new Companion();
    /** Order entry's scope, whose order presenter knows the symbol. */
    private static final String SCOPE = "MARKET_OPERATION_ORDER_ENTRY";
    /**
     * Null until the first getPresenter call; resolved once, then kept for this fragment instance.
     */
    private SnapshotPresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public final SnapshotFragment newInstance() {
            return new SnapshotFragment();
        }
    }

    private SnapshotPresenter getPresenter() {
        if (presenter == null) {
            // requireActivity throws if the fragment is not attached; onViewCreated makes the
            // first call, when it is.
            Scope scope = ComponentCallbackExtKt.getKoin(this).getOrCreateScope(SCOPE, QualifierKt.named(SCOPE));
            scope.linkTo(new Scope[]{LifecycleOwnerExtKt.getCurrentScope(requireActivity())});
            // Looks up SnapshotPresenter by its Kotlin class, with no qualifier and no parameters.
            presenter = (SnapshotPresenter) scope.get(Reflection.getOrCreateKotlinClass(SnapshotPresenter.class), null, null);
        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_snapshot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        // Subscriptions are dropped before the fragment leaves the resumed state.
        getPresenter().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detached while the view still exists, before super tears it down.
        getPresenter().detachView();
        super.onDestroyView();
    }

    /**
     * requireView throws without a view; the presenter reaches it only between attachView and
     * detachView, while the view exists. E.g. the bid row reads "<bid title>: 1.2345".
     */
    private void show(int id, int title, String value) {
        ((TextView) requireView().findViewById(id)).setText(getString(title) + ": " + value);
    }

    @Override
    public void showQuote(String bid, String ask, String last) {
        show(R.id.txtSnapshotBid, R.string.wl_bid, bid);
        show(R.id.txtSnapshotAsk, R.string.wl_ask, ask);
        show(R.id.txtSnapshotLast, R.string.wl_last, last);
    }

    @Override
    public void showSnapshotCount(String count) {
        show(R.id.txtSnapshotCount, R.string.oe_snapshots_left, count);
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public FragmentActivity getCurrentActivity() {
        return getActivity();
    }

    /**
     * Titles are ignored by this dialog.
     */
    @Override
    public void setTitle(int title) {
    }

    @Override
    public void setTitle(String title) {
    }
}
