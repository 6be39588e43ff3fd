/*
 * Drives the screen for editing an existing pending order. initOrderInfo loads the order and its
 * symbol from ServerApi's data cache and hands a new Order built from it to the shared
 * OrderPresenter, which owns the editable fields. It then fills two lists the view reads:
 * marketInfoList, with rows from prepareOrderFields, and marketObjects, the visible subset of the
 * shared field objects. attachView registers callbacks on OrderPresenter, onResume subscribes to
 * event-bus events on the main thread, and onPause and detachView undo each of these. Each path
 * re-runs validate, refreshes the lists, or closes the screen through backPress when the order,
 * symbol or account is gone.
 */
package com.lorrerel.view.main.marketOperation.marketOperationFull.orderModify;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.core.models.dynObject.DynamicObject;
import com.lorrerel.core.models.processors.PrepareOrderFields;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.boxes.AccountBox;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.messages.MarketUpdateEvent;
import com.lorrerel.profinanceapi.models.messages.OrderChangedEvent;
import com.lorrerel.profinanceapi.models.messages.OrderRemovedEvent;
import com.lorrerel.profinanceapi.models.messages.SessionConnectedEvent;
import com.lorrerel.profinanceapi.models.messages.SessionEvent;
import com.lorrerel.profinanceapi.models.messages.SymbolInfoUpdatedEvent;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.utils.extensions.CollectionUtils;
import com.lorrerel.view.main.marketOperation.OrderPresenter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class OrderModifyPresenter extends BaseMvpPresenterImpl<OrderModifyView> {

    /**
     * One-entry reflective description of the marketObjectsAll property, indexed with 0 in
     * getMarketObjectsAll.
     */
    static final KProperty[] propertyReferences = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderModifyPresenter.class), "marketObjectsAll", "getMarketObjectsAll()Ljava/util/List;"))};
    /**
     * The cached order being edited. It is set only by initOrderInfo and reconnectProcess. Every
     * press method and event handler throws an uninitialized-property exception if they run before
     * a successful initOrderInfo.
     */
    private Order mOldOrder;
    /**
     * Symbol of mOldOrder. It is replaced on reconnect, so the equality filter in onResume
     * compares against the newest instance.
     */
    private SymbolInfo mSymbolInfo;
    private final Context context;
    private final PrepareOrderFields prepareOrderFields;
    private final OrderPresenter marketOperationPresenter;
    private int mPanelId;
    /**
     * Holds the event-bus subscriptions made in onResume. It is cleared, not disposed, in onPause,
     * so the same container accepts new subscriptions on the next onResume.
     */
    private final CompositeDisposable mCompositeDisposable;
    /**
     * Field rows built by prepareFields from mOldOrder. The view reads them through
     * getMarketInfoList, and the symbol-update handler clears and refills them in place.
     */
    private final List<Object> marketInfoList;
    /**
     * Builds the full list of field objects on the first getMarketObjectsAll call. Later calls
     * return that same list.
     */
    private final Lazy marketObjectsAllDelegate;
    /**
     * Visible subset of marketObjectsAll in the same order. This final list is cleared and
     * refilled in place rather than replaced, because callers get it by reference from
     * getMarketObjects.
     */
    private final List<DynamicObject> marketObjects;

    public OrderModifyPresenter(Context context, PrepareOrderFields prepareOrderFields, OrderPresenter marketOperationPresenter) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(prepareOrderFields, "prepareOrderFields");
        Intrinsics.checkParameterIsNotNull(marketOperationPresenter, "marketOperationPresenter");
        this.context = context;
        this.prepareOrderFields = prepareOrderFields;
        this.marketOperationPresenter = marketOperationPresenter;
        this.mPanelId = 73;
        this.mCompositeDisposable = new CompositeDisposable();
        this.marketInfoList = new ArrayList<>();
        this.marketObjectsAllDelegate = LazyKt.lazy((Function0) new MarketObjectsAllSupplier());
        this.marketObjects = new ArrayList<>();
    }

    /**
     * RECONNECT only revalidates. END_OF_RECONNECT re-resolves the symbol and the order from the
     * refreshed cache. Every other session event type is ignored.
     */
    private final void processSessionEvents(SessionEvent sessionEvent) {
        switch (sessionEvent.getType()) {
            case RECONNECT:
                validate();
                break;
            case END_OF_RECONNECT:
                reconnectProcess();
                break;
            default:
                return;
        }
    }

    public final List<Object> getMarketInfoList() {
        return marketInfoList;
    }

    @Override
    public void attachView(OrderModifyView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.attachView(view);
        // The three callbacks call the view passed in here rather than getView(), so detachView
        // must remove them to stop OrderPresenter from reaching a detached view.
        this.marketOperationPresenter.setOnOrderActionsListener((Function0) (new Function0() {
            @Override
            public final Object invoke() {
                // Shows the actions before validating, so any validation error appears together
                // with the buttons.
                view.showOrderActions();
                OrderModifyPresenter.this.validate();
                return Unit.INSTANCE;
            }
        }));
        this.marketOperationPresenter.setOnMarketUpdateListener((Function0) (new Function0() {
            @Override
            public final Object invoke() {
                // Clears before adding so that repeated market updates do not duplicate entries.
                // Each object's visibility condition is evaluated again on every call, so objects
                // can appear or disappear between updates.
                OrderModifyPresenter.this.getMarketObjects().clear();
                List<DynamicObject> marketObjects = OrderModifyPresenter.this.getMarketObjects();
                Collection<DynamicObject> visibleObjects = new ArrayList<>();
                for (DynamicObject dynamicObject : OrderModifyPresenter.this.getMarketObjectsAll()) {
                    if ((Boolean) dynamicObject.getVisibilityCondition().invoke()) {
                        visibleObjects.add(dynamicObject);
                    }
                }

                marketObjects.addAll(visibleObjects);
                view.showMarketObjects();
                OrderModifyPresenter.this.validate();
                return Unit.INSTANCE;
            }
        }));
        this.marketOperationPresenter.setOnOrderNotFoundListener((Function0) (new Function0() {
            @Override
            public final Object invoke() {
                // An order that OrderPresenter can no longer find closes the screen through the
                // same path as a removed order.
                OrderModifyPresenter.this.backPress();
                return Unit.INSTANCE;
            }
        }));
        // The screen closes once the modification is sent, as the position modify screen does.
        this.marketOperationPresenter.setOnCloseListener(() -> { backPress(); return Unit.INSTANCE; });
    }

    /**
     * Expects one successful call per presenter, because marketInfoList and marketObjects are
     * appended to without being cleared first. If the order or its symbol is missing from the
     * cache, the screen closes via backPress and nothing else is initialized.
     */
    public final void initOrderInfo(Long orderId, Integer panelId) {
        // Panel 73 is used when no panel id is given
        this.mPanelId = panelId != null ? panelId.intValue() : 73;
        Order order = ServerApi.INSTANCE.getDataCache().getOrdersDictionary().get(orderId);
        if (order != null) {
            this.mOldOrder = order;
            ConcurrentHashMap<SymbolID, SymbolInfo> symbolInfoMap = ServerApi.INSTANCE.getDataCache().getSymbolMap();
            Order oldOrder = this.mOldOrder;
            if (oldOrder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
            }

            SymbolInfo symbolInfo = symbolInfoMap.get(oldOrder.getSymbolID());
            if (symbolInfo != null) {
                this.mSymbolInfo = symbolInfo;
                Order orderToCopy = this.mOldOrder;
                if (orderToCopy == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
                }

                // OrderPresenter receives a new Order built from the cached one, while mOldOrder
                // keeps the cached instance that the press methods later pass on. The panel id is
                // defaulted here the same way as for mPanelId.
                this.marketOperationPresenter.initOrderModify(new Order(orderToCopy), panelId != null ? panelId.intValue() : 73);
                Order orderForFields = this.mOldOrder;
                if (orderForFields == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
                }

                // The field rows are prepared only after initOrderModify has run on
                // OrderPresenter.
                this.marketInfoList.addAll((Collection) this.prepareOrderFields.prepareFields(orderForFields));
                Collection<DynamicObject> visibleObjects = new ArrayList<>();
                // This is the first access to getMarketObjectsAll in the normal flow. It comes
                // after initOrderModify, so the lazy list reads OrderPresenter's field objects
                // only once they are set up for this order.
                for (DynamicObject dynamicObject : this.getMarketObjectsAll()) {
                    if ((Boolean) dynamicObject.getVisibilityCondition().invoke()) {
                        visibleObjects.add(dynamicObject);
                    }
                }

                this.marketObjects.addAll(CollectionsKt.toMutableList(visibleObjects));
                // initView needs both mOldOrder and mSymbolInfo, so it must run after both lookups
                // succeed.
                this.initView();
                this.validate();
                return;
            }
            this.backPress();
            return;
        }
        this.backPress();
    }

    public final List<DynamicObject> getMarketObjects() {
        return marketObjects;
    }

    /**
     * Does nothing while no view is attached. Otherwise it asks the view to handle the missing
     * order, which is also how every other close path ends.
     */
    public final void backPress() {
        OrderModifyView view = this.getView();
        if (view != null) {
            view.onOrderNotFound();
        }
    }

    /**
     * The cancel button's visibility comes from the boolean resource show_order_cancel_button, not
     * from the order's state.
     */
    public final void initView() {
        this.setVisibleExecuteAtMarketButton();
        OrderModifyView view = this.getView();
        if (view != null) {
            view.setCancelButtonVisible(this.context.getResources().getBoolean(com.lorrerel.utradedelta.R.bool.show_order_cancel_button));
        }
    }

    /**
     * Each press method only forwards mOldOrder to OrderPresenter, which uses it together with its
     * own edited field values.
     */
    public final void pressModifyOrder() {
        Order oldOrder = this.mOldOrder;
        if (oldOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
        }

        this.marketOperationPresenter.modifyOrder(oldOrder);
    }

    public final void pressCancelOrder() {
        Order oldOrder = this.mOldOrder;
        if (oldOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
        }

        this.marketOperationPresenter.closeOrder(oldOrder);
    }

    public final void pressChangeToMarket() {
        Order oldOrder = this.mOldOrder;
        if (oldOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
        }

        this.marketOperationPresenter.changeToMarket(oldOrder);
    }

    /**
     * Drops all event-bus subscriptions while the screen is paused. The listeners registered in
     * attachView stay in place until detachView.
     */
    public final void onPause() {
        this.mCompositeDisposable.clear();
    }

    public final void onResume() {
        // Only updates equal to the current mSymbolInfo pass the filter. Debounce then delivers
        // just the last update of any burst separated by less than 500 ms. For example, three
        // updates 100 ms apart cause one refresh, 500 ms after the third.
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SymbolInfoUpdatedEvent.class).filter(new Predicate<SymbolInfoUpdatedEvent>() {
            @Override
            public final boolean test(SymbolInfoUpdatedEvent event) {
                SymbolInfo symbolInfo = OrderModifyPresenter.this.mSymbolInfo;
                if (symbolInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
                }

                return Intrinsics.areEqual(event.getSymbolInfo(), symbolInfo);
            }
        }).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SymbolInfoUpdatedEvent>() {
            @Override
            public final void accept(SymbolInfoUpdatedEvent event) {
                // The rows are rebuilt from mOldOrder rather than patched. The view is then
                // refreshed, validation runs again, and finally the field states are updated.
                OrderModifyPresenter.this.getMarketInfoList().clear();
                Order oldOrder = OrderModifyPresenter.this.mOldOrder;
                if (oldOrder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
                }

                OrderModifyPresenter.this.getMarketInfoList().addAll((Collection) OrderModifyPresenter.this.prepareOrderFields.prepareFields(oldOrder));
                OrderModifyView view = OrderModifyPresenter.this.getView();
                if (view != null) {
                    view.updateOrderFields();
                }

                OrderModifyPresenter.this.validate();
                OrderModifyView updatedView = OrderModifyPresenter.this.getView();
                if (updatedView != null) {
                    updatedView.updateFieldsState();
                }
            }
        }));
        // Every handler below observes on the Android main thread, because it touches the view and
        // the presenter's lists.
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SessionEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SessionEvent>() {
            @Override
            public final void accept(SessionEvent sessionEvent) {
                Intrinsics.checkExpressionValueIsNotNull(sessionEvent, "sessionEvent");
                OrderModifyPresenter.this.processSessionEvents(sessionEvent);
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SessionConnectedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SessionConnectedEvent>() {
            @Override
            public final void accept(SessionConnectedEvent event) {
                // After a new session connection, the presenter revalidates and rechecks whether
                // execute-at-market is possible, since the account or symbol permissions may have
                // changed.
                OrderModifyPresenter.this.validate();
                OrderModifyPresenter.this.instrumentUpdate();
                OrderModifyView view = OrderModifyPresenter.this.getView();
                if (view != null) {
                    view.updateOrderFields();
                }
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(MarketUpdateEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MarketUpdateEvent>() {
            @Override
            public final void accept(MarketUpdateEvent event) {
                // Market updates only recheck the execute-at-market button. Field values are
                // refreshed through OrderPresenter's market-update listener instead.
                OrderModifyPresenter.this.instrumentUpdate();
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(OrderRemovedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderRemovedEvent>() {
            @Override
            public final void accept(OrderRemovedEvent event) {
                Order oldOrder = OrderModifyPresenter.this.mOldOrder;
                if (oldOrder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
                }

                // Removal of any other order is ignored. Only a matching order id closes the
                // screen.
                if (event.getOrder().getOrderID() == oldOrder.getOrderID()) {
                    OrderModifyPresenter.this.backPress();
                }
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(OrderChangedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderChangedEvent>() {
            @Override
            public final void accept(OrderChangedEvent event) {
                Order oldOrder = OrderModifyPresenter.this.mOldOrder;
                if (oldOrder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
                }

                // For the edited order, this handler rebuilds the visible objects the same way as
                // the market-update listener. Unlike that listener, it does not call validate.
                if (event.getOrder().getOrderID() == oldOrder.getOrderID()) {
                    OrderModifyPresenter.this.getMarketObjects().clear();
                    List<DynamicObject> marketObjects = OrderModifyPresenter.this.getMarketObjects();
                    Collection<DynamicObject> visibleObjects = new ArrayList<>();
                    for (DynamicObject dynamicObject : OrderModifyPresenter.this.getMarketObjectsAll()) {
                        if ((Boolean) dynamicObject.getVisibilityCondition().invoke()) {
                            visibleObjects.add(dynamicObject);
                        }
                    }

                    marketObjects.addAll(visibleObjects);
                    OrderModifyView view = OrderModifyPresenter.this.getView();
                    if (view != null) {
                        view.showMarketObjects();
                    }

                    OrderModifyView updatedView = OrderModifyPresenter.this.getView();
                    if (updatedView != null) {
                        updatedView.updateFieldsState();
                    }
                }
            }
        }));
    }

    @Override
    public void detachView() {
        // The listeners are unregistered before super.detachView, so OrderPresenter cannot call
        // back into this presenter or its view during or after detaching.
        this.marketOperationPresenter.setOnOrderActionsListener((Function0) null);
        this.marketOperationPresenter.setOnMarketUpdateListener((Function0) null);
        this.marketOperationPresenter.setOnOrderNotFoundListener((Function0) null);
        this.marketOperationPresenter.setOnCloseListener(null);
        super.detachView();
    }

    /**
     * A null error from OrderPresenter means the modification is valid, and the view clears any
     * previous message. Any non-null string is shown to the user as it is.
     */
    private final void validate() {
        String statusMessage = this.marketOperationPresenter.getValidationModifyOrderError();
        if (statusMessage == null) {
            OrderModifyView view = this.getView();
            if (view != null) {
                view.clearValidationError();
            }
        } else {
            OrderModifyView view = this.getView();
            if (view != null) {
                view.showValidationError(statusMessage);
            }
        }
    }

    // Enables the action only when the symbol and account allow it and the order has no position and is not pending
    private final void setVisibleExecuteAtMarketButton() {
        // If the account of the order is not in the account box, the screen is closed instead of
        // the button being hidden.
        AccountBox accountBox = ServerApi.INSTANCE.getRepositoryManager().getAccountBox();
        Order oldOrder = this.mOldOrder;
        if (oldOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
        }

        Account account = accountBox.getAccount(oldOrder.getAccountID());
        if (account != null) {
            SymbolInfo symbolInfo = this.mSymbolInfo;
            if (symbolInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
            }

            // The button becomes visible only when every check in this chain passes: order type 1
            // is allowed, trading is allowed for the account, the position id equals -1, and the
            // order is not inactive. Any failed check falls through to hiding the button.
            if (symbolInfo.isOrderTypeAllowed(1, account)) {
                SymbolInfo tradedSymbol = this.mSymbolInfo;
                if (tradedSymbol == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
                }

                if (tradedSymbol.isTradingAllowed(account)) {
                    SymbolInfo supportingSymbol = this.mSymbolInfo;
                    if (supportingSymbol == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
                    }

                    if (supportingSymbol.isOrderTypeAllowed(1, account)) {
                        Order positionOrder = this.mOldOrder;
                        if (positionOrder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
                        }

                        if (positionOrder.getPositionID() == -1) {
                            Order pendingOrder = this.mOldOrder;
                            if (pendingOrder == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
                            }

                            if (!pendingOrder.isInactive()) {
                                OrderModifyView view = this.getView();
                                if (view != null) {
                                    view.setExecuteAtMarketButtonVisible(true);
                                }
                                return;
                            }
                        }
                    }
                }
            }

            OrderModifyView view = this.getView();
            if (view != null) {
                view.setExecuteAtMarketButtonVisible(false);
            }
            return;
        }
        this.backPress();
    }

    /**
     * Replaces mSymbolInfo first and then mOldOrder, each from the refreshed cache by its id. If
     * either is missing, the screen closes. On success, OrderPresenter reloads its entry fields
     * and validation runs again.
     */
    private final void reconnectProcess() {
        ConcurrentHashMap<SymbolID, SymbolInfo> symbolInfoMap = ServerApi.INSTANCE.getDataCache().getSymbolMap();
        SymbolInfo currentSymbolInfo = this.mSymbolInfo;
        if (currentSymbolInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
        }

        SymbolInfo symbolInfo = symbolInfoMap.get(currentSymbolInfo.getSymbolId());
        if (symbolInfo != null) {
            this.mSymbolInfo = symbolInfo;
            ConcurrentHashMap<Long, Order> orderMap = ServerApi.INSTANCE.getDataCache().getOrdersDictionary();
            Order oldOrder = this.mOldOrder;
            if (oldOrder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOldOrder");
            }

            Order order = orderMap.get(oldOrder.getOrderID());
            if (order != null) {
                this.mOldOrder = order;
                this.marketOperationPresenter.reloadOrderEntry();
                this.validate();
                return;
            }
            this.backPress();
            return;
        }
        this.backPress();
    }

    /**
     * Currently only rechecks the execute-at-market button. Both SessionConnectedEvent and
     * MarketUpdateEvent route through this method.
     */
    private final void instrumentUpdate() {
        this.setVisibleExecuteAtMarketButton();
    }

    /**
     * Reading the Lazy triggers MarketObjectsAllSupplier on the first call only.
     */
    private final List<DynamicObject> getMarketObjectsAll() {
        Lazy lazy = this.marketObjectsAllDelegate;
        KProperty property = propertyReferences[0];
        return (List) lazy.getValue();
    }

    /**
     * Supplies the eleven field objects from OrderPresenter in a fixed order: bid, ask, volume,
     * stop loss, take profit, expiration, order type, price, lots, slippage, comment.
     * marketObjects keeps this order after filtering.
     */
    final class MarketObjectsAllSupplier extends Lambda implements Function0 {

        @Override
        public final List invoke() {
            return CollectionsKt.listOf(new DynamicObject[]{(DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getBidObject(), (DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getAskObject(), (DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getVolumeObject(), (DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getStopLossObject(), (DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getTakeProfitObject(), (DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getExpirationObject(), (DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getOrderTypeObject(), (DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getPriceObject(), (DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getLotsObject(), (DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getSlippageObject(), (DynamicObject) OrderModifyPresenter.this.marketOperationPresenter.getCommentObject()});
        }

        /**
         * The Lambda arity is 0 because invoke takes no arguments.
         */
        MarketObjectsAllSupplier() {
            super(0);
        }
    }
}
