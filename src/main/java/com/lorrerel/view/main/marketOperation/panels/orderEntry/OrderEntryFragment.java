/*
 * Runs a dialog for entering one order: it takes its launch values from arguments, fetches
 * OrderEntryPresenter and OrderPresenter from a Koin scope linked to the activity's, and renders
 * the rows through MarketOperationSimpleRvAdapter. The presenter drives the screen through the
 * OrderEntryView methods here, while a MarginInfoPresenter built per view shows margin lines on
 * request. The place button either sends the order or, in close mode, hands it to the target
 * fragment. The scope lives from onCreate to onDestroy, where it is closed after the presenter is
 * destroyed.
 */
package com.lorrerel.view.main.marketOperation.panels.orderEntry;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.core.models.processors.PrepareMarginFields;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.main.alerts.createAlert.CreateAlertFragment;
import com.lorrerel.view.main.marginInfo.MarginInfoPresenter;
import com.lorrerel.view.main.marginInfo.MarginInfoView;
import com.lorrerel.view.main.marketOperation.OrderPresenter;
import com.lorrerel.view.main.marketOperation.marketOperationSimple.MarketOperationSimpleRvAdapter;
import com.lorrerel.view.main.marketOperation.orderEntry.OrderEntryPresenter;
import com.lorrerel.view.main.marketOperation.orderEntry.OrderEntryView;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import kotlin.jvm.internal.Reflection;

