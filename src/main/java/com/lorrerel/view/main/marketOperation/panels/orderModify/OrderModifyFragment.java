/*
 * Shows one working order in a dialog: an info text, a list of rows, and buttons to modify it,
 * cancel it or execute it at market, all driven by an OrderModifyPresenter. newInstance packs the
 * order id, panel id and a target screen tag into the arguments. onViewCreated attaches the
 * fragment to the presenter, builds the rows and buttons, then hands the order and panel ids to
 * initOrderInfo. The presenter comes from a Koin scope with a fixed id that getPresenter opens and
 * onDestroyView closes. The presenter calls back through the OrderModifyView methods to toggle
 * buttons, refresh rows and show or clear a validation error.
 */
package com.lorrerel.view.main.marketOperation.panels.orderModify;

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

import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.marketOperation.marketOperationFull.orderModify.OrderModifyPresenter;
import com.lorrerel.view.main.marketOperation.marketOperationFull.orderModify.OrderModifyView;
import com.lorrerel.view.main.marketOperation.marketOperationSimple.MarketOperationSimpleRvAdapter;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import java.util.List;

import kotlin.jvm.internal.Reflection;

/** The order modify dialog MainRouter opens: the order's info, its rows, and modify, cancel and execute at market. */
public final class OrderModifyFragment extends AppCompatDialogFragment implements OrderModifyView {
    public static final Companion Companion = new Companion();
    /**
     * This id is what getOrCreateScope in getPresenter and getScopeOrNull in onDestroyView both
     * use, so the scope that gets closed is the one the presenter was taken from.
     */
    static final String SCOPE = "MARKET_OPERATION_ORDER_MODIFY";
    private OrderModifyPresenter presenter;
    private MarketOperationSimpleRvAdapter adapter;

    public static final class Companion {
        private Companion() {
        }

        /**
         * These keys must match the ones onViewCreated reads back with requireArguments, which
         * throws if setArguments was never called.
         */
        public final OrderModifyFragment newInstance(long orderId, int panelId, String targetScreenTag) {
            Bundle arguments = new Bundle();
            arguments.putLong("orderId", orderId);
            arguments.putInt("panelId", panelId);
            arguments.putString("targetScreenTag", targetScreenTag);
            OrderModifyFragment fragment = new OrderModifyFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    /** The presenter of the fragment's Koin scope, linked to the activity's. */
    private OrderModifyPresenter getPresenter() {
        // The presenter is created on the first call and cached. The activity's current scope is
        // linked so that definitions held there can be resolved from this scope. requireActivity
        // throws if the fragment is not attached yet.
        if (presenter == null) {
            Scope scope = ComponentCallbackExtKt.getKoin(this).getOrCreateScope(SCOPE, QualifierKt.named(SCOPE));
            scope.linkTo(new Scope[]{LifecycleOwnerExtKt.getCurrentScope(requireActivity())});
            presenter = (OrderModifyPresenter) scope.get(Reflection.getOrCreateKotlinClass(OrderModifyPresenter.class), null, null);
        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_modify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached first so that any callback the presenter makes during the steps
        // below reaches this fragment.
        getPresenter().attachView(this);
        RecyclerView rows = view.findViewById(R.id.rvMarketOperation);
        rows.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter and all click listeners are set before initOrderInfo, so showMarketObjects
        // and updateFieldsState, which use adapter directly, find it set if the presenter calls
        // them while taking in the order.
        adapter = new MarketOperationSimpleRvAdapter(getPresenter().getMarketObjects());
        rows.setAdapter(adapter);
        view.findViewById(R.id.btnMarketOperationModify).setOnClickListener(v -> getPresenter().pressModifyOrder());
        view.findViewById(R.id.btnOrderCancel).setOnClickListener(v -> getPresenter().pressCancelOrder());
        view.findViewById(R.id.btnOrderExecuteAtMarket).setOnClickListener(v -> getPresenter().pressChangeToMarket());
        getPresenter().initOrderInfo(requireArguments().getLong("orderId"), requireArguments().getInt("panelId"));
        // The info text is filled once from the presenter's info list after init; later refreshes
        // come through the presenter's callbacks.
        updateOrderFields();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        // The presenter is paused before super here, the mirror of onResume, which resumes it
        // after super.
        getPresenter().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The view is detached while it still exists. getPresenter returns the cached presenter
        // here, so it opens no new scope before the scope is closed.
        getPresenter().detachView();
        Scope scope = ComponentCallbackExtKt.getKoin(this).getScopeOrNull(SCOPE);
        if (scope != null) {
            scope.close();
        }
        super.onDestroyView();
    }

    /** An info list's rows as "title: value" lines. */
    public static String infoText(List<Object> rows) {
        StringBuilder text = new StringBuilder();
        // Each row is cast to SingleKeyItem, so a row of any other type throws ClassCastException.
        // For rows (Price, 1.25) and (Volume, 10) the text is "Price: 1.25", a newline, then
        // "Volume: 10". trim drops the final newline, and an empty list gives an empty string.
        // PositionModifyFragment formats its info list with this same method.
        for (Object row : rows) {
            text.append(((SingleKeyItem) row).getTitle()).append(": ").append(((SingleKeyItem) row).getValue()).append('\n');
        }
        return text.toString().trim();
    }

    private TextView error() {
        return requireView().findViewById(R.id.txtMarketOperationError);
    }

    @Override
    public void showOrderActions() {
        // Only the modify button is made visible here; cancel and execute at market have their own
        // setters below.
        requireView().findViewById(R.id.btnMarketOperationModify).setVisibility(View.VISIBLE);
    }

    @Override
    public void showMarketObjects() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderNotFound() {
        // Allowing state loss lets the dialog close even when the call arrives after the activity
        // has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void setCancelButtonVisible(boolean visible) {
        // GONE, unlike INVISIBLE, makes a hidden button give up its space in the layout.
        requireView().findViewById(R.id.btnOrderCancel).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExecuteAtMarketButtonVisible(boolean visible) {
        requireView().findViewById(R.id.btnOrderExecuteAtMarket).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateOrderFields() {
        ((TextView) requireView().findViewById(R.id.txtMarketOperationInfo)).setText(infoText(getPresenter().getMarketInfoList()));
    }

    @Override
    public void updateFieldsState() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearValidationError() {
        // The two validation methods tie the error text to the modify button: showing an error
        // disables modify, and clearing the error enables it again.
        error().setVisibility(View.GONE);
        setModifyEnabled(true);
    }

    @Override
    public void showValidationError(String message) {
        error().setText(message);
        error().setVisibility(View.VISIBLE);
        setModifyEnabled(false);
    }

    @Override
    public void setModifyEnabled(boolean enabled) {
        requireView().findViewById(R.id.btnMarketOperationModify).setEnabled(enabled);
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
     * Both setTitle overloads do nothing, so the presenter cannot change this dialog's title.
     */
    @Override
    public void setTitle(int title) {
    }

    @Override
    public void setTitle(String title) {
    }
}
