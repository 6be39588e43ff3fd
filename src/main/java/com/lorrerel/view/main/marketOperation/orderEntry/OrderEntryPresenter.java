/*
 * Drives an order-entry screen for one instrument: it keeps the entry parameters (panel, price,
 * quantity, product type, side, order type, account, buttons type, full order) in fields,
 * subscribes the symbol to level 1 and level 3 quotes, and hands those parameters to
 * OrderPresenter in validate, which builds the order and picks the visible input objects.
 * attachView wires OrderPresenter callbacks to the view, and detachView removes them. onCreate
 * subscribes to event-bus streams (quotes, instrument updates, session reconnects, full-info
 * replies, settings, snapshot counts) that re-run validate or refresh prices, errors and the
 * snapshot controls on the main thread. onDestroy undoes the quote subscriptions, any pending
 * delayed validation and the streams. addInstrument, onDestroy and the reconnect path read
 * mSymbolInfo directly, so it must first be set through initOrderEntryInputData.
 */
package com.lorrerel.view.main.marketOperation.orderEntry;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import com.lorrerel.core.services.DialogManager;
import com.lorrerel.core.models.dynObject.DynamicObject;
import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.boxes.SubscribeBox;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.enums.SubscribeLevel;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.events.InstrumentChangedEvent;
import com.lorrerel.profinanceapi.models.messages.ExchangeChangedEvent;
import com.lorrerel.profinanceapi.models.messages.QuoteEvent;
import com.lorrerel.profinanceapi.models.messages.SessionEvent;
import com.lorrerel.profinanceapi.models.messages.ReconnectEvent;
import com.lorrerel.profinanceapi.models.messages.SettingsChangedEvent;
import com.lorrerel.profinanceapi.models.messages.SnapshotCountEvent;
import com.lorrerel.profinanceapi.models.events.InstrumentUpdateEvent;
import com.lorrerel.profinanceapi.records.MarketOperation;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.PriceStrHolder;
import com.lorrerel.profinanceapi.records.SnapshotCount;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.utils.IdGenerator;
import com.lorrerel.utils.side.MarketOperationSide;
import com.lorrerel.utils.extensions.CollectionUtils;
import com.lorrerel.utils.extensions.OrderExtensionsKt;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.marketOperation.OrderPresenter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class OrderEntryPresenter extends BaseMvpPresenterImpl<OrderEntryView> {

    public static final Companion Companion = new Companion(null);

    /**
     * Current instrument; it is replaced from the symbol cache in initOrderEntryInputData and
     * reconnectProcess, or by the argument of addInstrument.
     */
    private SymbolInfo mSymbolInfo;

    /**
     * The parameter fields below are kept so they can be replayed into initOrderEntryInputData
     * after an instrument switch or a full-info reply, and passed to initOrderEntry in validate.
     */
    private Double mPrice;

    private BigDecimal mQuantity;

    private ProductType mProductType;

    private Integer mAccountId;

    private Integer mOrderType;

    /**
     * 0 selects the buy/sell button mode in initOrderEntryWithNewSymbolInfo; any other value puts
     * the view into close mode.
     */
    private int mButtonsType;

    private Order mFullOrderParam;

    /**
     * Id of the pending full-info request, or null when none is pending; the ExchangeChangedEvent
     * stream only reacts while this matches the event's request id.
     */
    private Integer mInstrumentFullInfoRequestId;

    /**
     * Passed to router.showLookup when the user asks to pick a symbol.
     */
    private WeakReference<Fragment> mTargetFragment;

    private final MainRouter router;

    private final OrderPresenter marketOperationPresenter;

    /**
     * Side code: the operation-type listener treats 0 as buy and initSendOrderButton treats 1 as
     * sell.
     */
    private int mOperationType;

    /**
     * Panel id used until initOrderEntryInputData supplies one.
     */
    private int mPanelId;

    /**
     * Holds every event-bus subscription made in onCreate; onDestroy clears them all at once.
     */
    private final CompositeDisposable mCompositeDisposable;

    /**
     * Bound to the main looper so the delayed validate runs on the UI thread; onDestroy removes
     * its pending callbacks.
     */
    private Handler handler;

    /**
     * Lazily built list of the 16 input objects from OrderPresenter, in display order; the getters
     * are only called on first use, not at construction.
     */
    private final Lazy marketObjectsAll$delegate;

    /**
     * Visible subset of the lazy list, rebuilt in place by the market-objects listener, the
     * settings stream and validate, and exposed through getMarketObjects.
     */
    private final List<DynamicObject> marketObjects;

    public OrderEntryPresenter(MainRouter router, OrderPresenter marketOperationPresenter) {
        super();
        this.router = router;
        this.marketOperationPresenter = marketOperationPresenter;
        // The default side is the first of the session's operation sides; an empty list gives 0.
        MarketOperationSide defaultOperationType = CollectionsKt.firstOrNull(AppSettings.AppSession.getOperationSides());
        this.mOperationType = defaultOperationType != null ? defaultOperationType.getOperationType() : 0;
        this.mPanelId = 71;
        this.mCompositeDisposable = new CompositeDisposable();
        this.handler = new Handler(Looper.getMainLooper());
        this.marketObjectsAll$delegate = LazyKt.lazy(new Function0<List<DynamicObject>>() {
            @Override
            public List<DynamicObject> invoke() {
                return CollectionsKt.listOf(new DynamicObject[]{
                        OrderEntryPresenter.this.marketOperationPresenter.getAccountObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getSymbolObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getSideObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getOrderTypeObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getQuantityObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getPriceObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getStopPriceObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getLimitPriceObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getValidityObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getExpirationDateObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getProductTypeObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getTrailingStopObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getStopLossObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getTakeProfitObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getStopLossLimitObject(),
                        OrderEntryPresenter.this.marketOperationPresenter.getTakeProfitLimitObject()});
            }
        });
        this.marketObjects = new ArrayList<>();
    }

    private final List<DynamicObject> getMarketObjectsAll() {
        return (List) this.marketObjectsAll$delegate.getValue();
    }

    public final List<DynamicObject> getMarketObjects() {
        return this.marketObjects;
    }

    /**
     * Switches to another instrument; an equal instrument does nothing. The old symbol is
     * unsubscribed from level 1 and 3, the full order and OrderPresenter's entry are cleared, and
     * the new symbol either waits for a full-info reply or is initialised at once with the cached
     * parameters.
     */
    public final void addInstrument(SymbolInfo symbolInfo) {
        if (!this.mSymbolInfo.equals(symbolInfo)) {
            SubscribeBox subscribeBox = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
            subscribeBox.unsubscribeLevel1(this.mSymbolInfo.getSymbolId(), this);
            subscribeBox = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
            subscribeBox.unsubscribeLevel3(this.mSymbolInfo.getSymbolId(), this);
            this.mSymbolInfo = symbolInfo;
            // Cleared before the replay; because initOrderEntryInputData keeps the previous full
            // order when given null, it then stays null for the new instrument.
            this.mFullOrderParam = null;
            this.marketOperationPresenter.clearOrderEntry();

            if (this.mSymbolInfo.isFullInfoRequired()) {
                OrderEntryView view = this.getView();
                if (view != null) {
                    view.showLoading();
                }

                // Putting the symbol in the cache lets initOrderEntryInputData find it by id when
                // the full-info reply replays it; a symbol missing from the cache makes that call
                // close the screen.
                ServerApi.INSTANCE.getDataCache().getSymbolMap().put(symbolInfo.getSymbolId(), symbolInfo);
                // The id is kept so the ExchangeChangedEvent listener in onCreate reacts only
                // to this request.
                this.mInstrumentFullInfoRequestId = IdGenerator.nextId();
                ServerApi.INSTANCE.getInstrumentRequests().instrumentFullInfoRequest(this.mInstrumentFullInfoRequestId, symbolInfo.getInstrument().getId());
            } else {
                // No full info needed: re-run initialisation directly, with the product type
                // passed as its ordinal and the side boxed.
                String symbolIdString = symbolInfo.getSymbolId().toString();
                ProductType productType = this.mProductType;
                this.initOrderEntryInputData(symbolIdString, this.mPanelId, this.mPrice, this.mQuantity,
                        productType != null ? Integer.valueOf(productType.ordinal()) : null,
                        Integer.valueOf(this.mOperationType), this.mOrderType, this.mAccountId,
                        Integer.valueOf(this.mButtonsType), this.mFullOrderParam);
            }
        }
    }

    /**
     * Registers five OrderPresenter callbacks that capture this view; detachView clears the same
     * five.
     */
    @Override
    public void attachView(final OrderEntryView view) {
        super.attachView(view);
        this.marketOperationPresenter.setOnClearInstrumentListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                view.clearInstrument();
                OrderEntryPresenter.this.initSendOrderButton();
                return Unit.INSTANCE;
            }
        });
        this.marketOperationPresenter.setOnMarketObjectsChangedListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Rebuilds the visible subset by asking each object's visibility function, then
                // refreshes the list and the error line.
                OrderEntryPresenter.this.getMarketObjects().clear();
                List<DynamicObject> marketObjects = OrderEntryPresenter.this.getMarketObjects();
                List<DynamicObject> visibleObjects = new ArrayList<>();
                for (DynamicObject marketObject : OrderEntryPresenter.this.getMarketObjectsAll()) {
                    if ((Boolean) marketObject.getVisibility().invoke()) {
                        visibleObjects.add(marketObject);
                    }
                }

                marketObjects.addAll(visibleObjects);
                view.refreshMarketObjects();
                OrderEntryPresenter.this.initSendOrderButton();
                return Unit.INSTANCE;
            }
        });
        this.marketOperationPresenter.setOnCloseListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                OrderEntryPresenter.this.backPress();
                return Unit.INSTANCE;
            }
        });
        this.marketOperationPresenter.setOnOperationTypeChangedListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer operationType) {
                // 0 selects the buy button and any other value the sell button; the side is then
                // stored so the error shown matches it.
                int it = operationType.intValue();
                if (it == 0) {
                    view.selectBuyButton();
                } else {
                    view.selectSellButton();
                }

                OrderEntryPresenter.this.mOperationType = it;
                OrderEntryPresenter.this.initSendOrderButton();
                return Unit.INSTANCE;
            }
        });
        this.marketOperationPresenter.setOnSelectSymbolListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Opens the symbol lookup with an empty list and 1, and the stored target
                // fragment.
                OrderEntryPresenter.this.router.showLookup(new ArrayList<String>(), 1, OrderEntryPresenter.this.mTargetFragment);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Main entry point. Panel, price, quantity, product type and account are always overwritten,
     * null included, while side, order type, buttons type and full order keep their previous
     * values when given null. The symbol is then looked up in the cache by id; if absent the
     * screen closes. Otherwise the symbol is subscribed if needed and validated, and the buttons
     * mode is applied.
     */
    public final void initOrderEntryInputData(String symbolIdString, int panelId, Double price, BigDecimal quantity, Integer productType, Integer operationType, Integer orderType, Integer accountId, Integer buttonsType, Order fullOrderParam) {
        this.mPanelId = panelId;
        this.mPrice = price;
        this.mQuantity = quantity;
        ProductType productTypeValue;
        // productType is an ProductType ordinal. Null stays null.
        if (productType != null) {
            productTypeValue = ProductType.Companion.getProductTypeByOrdinal(productType.intValue());
        } else {
            productTypeValue = null;
        }

        this.mProductType = productTypeValue;
        this.mAccountId = accountId;
        // Example: a previous side of 1 and a null argument leave mOperationType at 1; an argument
        // of 0 sets it to 0.
        this.mOperationType = operationType != null ? operationType.intValue() : this.mOperationType;
        this.mOrderType = orderType == null ? this.mOrderType : orderType;
        this.mButtonsType = buttonsType != null ? buttonsType.intValue() : this.mButtonsType;
        this.mFullOrderParam = fullOrderParam == null ? this.mFullOrderParam : fullOrderParam;
        // The string is turned back into a SymbolID because the cache is keyed by SymbolID.
        SymbolID symbolId = new SymbolID(symbolIdString);
        SymbolInfo symbolInfo = ServerApi.INSTANCE.getDataCache().getSymbolMap().get(symbolId);
        if (symbolInfo != null) {
            this.mSymbolInfo = symbolInfo;
            SubscribeBox subscribeBox = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
            // Already subscribed to level 1: validate at once; otherwise show loading, subscribe
            // to level 1 and 3, and rely on the quote stream or the 2000 ms timer below to call
            // validate.
            if (!subscribeBox.isSubscribeLevel1(this.mSymbolInfo.getSymbolId())) {
                OrderEntryView view = this.getView();
                if (view != null) {
                    view.showLoading();
                }

                subscribeBox = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
                subscribeBox.subscribeLevel1(this.mSymbolInfo.getSymbolId(), this, null);
                subscribeBox = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
                subscribeBox.subscribeLevel3(this.mSymbolInfo.getSymbolId(), this, null);
                // Validate after a delay even if no level 1 quote has arrived yet
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        OrderEntryPresenter.this.validate();
                    }
                }, 2000L);
            } else {
                this.validate();
            }

            // Buttons type 0 selects the buy or sell button; other values switch the view to close
            // mode.
            if (this.mButtonsType == 0) {
                this.initOrderEntryWithNewSymbolInfo();
            } else {
                OrderEntryView view = this.getView();
                if (view != null) {
                    view.setCloseMode();
                }
            }
            return;
        }

        // A symbol id missing from the cache closes the screen instead of showing an empty entry.
        this.backPress();
    }

    public final void initTargetFragment(WeakReference<Fragment> targetFragment) {
        this.mTargetFragment = targetFragment;
    }

    public final void pressSendOrder() {
        this.marketOperationPresenter.sendOrder();
    }

    /**
     * prepareOrder returning null leaves the screen open; otherwise the order is handed to the
     * view and the screen exits.
     */
    public final void pressAddOrder() {
        Order order = this.marketOperationPresenter.prepareOrder();
        if (order != null) {
            OrderEntryView view = this.getView();
            if (view != null) {
                view.addOrder(order);
            }

            OrderEntryView exitView = this.getView();
            if (exitView != null) {
                exitView.exit();
            }
        }
    }

    public final void pressSnapshot() {
        // Only Disabled (the limit reached) blocks the snapshot screen and shows the limit alert instead. Any
        // other count opens the screen.
        if (!(ServerApi.INSTANCE.getRepositoryManager().getSnapshotBox().getSnapshotCount() instanceof SnapshotCount.Disabled)) {
            this.router.goToSnapshot();
        } else {
            DialogManager.INSTANCE.createAlert(SnapshotDialogBuilder.instance);
        }
    }

    /**
     * Closes the screen through the view; does nothing when no view is attached.
     */
    public final void backPress() {
        OrderEntryView view = this.getView();
        if (view != null) {
            view.exit();
        }
    }

    /**
     * Needs mSymbolInfo set. Removing all handler callbacks cancels a pending delayed validate, so
     * it cannot run after the screen is gone.
     */
    public final void onDestroy() {
        SubscribeBox subscribeBox = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
        subscribeBox.unsubscribeLevel1(this.mSymbolInfo.getSymbolId(), this);
        subscribeBox = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
        subscribeBox.unsubscribeLevel3(this.mSymbolInfo.getSymbolId(), this);
        this.handler.removeCallbacksAndMessages(null);
        this.mCompositeDisposable.clear();
    }

    /**
     * Each stream switches to the main thread before touching the view, and the streams that read
     * the symbol filter out events until mSymbolInfo is set.
     */
    public final void onCreate() {
        // Only level 1 quotes of the current symbol pass; debounce waits for 300 ms without a new
        // quote, so a burst of quotes causes a single validate, which is skipped once
        // OrderPresenter is ready.
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(QuoteEvent.class).filter(new Predicate<QuoteEvent>() {
            @Override
            public final boolean test(QuoteEvent quoteEvent) {
                return OrderEntryPresenter.this.mSymbolInfo != null;
            }
        }).filter(new Predicate<QuoteEvent>() {
            @Override
            public final boolean test(QuoteEvent quoteEvent) {
                return Objects.equals(quoteEvent.getQuote().getSymbolInfo(), OrderEntryPresenter.this.mSymbolInfo);
            }
        }).filter(QuoteLevel1Filter.instance).debounce(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QuoteEvent>() {
            @Override
            public final void accept(QuoteEvent quoteEvent) {
                if (!OrderEntryPresenter.this.marketOperationPresenter.isReady()) {
                    OrderEntryPresenter.this.validate();
                }
            }
        }));
        // Instrument updates for the current symbol trigger validate only while OrderPresenter is
        // not ready and the message status is not -1.
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(InstrumentUpdateEvent.class).filter(new Predicate<InstrumentUpdateEvent>() {
            @Override
            public final boolean test(InstrumentUpdateEvent it) {
                return OrderEntryPresenter.this.mSymbolInfo != null;
            }
        }).filter(new Predicate<InstrumentUpdateEvent>() {
            @Override
            public final boolean test(InstrumentUpdateEvent it) {
                return it.getSymbolId().equals(OrderEntryPresenter.this.mSymbolInfo.getSymbolId());
            }
        }).filter(new Predicate<InstrumentUpdateEvent>() {
            @Override
            public final boolean test(InstrumentUpdateEvent it) {
                return !OrderEntryPresenter.this.marketOperationPresenter.isReady();
            }
        }).filter(ValidSubscribeFilter.instance).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InstrumentUpdateEvent>() {
            @Override
            public final void accept(InstrumentUpdateEvent it) {
                OrderEntryPresenter.this.validate();
            }
        }));
        // Not filtered by symbol; once OrderPresenter is ready it refreshes prices, the market
        // operation and the error, and tells the view the change was submitted.
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(InstrumentChangedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InstrumentChangedEvent>() {
            @Override
            public final void accept(InstrumentChangedEvent it) {
                if (OrderEntryPresenter.this.marketOperationPresenter.isReady()) {
                    OrderEntryPresenter.this.updateAskAndBid();
                    OrderEntryPresenter.this.marketOperationPresenter.updateMarketOperation();
                    OrderEntryPresenter.this.initSendOrderButton();
                    OrderEntryView view = OrderEntryPresenter.this.getView();
                    if (view != null) {
                        view.onSubmitted();
                    }
                }
            }
        }));
        // A change of the snapshot count only redraws the snapshot controls.
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SnapshotCountEvent.class).filter(new Predicate<SnapshotCountEvent>() {
            @Override
            public final boolean test(SnapshotCountEvent it) {
                return OrderEntryPresenter.this.mSymbolInfo != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SnapshotCountEvent>() {
            @Override
            public final void accept(SnapshotCountEvent it) {
                OrderEntryPresenter.this.updateSnapshotLayout();
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SessionEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SessionEvent>() {
            @Override
            public final void accept(SessionEvent sessionEvent) {
                OrderEntryPresenter.this.processSessionEvents(sessionEvent);
            }
        }));
        // Passes only the reply to the pending full-info request; with no request pending the id
        // is null and nothing passes.
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(ExchangeChangedEvent.class).filter(new Predicate<ExchangeChangedEvent>() {
            @Override
            public final boolean test(ExchangeChangedEvent it) {
                boolean hasSymbolInfo = OrderEntryPresenter.this.mSymbolInfo != null;
                Integer requestId = it.getRequestId();
                Integer expectedRequestId = OrderEntryPresenter.this.mInstrumentFullInfoRequestId;
                return hasSymbolInfo & (expectedRequestId != null && expectedRequestId.equals(requestId));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ExchangeChangedEvent>() {
            @Override
            public final void accept(ExchangeChangedEvent it) {
                // The id is cleared first so a repeated reply with the same id is ignored.
                OrderEntryPresenter.this.mInstrumentFullInfoRequestId = null;
                String symbolIdString = OrderEntryPresenter.this.mSymbolInfo.getSymbolId().toString();
                int panelId = OrderEntryPresenter.this.mPanelId;
                Double price = OrderEntryPresenter.this.mPrice;
                BigDecimal quantity = OrderEntryPresenter.this.mQuantity;
                ProductType productType = OrderEntryPresenter.this.mProductType;
                // Replays the cached parameters, now that the full info for the symbol is in the
                // cache.
                OrderEntryPresenter.this.initOrderEntryInputData(symbolIdString, panelId, price, quantity,
                        productType != null ? Integer.valueOf(productType.ordinal()) : null,
                        Integer.valueOf(OrderEntryPresenter.this.mOperationType), OrderEntryPresenter.this.mOrderType,
                        OrderEntryPresenter.this.mAccountId, Integer.valueOf(OrderEntryPresenter.this.mButtonsType),
                        OrderEntryPresenter.this.mFullOrderParam);
            }
        }));
        // Settings may change which inputs are visible, so the subset is rebuilt before the list,
        // error and prices are refreshed.
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SettingsChangedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SettingsChangedEvent>() {
            @Override
            public final void accept(SettingsChangedEvent it) {
                OrderEntryPresenter.this.getMarketObjects().clear();
                List<DynamicObject> marketObjects = OrderEntryPresenter.this.getMarketObjects();
                List<DynamicObject> visibleObjects = new ArrayList<>();
                for (DynamicObject marketObject : OrderEntryPresenter.this.getMarketObjectsAll()) {
                    if ((Boolean) marketObject.getVisibility().invoke()) {
                        visibleObjects.add(marketObject);
                    }
                }

                marketObjects.addAll(visibleObjects);
                OrderEntryView view = OrderEntryPresenter.this.getView();
                if (view != null) {
                    view.refreshMarketObjects();
                }

                OrderEntryPresenter.this.initSendOrderButton();
                OrderEntryPresenter.this.updateAskAndBid();
            }
        }));
    }

    @Override
    public void detachView() {
        // Clearing the callbacks before super.detachView stops OrderPresenter from calling into
        // the detached view.
        this.marketOperationPresenter.setOnClearInstrumentListener(null);
        this.marketOperationPresenter.setOnMarketObjectsChangedListener(null);
        this.marketOperationPresenter.setOnCloseListener(null);
        this.marketOperationPresenter.setOnOperationTypeChangedListener(null);
        this.marketOperationPresenter.setOnSelectSymbolListener(null);
        super.detachView();
    }

    /**
     * RECONNECT only refreshes the error line; END_OF_RECONNECT rebuilds subscriptions; other
     * event types are ignored.
     */
    private final void processSessionEvents(SessionEvent sessionEvent) {
        ReconnectEvent eventType = sessionEvent.getType();
        switch (eventType) {
            case RECONNECT:
                this.initSendOrderButton();
                break;
            case END_OF_RECONNECT:
                this.reconnectProcess();
                break;
            default:
                return;
        }
    }

    /**
     * After reconnection the cached symbol object is re-read by id and replaces the old one, level
     * 1 and 3 are subscribed again and the order is refreshed; a symbol no longer in the cache
     * closes the screen.
     */
    private final void reconnectProcess() {
        ConcurrentHashMap<SymbolID, SymbolInfo> symbolInfoMap = ServerApi.INSTANCE.getDataCache().getSymbolMap();
        SymbolInfo symbolInfo = symbolInfoMap.get(this.mSymbolInfo.getSymbolId());
        if (symbolInfo != null) {
            this.mSymbolInfo = symbolInfo;
            SubscribeBox subscribeBox = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
            subscribeBox.subscribeLevel1(this.mSymbolInfo.getSymbolId(), this, null);
            subscribeBox = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
            subscribeBox.subscribeLevel3(this.mSymbolInfo.getSymbolId(), this, null);
            this.marketOperationPresenter.refreshOrder();
            this.initSendOrderButton();
            return;
        }

        this.backPress();
    }

    /**
     * Returns at once if OrderPresenter is already ready or no view is attached, so repeated calls
     * from the timer and the streams do the work only while the entry is not ready. Otherwise it
     * redraws the snapshot controls, hides loading, initialises OrderPresenter from the cached
     * fields, shows the order, rebuilds the visible inputs and refreshes the error and prices.
     */
    private final void validate() {
        if (this.marketOperationPresenter.isReady() | this.getView() == null) {
            return;
        }
        this.updateSnapshotLayout();
        OrderEntryView view = this.getView();
        if (view != null) {
            view.hideLoading();
        }

        Integer operationType = this.mOperationType;
        this.marketOperationPresenter.initOrderEntry(this.mSymbolInfo, this.mPanelId, this.mPrice, this.mQuantity, this.mProductType, operationType, this.mAccountId, this.mOrderType, this.mFullOrderParam);
        view = this.getView();
        if (view != null) {
            MarketOperation marketOperation = this.marketOperationPresenter.getMarketOperation();
            // Only an Order is handed to the view; any other market operation type gives null.
            view.setOrder(!(marketOperation instanceof Order) ? null : (Order) marketOperation);
        }

        // Visibility is evaluated after initOrderEntry so each object's function sees the new
        // entry state.
        List<DynamicObject> visibleObjects = new ArrayList<>();
        for (DynamicObject marketObject : this.getMarketObjectsAll()) {
            if ((Boolean) marketObject.getVisibility().invoke()) {
                visibleObjects.add(marketObject);
            }
        }

        this.marketObjects.clear();
        this.marketObjects.addAll(visibleObjects);
        view = this.getView();
        if (view != null) {
            view.refreshMarketObjects();
        }

        this.initSendOrderButton();
        this.updateAskAndBid();
    }

    /**
     * Shows the validation error of the order's side from marketOperationPresenter, or clears the
     * error when there is none.
     */
    private final void initSendOrderButton() {
        // Side 1 uses the sell validation error; any other side, 0 included, uses the buy error.
        String error = this.mOperationType == 1 ? this.marketOperationPresenter.getValidateCreateOrderSellError() : this.marketOperationPresenter.getValidateCreateOrderBuyError();
        if (error == null) {
            OrderEntryView view = this.getView();
            if (view != null) {
                view.clearError();
            }
        } else {
            OrderEntryView view = this.getView();
            if (view != null) {
                view.showError(error);
            }
        }
    }

    /**
     * Clears both buttons, then selects the one matching the side; a side matching neither BUY nor
     * SELL leaves no button selected.
     */
    private final void initOrderEntryWithNewSymbolInfo() {
        OrderEntryView view = this.getView();
        if (view != null) {
            view.clearButtonSelection();
        }

        int operationType = this.mOperationType;
        if (operationType == MarketOperationSide.BUY.getOperationType()) {
            OrderEntryView buyView = this.getView();
            if (buyView != null) {
                buyView.selectBuyButton();
            }
        } else if (operationType == MarketOperationSide.SELL.getOperationType()) {
            OrderEntryView sellView = this.getView();
            if (sellView != null) {
                sellView.selectSellButton();
            }
        }
    }

    private final void updateSnapshotLayout() {
        SubscribeBox subscribeBox = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
        short subscriptionState = subscribeBox.getSubscribeStatus(this.mSymbolInfo, SubscribeLevel.QUOTE_LEVEL1);
        int levelCount = this.mSymbolInfo.getLevelCount(SubscribeLevel.QUOTE_LEVEL1);
        boolean levelAvailable = this.mSymbolInfo.isLevelAvailable(SubscribeLevel.QUOTE_LEVEL1);
        boolean snapshotButtonVisible = false;
        // Example: status -1, level count 2 and level available give quotes available and a
        // visible snapshot button; status 0 with count 0 gives quotes available and no button;
        // status -1 with count 0 gives neither.
        boolean quotesAvailable = ((subscriptionState != -1) | (levelCount > 0)) && levelAvailable;
        // Not subscribed to level 1 but the level is allowed: offer a snapshot instead
        if (((subscriptionState == -1) & (levelCount > 0)) && levelAvailable) {
            snapshotButtonVisible = true;
        }

        OrderEntryView view = this.getView();
        if (view != null) {
            view.setQuotesAvailable(quotesAvailable);
        }

        view = this.getView();
        if (view != null) {
            view.setSnapshotButtonVisible(snapshotButtonVisible);
        }

        // The button is enabled only for an Enabled or Unlimited count; a Disabled count leaves it
        // visible but disabled.
        SnapshotCount snapshotCount = ServerApi.INSTANCE.getRepositoryManager().getSnapshotBox().getSnapshotCount();
        view = this.getView();
        if (view != null) {
            boolean unlimited = snapshotCount instanceof SnapshotCount.Unlimited;
            view.setSnapshotButtonEnabled(snapshotCount instanceof SnapshotCount.Enabled | unlimited);
        }
    }

    /**
     * Formats bid and ask through their price holders, derives an optional two-character fraction
     * for fractional prices, and pushes both prices plus the spread to the view.
     */
    private final void updateAskAndBid() {
        PriceStrHolder bidHolder = this.mSymbolInfo.getQuote().getBidHolder();
        String strBid = bidHolder.toString(this.mSymbolInfo, true, true);
        PriceStrHolder askHolder = this.mSymbolInfo.getQuote().getAskHolder();
        String strAsk = askHolder.toString(this.mSymbolInfo, true, true);
        String fractionAsk = null;
        String fractionBid = null;

        // For fractional prices, derive the fraction part from the decimals after the dot
        if (this.mSymbolInfo.isFractionalPrice()) {
            // Example: "1.23456" splits into "1" and "23456"; five decimals exceed 3, dropping
            // three leaves "56", and taking two gives the fraction "56". "1.234" has only three
            // decimals, so its fraction is null.
            List bidParts = StringsKt.split(strBid, new String[]{"."}, false, 0);
            if (bidParts.size() <= 1) {
                bidParts = null;
            }

            String bidDecimals;
            if (bidParts != null) {
                bidDecimals = (String) bidParts.get(1);
            } else {
                bidDecimals = null;
            }

            if ((bidDecimals != null ? bidDecimals.length() : 0) <= 3) {
                bidDecimals = null;
            }

            String bidTail;
            if (bidDecimals != null && (bidTail = StringsKt.drop(bidDecimals, 3)) != null) {
                fractionBid = StringsKt.take(bidTail, 2);
            } else {
                fractionBid = null;
            }

            List askParts = StringsKt.split(strAsk, new String[]{"."}, false, 0);
            if (askParts.size() <= 1) {
                askParts = null;
            }

            String askDecimals;
            if (askParts != null) {
                askDecimals = (String) askParts.get(1);
            } else {
                askDecimals = null;
            }

            if ((askDecimals != null ? askDecimals.length() : 0) <= 3) {
                askDecimals = null;
            }

            if (askDecimals != null) {
                String askTail = StringsKt.drop(askDecimals, 3);
                if (askTail != null) {
                    fractionAsk = StringsKt.take(askTail, 2);
                }
            }
        } else {
            // fractionBid is still null here, so both fractions are null for non-fractional
            // prices.
            fractionAsk = fractionBid;
        }

        OrderEntryView view = this.getView();
        if (view != null) {
            view.setBid(strBid, fractionBid);
        }

        view = this.getView();
        if (view != null) {
            view.setAsk(strAsk, fractionAsk);
        }

        view = this.getView();
        if (view != null) {
            view.setSpread(OrderExtensionsKt.getSpread(this.mSymbolInfo));
        }
    }

    /**
     * Holds no members; the public constructor ignores its argument and is called once with null
     * for the static Companion field.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(Object marker) {
            this();
        }
    }
}
