/*
 * Drives a simple order-entry screen by forwarding user actions and setup data to an
 * OrderPresenter and reporting its state to a SimpleOEView. The order-entry objects it exposes are
 * grouped into left, center and right lists, each with a filtered copy that keeps only the objects
 * whose visible condition currently returns true. initOrderEntryInputData must run first: it
 * resolves the symbol from the server data cache, and later reconnect handling fails if no symbol
 * was ever set. attachView and detachView register and clear the OrderPresenter callbacks.
 * onResume and onPause start and stop the event-bus subscriptions, so each onResume should be
 * matched by one onPause.
 */
package com.lorrerel.view.main.marketOperation.marketOperationSimple.orderEntry;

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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.services.DialogManager;
import com.lorrerel.core.models.dynObject.DynamicObject;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.messages.ReconnectFinishedEvent;
import com.lorrerel.profinanceapi.models.messages.SessionEvent;
import com.lorrerel.profinanceapi.models.messages.SymbolInfoUpdatedEvent;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.utils.side.MarketOperationSide;
import com.lorrerel.utils.extensions.CollectionUtils;
import com.lorrerel.view.customViews.dialogs.DialogChoiceItem;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.marketOperation.OrderPresenter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class SimpleOEPresenter extends BaseMvpPresenterImpl<SimpleOEView> {
  /**
   * Property references for the six lazy lists. Slots 0 to 5 follow the getter order left, center,
   * right, then left, center and right filtered, and each getter reads the slot with its own
   * index.
   */
  static final KProperty[] delegatedProperties = {
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleOEPresenter.class),
          "marketObjectsLeft", "getMarketObjectsLeft()Ljava/util/List;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleOEPresenter.class),
          "marketObjectsCenter", "getMarketObjectsCenter()Ljava/util/List;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleOEPresenter.class),
          "marketObjectsRight", "getMarketObjectsRight()Ljava/util/List;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleOEPresenter.class),
          "marketObjectsLeftFiltered", "getMarketObjectsLeftFiltered()Ljava/util/List;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleOEPresenter.class),
          "marketObjectsCenterFiltered", "getMarketObjectsCenterFiltered()Ljava/util/List;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SimpleOEPresenter.class),
          "marketObjectsRightFiltered", "getMarketObjectsRightFiltered()Ljava/util/List;"))};
  public static final Companion Companion = new Companion(null);
  private final OrderPresenter marketOperationPresenter;
  private final MainRouter router;
  /**
   * Panel id used until initOrderEntryInputData replaces it, and passed on to
   * OrderPresenter.initOrderEntry.
   */
  private int mPanelId = 71;
  /**
   * Null until initOrderEntryInputData finds the symbol in the data cache. getSymbolInfo and
   * reconnectProcess throw while it is still null, and peekSymbolInfo is the only reader that
   * tolerates null.
   */
  private SymbolInfo mSymbolInfo;
  /**
   * Holds every subscription made in onResume so that onPause can end them together.
   */
  private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
  /**
   * The three unfiltered lists are built with listOf on first access. They capture whatever
   * objects OrderPresenter returns at that moment and are never rebuilt.
   */
  private final Lazy marketObjectsLeft$delegate;
  private final Lazy marketObjectsCenter$delegate;
  private final Lazy marketObjectsRight$delegate;
  /**
   * The filtered lists are mutable ArrayLists created once and later cleared and refilled in
   * place. Callers that keep the returned list therefore see every refilter.
   */
  private final Lazy marketObjectsLeftFiltered$delegate;
  private final Lazy marketObjectsCenterFiltered$delegate;
  private final Lazy marketObjectsRightFiltered$delegate;

  public SimpleOEPresenter(MainRouter router, OrderPresenter marketOperationPresenter) {
    Intrinsics.checkParameterIsNotNull(router, "router");
    Intrinsics.checkParameterIsNotNull(marketOperationPresenter, "marketOperationPresenter");
    this.router = router;
    this.marketOperationPresenter = marketOperationPresenter;
    // Left group holds three objects: the left first, second and third objects of OrderPresenter,
    // in that order.
    marketObjectsLeft$delegate = LazyKt.lazy(
        new Function0() {
          public final List<DynamicObject> compute() {
            return CollectionsKt.listOf(
                marketOperationPresenter.getLeftFirstObject(),
                marketOperationPresenter.getLeftSecondObject(),
                marketOperationPresenter.getLeftThirdObject()
            );
          }

          @Override
          public Object invoke() {
            return compute();
          }
        });
    // Center group holds four objects, one more than each side group.
    marketObjectsCenter$delegate = LazyKt.lazy(
        new Function0() {
          public final List<DynamicObject> compute() {
            return CollectionsKt.listOf(
                marketOperationPresenter.getCenterFirstObject(),
                marketOperationPresenter.getCenterSecondObject(),
                marketOperationPresenter.getCenterThirdObject(),
                marketOperationPresenter.getCenterFourthObject()
            );
          }

          @Override
          public Object invoke() {
            return compute();
          }
        });
    marketObjectsRight$delegate = LazyKt.lazy(
        new Function0() {
          public final List<DynamicObject> compute() {
            return CollectionsKt.listOf(
                marketOperationPresenter.getRightFirstObject(),
                marketOperationPresenter.getRightSecondObject(),
                marketOperationPresenter.getRightThirdObject()
            );
          }

          @Override
          public Object invoke() {
            return compute();
          }
        });
    // Initial filtering runs only on the first access. Later changes in visibility reach this list
    // only through updateFilteredItem or updateVisibleMarketObjects.
    marketObjectsLeftFiltered$delegate = LazyKt.lazy(
        new Function0() {
          public final List<DynamicObject> compute() {
            List<DynamicObject> result = new ArrayList();
            Iterable source = SimpleOEPresenter.getMarketObjectsLeft(SimpleOEPresenter.this);
            Collection visible = (Collection) new ArrayList();
            Iterator iterator = source.iterator();

            while (iterator.hasNext()) {
              Object element = iterator.next();
              // The visible condition is evaluated once per object here, at this moment, so the
              // result is a snapshot of visibility.
              if ((Boolean) ((DynamicObject) element).getVisibleCondition().invoke()) {
                visible.add(element);
              }
            }

            result.addAll((Collection) (List) visible);
            return (List) result;
          }

          @Override
          public Object invoke() {
            return compute();
          }
        });
    marketObjectsCenterFiltered$delegate = LazyKt.lazy(
        new Function0() {
          public final List<DynamicObject> compute() {
            List<DynamicObject> result = new ArrayList();
            Iterable source = SimpleOEPresenter.getMarketObjectsCenter(SimpleOEPresenter.this);
            Collection visible = (Collection) new ArrayList();
            Iterator iterator = source.iterator();

            while (iterator.hasNext()) {
              Object element = iterator.next();
              if ((Boolean) ((DynamicObject) element).getVisibleCondition().invoke()) {
                visible.add(element);
              }
            }

            result.addAll((Collection) (List) visible);
            return (List) result;
          }

          @Override
          public Object invoke() {
            return compute();
          }
        });
    marketObjectsRightFiltered$delegate = LazyKt.lazy(
        new Function0() {
          public final List<DynamicObject> compute() {
            List<DynamicObject> result = new ArrayList();
            Iterable source = SimpleOEPresenter.getMarketObjectsRight(SimpleOEPresenter.this);
            Collection visible = (Collection) new ArrayList();
            Iterator iterator = source.iterator();

            while (iterator.hasNext()) {
              Object element = iterator.next();
              if ((Boolean) ((DynamicObject) element).getVisibleCondition().invoke()) {
                visible.add(element);
              }
            }

            result.addAll((Collection) (List) visible);
            return (List) result;
          }

          @Override
          public Object invoke() {
            return compute();
          }
        });
  }

  /**
   * Only two session event types cause work. RECONNECT refreshes the buttons and redraws the
   * items, END_OF_RECONNECT reloads the symbol, and every other type is ignored.
   */
  private final void processSessionEvents(SessionEvent sessionEvent) {
    switch (sessionEvent.getType()) {
      // Redraws from the current data; the symbol is not reloaded until END_OF_RECONNECT arrives.
      case RECONNECT:
        updateSymbolHeader();
        SimpleOEView currentView = (SimpleOEView) getView();
        if (currentView != null) {
          currentView.updateAllMarketOperationItem();
        }
        return;
      case END_OF_RECONNECT:
        reconnectProcess();
        return;
      default:
        return;
    }
  }

  /**
   * Static bridges that let the anonymous callbacks below reach this presenter's private members
   * and view.
   */
  public static final void updateSymbolHeader(SimpleOEPresenter presenter) {
    presenter.updateSymbolHeader();
  }

  public static final void processSessionEvents(SimpleOEPresenter presenter,
      SessionEvent sessionEvent) {
    presenter.processSessionEvents(sessionEvent);
  }

  public static final void updateFilteredItem(SimpleOEPresenter presenter) {
    presenter.updateFilteredItem();
  }

  public static final OrderPresenter getMarketOperationPresenter(SimpleOEPresenter presenter) {
    return presenter.marketOperationPresenter;
  }

  public static final SimpleOEView currentView(SimpleOEPresenter presenter) {
    return (SimpleOEView) presenter.getView();
  }

  /**
   * Strict accessor: throws when mSymbolInfo was never set, unlike peekSymbolInfo below.
   */
  public static final SymbolInfo getSymbolInfo(SimpleOEPresenter presenter) {
    SymbolInfo symbolInfo = presenter.mSymbolInfo;
    if (symbolInfo == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
    }

    return symbolInfo;
  }

  /**
   * Returns mSymbolInfo even when null; onResume uses it as a guard before calling the strict
   * accessor.
   */
  public static final SymbolInfo peekSymbolInfo(SimpleOEPresenter presenter) {
    return presenter.mSymbolInfo;
  }

  public static final void updateVisibleMarketObjects(SimpleOEPresenter presenter) {
    presenter.updateVisibleMarketObjects();
  }

  /**
   * Resolves the lazy delegate, so the first call builds the list from OrderPresenter's current
   * objects.
   */
  private final List<DynamicObject> getMarketObjectsLeft() {
    final Lazy delegate = this.marketObjectsLeft$delegate;
    KProperty property = (KProperty) delegatedProperties[0];
    return (List) delegate.getValue();
  }

  public static final List getMarketObjectsLeft(SimpleOEPresenter presenter) {
    return presenter.getMarketObjectsLeft();
  }

  private final List<DynamicObject> getMarketObjectsCenter() {
    final Lazy delegate = this.marketObjectsCenter$delegate;
    KProperty property = (KProperty) delegatedProperties[1];
    return (List) delegate.getValue();
  }

  public static final List getMarketObjectsCenter(SimpleOEPresenter presenter) {
    return presenter.getMarketObjectsCenter();
  }

  private final List<DynamicObject> getMarketObjectsRight() {
    final Lazy delegate = this.marketObjectsRight$delegate;
    KProperty property = (KProperty) delegatedProperties[2];
    return (List) delegate.getValue();
  }

  public static final List getMarketObjectsRight(SimpleOEPresenter presenter) {
    return presenter.getMarketObjectsRight();
  }

  /**
   * Refilters all three groups. Each filtered list is cleared and refilled from a fresh mutable
   * copy rather than replaced, so its identity stays the same. For example, if only the second
   * left object is visible, the left filtered list ends up holding exactly that one object.
   */
  private final void updateFilteredItem() {
    List<DynamicObject> filtered = this.getMarketObjectsLeftFiltered();
    Iterable source = (Iterable) this.getMarketObjectsLeft();
    Collection visible = (Collection) (new ArrayList());
    Iterator iterator = source.iterator();
    Object element;

    while (iterator.hasNext()) {
      element = iterator.next();
      if ((Boolean) ((DynamicObject) element).getVisibleCondition().invoke()) {
        visible.add(element);
      }
    }

    // Clearing after the visible set is computed means a failing visibility check leaves the old
    // contents in place.
    filtered.clear();
    filtered.addAll(CollectionsKt.toMutableList((Collection) (List) visible));
    filtered = this.getMarketObjectsCenterFiltered();
    source = (Iterable) this.getMarketObjectsCenter();
    visible = (Collection) (new ArrayList());
    iterator = source.iterator();

    while (iterator.hasNext()) {
      element = iterator.next();
      if ((Boolean) ((DynamicObject) element).getVisibleCondition().invoke()) {
        visible.add(element);
      }
    }

    filtered.clear();
    filtered.addAll(CollectionsKt.toMutableList((Collection) (List) visible));
    filtered = this.getMarketObjectsRightFiltered();
    source = (Iterable) this.getMarketObjectsRight();
    visible = (Collection) (new ArrayList());
    iterator = source.iterator();

    while (iterator.hasNext()) {
      element = iterator.next();
      if ((Boolean) ((DynamicObject) element).getVisibleCondition().invoke()) {
        visible.add(element);
      }
    }

    filtered.clear();
    filtered.addAll(CollectionsKt.toMutableList((Collection) (List) visible));
  }

  /**
   * Resets the buy and sell buttons from OrderPresenter's current errors. Both buttons are
   * activated first and then deactivated only where an error exists, so an error cleared since the
   * last call no longer leaves its button disabled.
   */
  private final void updateSymbolHeader() {
    // Current account name, passed with each error to the view's deactivate calls.
    String status = AppSettings.AppSession.INSTANCE.getCurrentAccount().getName();
    SimpleOEView currentView = (SimpleOEView) this.getView();
    // The view is fetched again before each use because it can be null while detached; every view
    // call is skipped in that case.
    if (currentView != null) {
      currentView.activateBuyButton();
    }

    currentView = (SimpleOEView) this.getView();
    if (currentView != null) {
      currentView.activateSellButton();
    }

    // A null error means the action is allowed and the button stays active.
    String createBuyError = this.marketOperationPresenter.getBuyError();
    if (createBuyError != null) {
      currentView = (SimpleOEView) this.getView();
      if (currentView != null) {
        currentView.deactivateBuyButton(createBuyError, status);
      }
    }

    String createSellError = this.marketOperationPresenter.getSellError();
    if (createSellError != null) {
      currentView = (SimpleOEView) this.getView();
      if (currentView != null) {
        currentView.deactivateSellButton(createSellError, status);
      }
    }
  }

  /**
   * Runs after END_OF_RECONNECT and reloads the symbol from the refreshed data cache, looked up by
   * the id of the symbol already held.
   */
  private final void reconnectProcess() {
    ConcurrentHashMap<SymbolID, SymbolInfo> symbols =
        ServerApi.INSTANCE.getDataCache().getSymbolMap();
    SymbolInfo currentSymbolInfo = this.mSymbolInfo;
    // Throws if no symbol was ever set, for example when initOrderEntryInputData never found its
    // symbol.
    if (currentSymbolInfo == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
    }

    SymbolInfo symbolInfo;
    // If the cache no longer has the symbol, the old SymbolInfo is kept and neither the refresh
    // nor the header update runs.
    if ((symbolInfo = (SymbolInfo) symbols.get(currentSymbolInfo.getSymbolId())) != null) {
      this.mSymbolInfo = symbolInfo;
      this.marketOperationPresenter.refresh();
      this.updateSymbolHeader();
    }

  }

  /**
   * Rebuilds all three filtered lists after a reconnect. All lists are emptied first, then each
   * group is filtered and appended. A list created lazily by the first clear is filled once and
   * emptied at once, so the end result matches that of updateFilteredItem.
   */
  private final void updateVisibleMarketObjects() {
    this.getMarketObjectsLeftFiltered().clear();
    this.getMarketObjectsCenterFiltered().clear();
    this.getMarketObjectsRightFiltered().clear();
    List filtered = this.getMarketObjectsLeftFiltered();
    Iterable source = (Iterable) this.getMarketObjectsLeft();
    Iterator iterator;
    Object element;
    Collection visible;
    visible = (Collection) (new ArrayList());
    iterator = source.iterator();

    while (iterator.hasNext()) {
      element = iterator.next();
      if ((Boolean) ((DynamicObject) element).getVisibleCondition().invoke()) {
        visible.add(element);
      }
    }

    filtered.addAll((Collection) (List) visible);
    filtered = this.getMarketObjectsCenterFiltered();
    source = (Iterable) this.getMarketObjectsCenter();
    visible = (Collection) (new ArrayList());
    iterator = source.iterator();

    while (iterator.hasNext()) {
      element = iterator.next();
      if ((Boolean) ((DynamicObject) element).getVisibleCondition().invoke()) {
        visible.add(element);
      }
    }

    filtered.addAll((Collection) (List) visible);
    filtered = this.getMarketObjectsRightFiltered();
    source = (Iterable) this.getMarketObjectsRight();
    visible = (Collection) (new ArrayList());
    iterator = source.iterator();

    while (iterator.hasNext()) {
      element = iterator.next();
      if ((Boolean) ((DynamicObject) element).getVisibleCondition().invoke()) {
        visible.add(element);
      }
    }

    filtered.addAll((Collection) (List) visible);
  }

  public final List<DynamicObject> getMarketObjectsLeftFiltered() {
    final Lazy delegate = this.marketObjectsLeftFiltered$delegate;
    KProperty property = (KProperty) delegatedProperties[3];
    return (List) delegate.getValue();
  }

  /**
   * BUY and SELL map to pressBuy and pressSell; any other side does nothing.
   */
  public final void pressMarketAction(MarketOperationSide marketOperationSide) {
    Intrinsics.checkParameterIsNotNull(marketOperationSide, "marketOperationSide");
    switch (marketOperationSide) {
      case BUY:
        this.marketOperationPresenter.pressBuy();
        break;
      case SELL:
        this.marketOperationPresenter.pressSell();
    }

  }

  /**
   * The two callbacks capture the view passed in, not getView(), so they must be removed in
   * detachView.
   */
  @Override
  public void attachView(final SimpleOEView view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.attachView(view);
    // Fired when only the visibility of items changes; redraws the visible items and the buttons
    // without refiltering here.
    this.marketOperationPresenter.setOnVisibleItemsChanged((Function0) (new Function0() {
      public final void execute() {
        view.updateVisibleMarketOperationItem();
        SimpleOEPresenter.updateSymbolHeader(SimpleOEPresenter.this);
      }

      @Override
      public Object invoke() {
        this.execute();
        return Unit.INSTANCE;
      }

    }));
    // Fired when the items themselves change. It refilters first so that the full redraw and the
    // button state use the new lists.
    this.marketOperationPresenter.setOnItemsChanged((Function0) (new Function0() {
      public final void execute() {
        SimpleOEPresenter.updateFilteredItem(SimpleOEPresenter.this);
        view.updateAllMarketOperationItem();
        SimpleOEPresenter.updateSymbolHeader(SimpleOEPresenter.this);
      }

      @Override
      public Object invoke() {
        this.execute();
        return Unit.INSTANCE;
      }

    }));
  }

  /**
   * Each argument is optional, and a null argument leaves the matching OrderPresenter value
   * unchanged.
   */
  public final void setPriceAndOrderType(Double price, Integer orderType) {
    if (price != null) {
      double priceValue = ((Double) price).doubleValue();
      // The price goes on as text from String.valueOf, so 1.5 becomes "1.5" and 100 becomes
      // "100.0".
      this.marketOperationPresenter.setPrice(String.valueOf(priceValue));
    }

    if (orderType != null) {
      int orderTypeValue = ((Integer) orderType).intValue();
      this.marketOperationPresenter.setOrderType(orderTypeValue);
    }

  }

  /**
   * Sets up the order entry for one symbol. The panel id is stored even when the symbol is
   * missing, but all other setup runs only when the data cache has the symbol.
   */
  public final void initOrderEntryInputData(String symbolIdString, int panelId, Double price,
      Integer orderType) {
    Intrinsics.checkParameterIsNotNull(symbolIdString, "symbolIdString");
    this.mPanelId = panelId;
    SymbolID id = new SymbolID(symbolIdString);
    ConcurrentHashMap<SymbolID, SymbolInfo> symbols =
        ServerApi.INSTANCE.getDataCache().getSymbolMap();
    SymbolInfo symbolInfo;
    // On a miss, mSymbolInfo keeps its earlier value, which can still be null.
    if ((symbolInfo = (SymbolInfo) symbols.get(id)) != null) {
      this.mSymbolInfo = symbolInfo;
      OrderPresenter
          presenter = this.marketOperationPresenter;
      SymbolInfo currentSymbolInfo = this.mSymbolInfo;
      if (currentSymbolInfo == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
      }

      // the mask 376 leaves the arguments passed as null at their default values
      OrderPresenter.initOrderEntry$default(presenter, currentSymbolInfo, this.mPanelId, price,
          null, null, null, null, orderType, null, 376, null);
      // Marks OrderPresenter active once it has been initialised with the symbol.
      this.marketOperationPresenter.setActive(true);
      SimpleOEView currentView = (SimpleOEView) this.getView();
      if (currentView != null) {
        // The account selector is shown only with more than one account: two accounts give true,
        // one gives false.
        currentView.setVisibleAccount(
            ServerApi.INSTANCE.getSession().getAccountCache().getAccounts().size() > 1);
      }

      currentView = (SimpleOEView) this.getView();
      if (currentView != null) {
        currentView.setSpinnerAccount(AppSettings.AppSession.INSTANCE.getCurrentAccount().getName());
      }

      currentView = (SimpleOEView) this.getView();
      if (currentView != null) {
        currentView.updateAllMarketOperationItem();
      }

      // Called last so the buttons reflect the errors of the newly initialised order.
      this.updateSymbolHeader();
    }

  }

  public final List<DynamicObject> getMarketObjectsCenterFiltered() {
    final Lazy delegate = this.marketObjectsCenterFiltered$delegate;
    KProperty property = (KProperty) delegatedProperties[4];
    return (List) delegate.getValue();
  }

  public final List<DynamicObject> getMarketObjectsRightFiltered() {
    final Lazy delegate = this.marketObjectsRightFiltered$delegate;
    KProperty property = (KProperty) delegatedProperties[5];
    return (List) delegate.getValue();
  }

  /**
   * Opens the account-choice dialog; the function passed in configures the dialog's providers and
   * the selection handler.
   */
  public final void pressAccount() {
    DialogManager.INSTANCE.createChangeConnections((Function1) (new Function1() {
      public final void configure(DialogChoiceItem<Account> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Snapshot of the accounts taken when the dialog is configured. All three providers index
        // into this same list, so a title, an item and a position always refer to the same account
        // order.
        List<Account> accountList = new ArrayList<>(ServerApi.INSTANCE.getSession().getAccountCache().getAccounts().values());
        receiver.setTitleProvider((Function1<Account, String>) account -> account.getName());
        receiver.setItemProvider((Function1<Integer, Account>) position -> accountList.get(position));
        // Returns -1 for an account that is not in the snapshot.
        receiver.setPositionProvider(
            (Function1<Account, Integer>) account -> accountList.indexOf(account));
        // On selection the account is set in the data cache and in OrderPresenter, then the
        // spinner label is updated, the lists are refiltered and all items are redrawn.
        receiver.setOnItemSelected((Function1) (new Function1() {
          public final void select(Account it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            ServerApi.INSTANCE.getDataCache().setCurrentAccount(it);
            SimpleOEPresenter.getMarketOperationPresenter(SimpleOEPresenter.this).setAccount(it);
            SimpleOEView currentView = SimpleOEPresenter.currentView(SimpleOEPresenter.this);
            if (currentView != null) {
              currentView.setSpinnerAccount(it.getName());
            }

            // Refilters because the visibility conditions can depend on the chosen account;
            // without this the lists would keep the previous account's visible set.
            SimpleOEPresenter.updateFilteredItem(SimpleOEPresenter.this);
            currentView = SimpleOEPresenter.currentView(SimpleOEPresenter.this);
            if (currentView != null) {
              currentView.updateAllMarketOperationItem();
            }

          }

          @Override
          public Object invoke(Object item) {
            this.select((Account) item);
            return Unit.INSTANCE;
          }

        }));
      }

      @Override
      public Object invoke(Object item) {
        this.configure((DialogChoiceItem<Account>) item);
        return Unit.INSTANCE;
      }

    }));
  }

  /**
   * clear ends every current subscription but leaves the container usable, so a later onResume can
   * add new ones.
   */
  public final void onPause() {
    this.mCompositeDisposable.clear();
  }

  /**
   * Subscribes to three event types. Each onResume adds a fresh set, so calling it twice without
   * onPause in between would double every handler.
   */
  public final void onResume() {
    // Symbol updates pass only when a symbol is set and matches this one. The debounce then lets
    // through only the last update after 300 ms without another one: updates at 0, 100 and 200 ms
    // give a single header refresh at about 500 ms, on the main thread.
    this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SymbolInfoUpdatedEvent.class)
        .filter((Predicate) (new Predicate<SymbolInfoUpdatedEvent>() {
          @Override
          public final boolean test(SymbolInfoUpdatedEvent it) {
            // Checking with peekSymbolInfo first means the strict getSymbolInfo in the next filter
            // cannot throw.
            return SimpleOEPresenter.peekSymbolInfo(SimpleOEPresenter.this) != null;
          }
        })).filter((Predicate) (new Predicate<SymbolInfoUpdatedEvent>() {
          @Override
          public final boolean test(SymbolInfoUpdatedEvent it) {
            return Intrinsics
                .areEqual(it.getQuote().getSymbolInfo(), SimpleOEPresenter.getSymbolInfo(SimpleOEPresenter.this));
          }
        })).debounce(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
        .subscribe((Consumer) (new Consumer<SymbolInfoUpdatedEvent>() {
          @Override
          public final void accept(SymbolInfoUpdatedEvent it) {
            SimpleOEPresenter.updateSymbolHeader(SimpleOEPresenter.this);
          }
        })));
    // Session events go to processSessionEvents on the main thread.
    this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SessionEvent.class)
        .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer<SessionEvent>() {
          @Override
          public final void accept(SessionEvent sessionEvent) {
            SimpleOEPresenter presenter = SimpleOEPresenter.this;
            Intrinsics.checkExpressionValueIsNotNull(sessionEvent, "sessionEvent");
            SimpleOEPresenter.processSessionEvents(presenter, sessionEvent);
          }
        })));
    // A finished reconnect rebuilds the filtered lists before redrawing, so the redraw and the
    // button refresh use the new visibility.
    this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(ReconnectFinishedEvent.class)
        .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer<ReconnectFinishedEvent>() {
          @Override
          public final void accept(ReconnectFinishedEvent sessionEvent) {
            SimpleOEPresenter.updateVisibleMarketObjects(SimpleOEPresenter.this);
            SimpleOEView currentView = SimpleOEPresenter.currentView(SimpleOEPresenter.this);
            if (currentView != null) {
              currentView.updateAllMarketOperationItem();
            }

            SimpleOEPresenter.updateSymbolHeader(SimpleOEPresenter.this);
          }
        })));
  }

  /**
   * Removes both callbacks before detaching so that OrderPresenter stops calling into the view
   * captured in attachView.
   */
  @Override
  public void detachView() {
    OrderPresenter presenter = this.marketOperationPresenter;
    Function0 listener = (Function0) null;
    presenter.setOnVisibleItemsChanged(listener);
    this.marketOperationPresenter.setOnItemsChanged(listener);
    super.detachView();
  }

  /**
   * Holds no state; the constructor that takes an argument ignores it and delegates to the private
   * one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(Object marker) {
      this();
    }
  }
}