/** The order entry dialog MainRouter opens: the rows of OrderEntryPresenter, the side, quotes, snapshot, the margin info panel and place. */
public final class OrderEntryFragment extends AppCompatDialogFragment implements OrderEntryView, MarginInfoView {
    public static final Companion Companion = new Companion();
    /**
     * Serves as both the scope id and its qualifier name, so getPresenter and onDestroy find the
     * same scope.
     */
    private static final String SCOPE = "MARKET_OPERATION_ORDER_ENTRY";
    private OrderEntryPresenter presenter;
    private MarketOperationSimpleRvAdapter adapter;
    /**
     * Set only by setCloseMode; nothing in this class sets it back to false.
     */
    private boolean closeMode;
    /**
     * Created in onViewCreated, so the resume, pause and destroy-view callbacks that use it assume
     * a view has been made.
     */
    private MarginInfoPresenter marginInfo;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Nullable arguments go in with putSerializable so a null means the value was not given;
         * panelId is the only one always present.
         */
        public final OrderEntryFragment newInstance(String symbolIdString, int panelId, Double price, Integer operationType, Integer orderType, Integer accountId,
                                                    BigDecimal quantity, ProductType productType, Integer buttonsType, String targetScreenTag, Order fullOrderParam) {
            Bundle arguments = new Bundle();
            arguments.putString("symbolId", symbolIdString);
            arguments.putInt("panelId", panelId);
            arguments.putSerializable("price", price);
            arguments.putSerializable("operationType", operationType);
            arguments.putSerializable("orderType", orderType);
            arguments.putSerializable("accountId", accountId);
            arguments.putSerializable("quantity", quantity);
            // The product type travels as its ordinal Integer, which onViewCreated casts back to
            // Integer.
            arguments.putSerializable("productType", productType != null ? productType.ordinal() : null);
            arguments.putSerializable("buttonsType", buttonsType);
            arguments.putString("targetScreenTag", targetScreenTag);
            OrderEntryFragment fragment = new OrderEntryFragment();
            fragment.setArguments(arguments);
            // The full order is kept in a field, not in the arguments, so only the instance made
            // here carries it.
            fragment.fullOrderParam = fullOrderParam;
            return fragment;
        }
    }

    private Order fullOrderParam;
    /** The scope's order presenter, whose side row the buy and sell buttons set. */
    private OrderPresenter sides;

    private OrderEntryPresenter getPresenter() {
        if (presenter == null) {
            // getOrCreateScope reuses an open scope with this id rather than making a second one.
            Scope scope = ComponentCallbackExtKt.getKoin(this).getOrCreateScope(SCOPE, QualifierKt.named(SCOPE));
            // Linking to the activity's current scope lets definitions not held in this scope be
            // resolved from the activity's.
            scope.linkTo(new Scope[]{LifecycleOwnerExtKt.getCurrentScope(requireActivity())});
            presenter = (OrderEntryPresenter) scope.get(Reflection.getOrCreateKotlinClass(OrderEntryPresenter.class), null, null);
            // sides is fetched together with presenter, so it stays null until the first
            // getPresenter call, which onCreate makes.
            sides = (OrderPresenter) scope.get(Reflection.getOrCreateKotlinClass(OrderPresenter.class), null, null);
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and sides exist from here, before any view listener can use them.
        getPresenter().onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_entry, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before the adapter takes the presenter's row list.
        getPresenter().attachView(this);
        marginInfo = new MarginInfoPresenter(new PrepareMarginFields(requireContext()));
        marginInfo.attachView(this);
        RecyclerView rows = view.findViewById(R.id.rvOrderEntry);
        rows.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the presenter's list itself, so refreshMarketObjects only has to
        // notify it.
        adapter = new MarketOperationSimpleRvAdapter(getPresenter().getMarketObjects());
        rows.setAdapter(adapter);
        view.findViewById(R.id.btnOrderEntryMargin).setOnClickListener(v -> {
            // Old margin lines are cleared before a new check is sent; the answer arrives through
            // showList or refreshList.
            marginInfo.clearMarginGroup();
            marginInfo.sendMarginCheckRequest();
        });
        // Buy writes 0 and sell 1 into the side row; the button highlight is set separately by
        // selectBuyButton and selectSellButton.
        view.findViewById(R.id.btnOrderEntryBuy).setOnClickListener(v -> sides.getSideObject().setValue("0"));
        view.findViewById(R.id.btnOrderEntrySell).setOnClickListener(v -> sides.getSideObject().setValue("1"));
        view.findViewById(R.id.btnOrderEntrySnapshot).setOnClickListener(v -> getPresenter().pressSnapshot());
        view.findViewById(R.id.btnOrderEntryPlace).setOnClickListener(v -> {
            // In close mode the order is handed back through addOrder; otherwise it is sent.
            if (closeMode) {
                getPresenter().pressAddOrder();
            } else {
                getPresenter().pressSendOrder();
            }
        });
        Bundle arguments = requireArguments();
        Serializable productType = arguments.getSerializable("productType");
        // The target fragment reaches the presenter before the input data, held weakly so this
        // reference does not keep it alive.
        getPresenter().initTargetFragment(new WeakReference<Fragment>(getTargetFragment()));
        // Missing keys read as null, so each cast keeps the unset state; the product type is the
        // ordinal stored by newInstance.
        getPresenter().initOrderEntryInputData(arguments.getString("symbolId"), arguments.getInt("panelId"), (Double) arguments.getSerializable("price"),
                (BigDecimal) arguments.getSerializable("quantity"), (Integer) productType, (Integer) arguments.getSerializable("operationType"),
                (Integer) arguments.getSerializable("orderType"), (Integer) arguments.getSerializable("accountId"), (Integer) arguments.getSerializable("buttonsType"), fullOrderParam);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Margin updates follow the dialog's resumed state, paired with onPause below.
        marginInfo.onResume();
    }

    @Override
    public void onPause() {
        marginInfo.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Both presenters are detached before the view goes, since the view methods they call use
        // requireView.
        marginInfo.detachView();
        getPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before its scope closes; a new dialog then gets a new
        // presenter from getOrCreateScope.
        getPresenter().onDestroy();
        Scope scope = ComponentCallbackExtKt.getKoin(this).getScopeOrNull(SCOPE);
        if (scope != null) {
            scope.close();
        }
        super.onDestroy();
    }

    private TextView text(int id) {
        // requireView throws when no view exists, so these helpers only work between onViewCreated
        // and onDestroyView.
        return requireView().findViewById(id);
    }

    @Override
    public void showLoading() {
        requireView().findViewById(R.id.progressOrderEntry).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        requireView().findViewById(R.id.progressOrderEntry).setVisibility(View.GONE);
    }

    @Override
    public void clearInstrument() {
        // Rows are redrawn from the presenter's list; nothing else on the screen changes here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshMarketObjects() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectBuyButton() {
        requireView().findViewById(R.id.btnOrderEntryBuy).setSelected(true);
        requireView().findViewById(R.id.btnOrderEntrySell).setSelected(false);
    }

    @Override
    public void selectSellButton() {
        requireView().findViewById(R.id.btnOrderEntryBuy).setSelected(false);
        requireView().findViewById(R.id.btnOrderEntrySell).setSelected(true);
    }

    @Override
    public void clearButtonSelection() {
        requireView().findViewById(R.id.btnOrderEntryBuy).setSelected(false);
        requireView().findViewById(R.id.btnOrderEntrySell).setSelected(false);
    }

    /** In close mode (an order for an alert) the button hands the order back instead of placing it. */
    @Override
    public void setCloseMode() {
        closeMode = true;
    }

    @Override
    public void addOrder(Order order) {
        // An order entry target receives the order through setOrder and an alert screen through
        // addOrder; any other target, or none, gets nothing.
        Fragment target = getTargetFragment();
        if (target instanceof OrderEntryView) {
            ((OrderEntryView) target).setOrder(order);
        } else if (target instanceof CreateAlertFragment) {
            ((CreateAlertFragment) target).addOrder(order);
        }
    }

    @Override
    public void exit() {
        // dismissAllowingStateLoss still closes the dialog after its state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onSubmitted() {
        dismissAllowingStateLoss();
    }

    /** The order as entered feeds the margin info panel. */
    @Override
    public void setOrder(Order order) {
        // Only the margin panel takes the order; the rows are not touched.
        marginInfo.updateOrder(order);
    }

    @Override
    public void showList() {
        refreshList();
    }

    @Override
    public void refreshList() {
        // Example: two margin items titled Margin and Fee with values 10 and 1 give Margin: 10 and
        // Fee: 1 on two lines; trim drops the final line break.
        hideLoading();
        StringBuilder rows = new StringBuilder();
        // Each list entry is cast to SingleKeyItem to read its title and value.
        for (Object row : marginInfo.getMarginList()) {
            rows.append(((SingleKeyItem) row).getTitle()).append(": ").append(((SingleKeyItem) row).getValue()).append('\n');
        }
        text(R.id.txtOrderEntryMargin).setText(rows.toString().trim());
    }

    @Override
    public void clearError() {
        text(R.id.txtOrderEntryError).setVisibility(View.GONE);
        // Clearing the error is what enables placing again.
        requireView().findViewById(R.id.btnOrderEntryPlace).setEnabled(true);
    }

    @Override
    public void showError(String error) {
        text(R.id.txtOrderEntryError).setText(error);
        text(R.id.txtOrderEntryError).setVisibility(View.VISIBLE);
        // An order with an error is not placed.
        requireView().findViewById(R.id.btnOrderEntryPlace).setEnabled(false);
    }

    @Override
    public void setQuotesAvailable(boolean available) {
        // INVISIBLE keeps the quote space in the layout, unlike GONE for the snapshot button.
        requireView().findViewById(R.id.txtOrderEntryBid).setVisibility(available ? View.VISIBLE : View.INVISIBLE);
        requireView().findViewById(R.id.txtOrderEntryAsk).setVisibility(available ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setSnapshotButtonVisible(boolean visible) {
        requireView().findViewById(R.id.btnOrderEntrySnapshot).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSnapshotButtonEnabled(boolean enabled) {
        requireView().findViewById(R.id.btnOrderEntrySnapshot).setEnabled(enabled);
    }

    @Override
    public void setBid(String price, String fraction) {
        // The fraction is appended to the price when given; for example 1.23 with 45 shows 1.2345.
        text(R.id.txtOrderEntryBid).setText(fraction != null ? price + fraction : price);
    }

    @Override
    public void setAsk(String price, String fraction) {
        text(R.id.txtOrderEntryAsk).setText(fraction != null ? price + fraction : price);
    }

    @Override
    public void setSpread(String spread) {
        text(R.id.txtOrderEntrySpread).setText(spread);
    }

    @Override
    public Context getCurrentContext() {
        // Returns null while the fragment is not attached.
        return getContext();
    }

    @Override
    public FragmentActivity getCurrentActivity() {
        return getActivity();
    }

    /**
     * The screen is set up in onCreateView and onViewCreated, so these view hooks have empty
     * bodies.
     */
    @Override
    public void setTitle(int title) {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void injectDependencies() {
    }

    @Override
    public void initToolbar() {
    }

    @Override
    public void initViews() {
    }
}
