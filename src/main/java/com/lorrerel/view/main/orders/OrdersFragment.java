/*
 * Lists the presenter's working orders in a RecyclerView, one row per order, showing symbol name,
 * side and quantity, and price. Each row also has chart, modify and cancel buttons that call the
 * presenter. The adapter reads getPresenter().getOrders() on every count and bind, so the
 * presenter's list is the only data. updateList redraws all rows and shows the empty text when
 * that list is empty. The presenter is resolved lazily from the activity's Koin scope, and
 * onResume and onPause start and stop its event subscriptions.
 */
package com.lorrerel.view.main.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.utils.NumberFormatUtil;
import com.lorrerel.utils.list.OrderVerifyButton;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.mvp.BaseMvpFragment;

import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/** The working orders: symbol, side and quantity, type and price, with modify and cancel. */
public final class OrdersFragment extends BaseMvpFragment<OrdersView, OrdersPresenter> implements OrdersView {
    public static final Companion Companion = new Companion();

    /**
     * One instance is shared by every row and applied to each row on bind.
     */
    private final OrderVerifyButton orderVerifyButton = new OrderVerifyButton();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous ViewHolder: each bind finds the row's views by id instead of
            // caching them.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_order, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The row takes the order at the same position in the presenter's list that
            // getItemCount sizes.
            Order order = getPresenter().getOrders().get(position);
            // Missing symbol info leaves the name empty, and a missing price or missing symbol
            // info leaves the price empty.
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.txtField0)).setText(order.getSymbolInfo() == null ? "" : order.getSymbolInfo().getName());
            ((TextView) row.findViewById(R.id.txtField1)).setText(getString(order.isSell() ? R.string.oe_sell : R.string.oe_buy) + " "
                    + NumberFormatUtil.formatQuantity(order.getQuantity(), order.getSymbolInfo()));
            ((TextView) row.findViewById(R.id.txtField2)).setText(order.getPrice() == null || order.getSymbolInfo() == null ? ""
                    : order.getSymbolInfo().formatPrice(order.getPrice().doubleValue(), false, false));
            // This is applied on every bind, so the button state follows the order now bound to
            // the row.
            orderVerifyButton.isShowOrderCancelModifyButton(row);
            orderVerifyButton.isDeactivateOrderListButton(row, order);
            // Listeners are replaced on each bind and capture this order, so a recycled row acts
            // on the order it now shows.
            row.findViewById(R.id.btnSwipeChart).setOnClickListener(v -> getPresenter().pressChart(order));
            row.findViewById(R.id.btnModify).setOnClickListener(v -> getPresenter().pressModify(order));
            row.findViewById(R.id.btnClose).setOnClickListener(v -> getPresenter().pressCancel(order));
        }

        @Override
        public int getItemCount() {
            return getPresenter().getOrders().size();
        }
    };

    /**
     * Resolved once, on the first getPresenter call, from the activity's current scope. The
     * adapter's first count already needs it, so the fragment must be attached by then.
     */
    private final Lazy<OrdersPresenter> presenterDelegate = LazyKt.lazy(() -> (OrdersPresenter) LifecycleOwnerExtKt
            .getCurrentScope((LifecycleOwner) requireActivity())
            .get(Reflection.getOrCreateKotlinClass(OrdersPresenter.class), (Qualifier) null, (Function0) null));

    @Override
    protected OrdersPresenter getPresenter() {
        return presenterDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = (RecyclerView) getViewById(R.id.ordersList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        // The presenter is paused after super; onResume also resumes it after super.
        super.onPause();
        getPresenter().onPause();
    }

    @Override
    public void updateList() {
        adapter.notifyDataSetChanged();
        // The empty text is rechecked on each update: VISIBLE with no orders, GONE otherwise.
        getViewById(R.id.txtEmpty).setVisibility(getPresenter().getOrders().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static final class Companion {
        private Companion() {
        }

        public final OrdersFragment newInstance() {
            return new OrdersFragment();
        }
    }
}
