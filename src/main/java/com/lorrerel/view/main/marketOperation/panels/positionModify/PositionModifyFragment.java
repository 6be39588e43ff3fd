/*
 * Shows one open position in a dialog: an info text, a list of rows and a modify button. It is
 * driven by a PositionModifyPresenter that reports back through the PositionModifyView methods.
 * newInstance stores the position and panel ids; onViewCreated attaches to the presenter, passes
 * it those ids, then builds the rows and the info text. The presenter comes from a Koin scope with
 * a fixed id, linked to the activity's scope, opened on the first getPresenter call and closed in
 * onDestroyView. The info text is formatted by OrderModifyFragment.infoText, so both dialogs lay
 * out their info lists the same way.
 */
package com.lorrerel.view.main.marketOperation.panels.positionModify;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.marketOperation.panels.orderModify.OrderModifyFragment;
import com.lorrerel.view.main.marketOperation.positionModify.PositionModifyPresenter;
import com.lorrerel.view.main.marketOperation.positionModify.PositionModifyView;
import com.lorrerel.view.main.marketOperation.marketOperationSimple.MarketOperationSimpleRvAdapter;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Reflection;

/** The position modify dialog MainRouter opens: the position's info, its SL/TP rows and modify. */
public final class PositionModifyFragment extends AppCompatDialogFragment implements PositionModifyView {
    public static final Companion Companion = new Companion();
    /**
     * getPresenter uses this id to create the scope and onDestroyView uses it to find and close
     * it. It differs from the order dialog's id, so the two dialogs get separate scopes.
     */
    static final String SCOPE = "MARKET_OPERATION_POSITION_MODIFY";
    private PositionModifyPresenter presenter;
    private MarketOperationSimpleRvAdapter adapter;

    public static final class Companion {
        private Companion() {
        }

        /**
         * These keys must match the ones onViewCreated reads back with requireArguments.
         */
        public final PositionModifyFragment newInstance(long positionId, int panelId) {
            Bundle arguments = new Bundle();
            arguments.putLong("positionId", positionId);
            arguments.putInt("panelId", panelId);
            PositionModifyFragment fragment = new PositionModifyFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    /** The presenter of the fragment's Koin scope, linked to the activity's. */
    private PositionModifyPresenter getPresenter() {
        // The presenter is built once and cached in the presenter field. Linking to the activity's
        // current scope lets this scope resolve what is defined there.
        if (presenter == null) {
            Scope scope = ComponentCallbackExtKt.getKoin(this).getOrCreateScope(SCOPE, QualifierKt.named(SCOPE));
            scope.linkTo(new Scope[]{LifecycleOwnerExtKt.getCurrentScope(requireActivity())});
            presenter = (PositionModifyPresenter) scope.get(Reflection.getOrCreateKotlinClass(PositionModifyPresenter.class), null, null);
        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_position_modify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before initPositionInfo so that the presenter's callbacks during
        // init reach this fragment.
        getPresenter().attachView(this);
        // The position first: the presenter keeps the rows that show for it when they are first asked for.
        getPresenter().initPositionInfo(requireArguments().getLong("positionId"), requireArguments().getInt("panelId"));
        RecyclerView rows = view.findViewById(R.id.rvMarketOperation);
        rows.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built after init, so it gets the list that getMarketObjects returns once
        // it has been set up for this position.
        adapter = new MarketOperationSimpleRvAdapter(getPresenter().getMarketObjects());
        rows.setAdapter(adapter);
        view.findViewById(R.id.btnMarketOperationModify).setOnClickListener(v -> getPresenter().pressModifyPosition());
        // The info text is filled once here; onPositionUpdated and the presenter's
        // updateMarketInfoList calls refresh it afterwards.
        updateMarketInfoList();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        // The presenter is paused before super, and onResume resumes it after super.
        getPresenter().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before its scope is closed. getPresenter returns the cached
        // instance here rather than reopening the scope.
        getPresenter().detachView();
        Scope scope = ComponentCallbackExtKt.getKoin(this).getScopeOrNull(SCOPE);
        if (scope != null) {
            scope.close();
        }
        super.onDestroyView();
    }

    private TextView error() {
        return requireView().findViewById(R.id.txtMarketOperationError);
    }

    @Override
    public void hideError() {
        // hideError and showError tie the modify button to the error: modify is enabled while no
        // error shows and disabled while one does.
        error().setVisibility(View.GONE);
        requireView().findViewById(R.id.btnMarketOperationModify).setEnabled(true);
    }

    @Override
    public void showError(String message) {
        error().setText(message);
        error().setVisibility(View.VISIBLE);
        requireView().findViewById(R.id.btnMarketOperationModify).setEnabled(false);
    }

    @Override
    public void setModifyButtonVisible(boolean visible) {
        // GONE frees the button's space in the layout; VISIBLE brings it back.
        requireView().findViewById(R.id.btnMarketOperationModify).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        // The dialog is dismissed even if the activity has already saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onMarketOperationChanged() {
        // Also called while the position is taken in, before the rows' adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshView() {
        // notifyDataSetChanged rebinds every row from the adapter's list rather than single rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateMarketInfoList() {
        ((TextView) requireView().findViewById(R.id.txtMarketOperationInfo)).setText(OrderModifyFragment.infoText(getPresenter().getMarketInfoList()));
    }

    @Override
    public void onPositionUpdated() {
        // A position update only re-renders the info text; the rows are left as they are.
        updateMarketInfoList();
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
     * Both setTitle overloads do nothing.
     */
    @Override
    public void setTitle(int title) {
    }

    @Override
    public void setTitle(String title) {
    }
}
