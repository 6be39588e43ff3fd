package com.lorrerel.view.main.marketOperation.positionModify;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.core.models.dynObject.DynamicObject;
import com.lorrerel.core.models.processors.PreparePositionFields;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.messages.PortfolioAssetsMessage;
import com.lorrerel.profinanceapi.models.messages.PositionUpdatedEvent;
import com.lorrerel.profinanceapi.models.messages.ReconnectEvent;
import com.lorrerel.profinanceapi.models.messages.RefreshEvent;
import com.lorrerel.profinanceapi.models.messages.SessionEvent;
import com.lorrerel.profinanceapi.models.messages.StatusEvent;
import com.lorrerel.profinanceapi.models.messages.SymbolInfoUpdatedEvent;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.view.main.marketOperation.PositionPresenter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

@Metadata(mv = {1, 1, 15}, d1 = "\0Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0015\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0010\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u0002H\u0016J\u0006\u0010\u001b\u001a\u00020\u0019J\b\u0010\u001c\u001a\u00020\u0019H\u0002J\b\u0010\u001d\u001a\u00020\u0019H\u0016J\u001d\u0010\u001e\u001a\u00020\u00192\u0006\u0010\u001f\u001a\u00020\u000b2\b\u0010 \u001a\u0004\u0018\u00010!\u00a2\u0006\u0002\u0010\"J\u0006\u0010#\u001a\u00020\u0019J\u0006\u0010$\u001a\u00020\u0019J\u0006\u0010%\u001a\u00020\u0019J\u0010\u0010&\u001a\u00020\u00192\u0006\u0010'\u001a\u00020(H\u0002J\b\u0010)\u001a\u00020\u0019H\u0002J\b\u0010*\u001a\u00020\u0019H\u0002R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082.\u00a2\u0006\u0002\n\0R\u0017\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00100\u000f\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R!\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00140\u000f8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0016\u0010\u0017\u001a\u0004\b\u0015\u0010\u0012R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006+", d2 = {"Lcom/lorrerel/view/main/marketOperation/marketOperationFull/positionModify/PositionModifyPresenter;", "Lcom/lorrerel/view/mvp/BaseMvpPresenterImpl;", "Lcom/lorrerel/view/main/marketOperation/marketOperationFull/positionModify/PositionModifyView;", "marketOperationPresenter", "Lcom/lorrerel/view/main/marketOperation/PositionPresenter;", "preparePositionFields", "Lcom/lorrerel/core/models/processors/PreparePositionFields;", "(Lcom/lorrerel/view/main/marketOperation/PositionPresenter;Lcom/lorrerel/core/models/processors/PreparePositionFields;)V", "mCompositeDisposable", "Lio/reactivex/disposables/CompositeDisposable;", "mPositionId", "", "mSymbolInfo", "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;", "marketInfoList", "", "", "getMarketInfoList", "()Ljava/util/List;", "marketObjects", "Lcom/lorrerel/core/models/dynObject/DynamicObject;", "getMarketObjects", "marketObjects$delegate", "Lkotlin/Lazy;", "attachView", "", "view", "backPress", "checkButtonVisibility", "detachView", "initPositionInfo", "positionId", "panelId", "", "(JLjava/lang/Integer;)V", "onPause", "onResume", "pressModifyPosition", "processSessionEvents", "sessionEvent", "Lcom/lorrerel/profinanceapi/models/messages/SessionEvent;", "reconnectProcess", "validate", "app_ExampleRelease"})
public final class PositionModifyPresenter extends BaseMvpPresenterImpl<PositionModifyView> {
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PositionModifyPresenter.class), "marketObjects", "getMarketObjects()Ljava/util/List;"))};
    private SymbolInfo mSymbolInfo;
    private final PositionPresenter marketOperationPresenter;
    private final PreparePositionFields preparePositionFields;
    private long mPositionId;
    private final List<Object> marketInfoList;
    private final Lazy marketObjects$delegate;
    private final CompositeDisposable mCompositeDisposable;

    public PositionModifyPresenter(PositionPresenter marketOperationPresenter, PreparePositionFields preparePositionFields) {
        Intrinsics.checkParameterIsNotNull(marketOperationPresenter, "marketOperationPresenter");
        Intrinsics.checkParameterIsNotNull(preparePositionFields, "preparePositionFields");
        this.marketOperationPresenter = marketOperationPresenter;
        this.preparePositionFields = preparePositionFields;
        this.mPositionId = -1L;
        this.marketInfoList = (List<Object>)new ArrayList();
        this.marketObjects$delegate = LazyKt.lazy((Function0)new Function0<List<DynamicObject>>() {
            @Override
            public List<DynamicObject> invoke() {
                final Iterable<DynamicObject> objects = (Iterable<DynamicObject>)CollectionsKt.listOf(new DynamicObject[]{(DynamicObject)PositionModifyPresenter.getMarketOperationPresenter(PositionModifyPresenter.this).getFirstMarketObject(), (DynamicObject)PositionModifyPresenter.getMarketOperationPresenter(PositionModifyPresenter.this).getSecondMarketObject(), (DynamicObject)PositionModifyPresenter.getMarketOperationPresenter(PositionModifyPresenter.this).getThirdMarketObject(), (DynamicObject)PositionModifyPresenter.getMarketOperationPresenter(PositionModifyPresenter.this).getFourthMarketObject()});
                // Only the objects whose visibility condition holds are kept
                final Collection<DynamicObject> visibleObjects = new ArrayList<DynamicObject>();
                for (final DynamicObject object : objects) {
                    if ((Boolean)object.getVisibility().invoke()) {
                        visibleObjects.add(object);
                    }
                }
                return (List<DynamicObject>)CollectionsKt.toMutableList((Collection)visibleObjects);
            }
        });
        this.mCompositeDisposable = new CompositeDisposable();
    }

    private final void processSessionEvents(final SessionEvent sessionEvent) {
        final ReconnectEvent type = sessionEvent.getType();
        switch (type) {
            case RECONNECT: {
                this.validate();
                break;
            }
            case END_OF_RECONNECT: {
                this.reconnectProcess();
                break;
            }
            default: {
                return;
            }
        }
    }

    public static final /* synthetic */ void accessValidate(final PositionModifyPresenter positionModifyPresenter) {
        positionModifyPresenter.validate();
    }

    public static final /* synthetic */ void handleSessionEvent(final PositionModifyPresenter positionModifyPresenter, final SessionEvent sessionEvent) {
        positionModifyPresenter.processSessionEvents(sessionEvent);
    }

    public static final /* synthetic */ SymbolInfo getSymbolInfo(final PositionModifyPresenter positionModifyPresenter) {
        final SymbolInfo symbolInfo = positionModifyPresenter.mSymbolInfo;
        if (symbolInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
        }
        return symbolInfo;
    }

    public static final /* synthetic */ PositionModifyView getAttachedView(final PositionModifyPresenter positionModifyPresenter) {
        return (PositionModifyView)positionModifyPresenter.getView();
    }

    public static final /* synthetic */ long getPositionId(final PositionModifyPresenter positionModifyPresenter) {
        return positionModifyPresenter.mPositionId;
    }

    public static final /* synthetic */ PreparePositionFields getPreparePositionFields(final PositionModifyPresenter positionModifyPresenter) {
        return positionModifyPresenter.preparePositionFields;
    }

    public static final /* synthetic */ PositionPresenter getMarketOperationPresenter(final PositionModifyPresenter positionModifyPresenter) {
        return positionModifyPresenter.marketOperationPresenter;
    }

    private final void validate() {
        this.checkButtonVisibility();
        final String validationError = this.marketOperationPresenter.getValidationError();
        if (validationError == null) {
            final PositionModifyView view = (PositionModifyView)this.getView();
            if (view != null) {
                view.hideError();
            }
        }
        else {
            final PositionModifyView view = (PositionModifyView)this.getView();
            if (view != null) {
                view.showError(validationError);
            }
        }
    }

    private final void checkButtonVisibility() {
        final Position position = (Position)ServerApi.Companion.getDataCache().getPositionsDictionary().get(this.mPositionId);
        if (position == null) {
            return;
        }
        final Account account = ServerApi.Companion.getRepositoryManager().getAccountRepository().getAccount(position.getAccountID());
        if (account != null) {
            final SymbolInfo mSymbolInfo = this.mSymbolInfo;
            if (mSymbolInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
            }
            if (mSymbolInfo.isOperationAllowed(1, account)) {
                final SymbolInfo mSymbolInfo2 = this.mSymbolInfo;
                if (mSymbolInfo2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
                }
                if (mSymbolInfo2.isTradingAllowed(account) && account.getPermissions().canTrade()) {
                    final PositionModifyView view = (PositionModifyView)this.getView();
                    if (view != null) {
                        view.setModifyButtonVisible(true);
                    }
                    return;
                }
            }
            final PositionModifyView view = (PositionModifyView)this.getView();
            if (view != null) {
                view.setModifyButtonVisible(false);
            }
        }
    }

    private final void reconnectProcess() {
        final ConcurrentHashMap<SymbolID, SymbolInfo> symbols = ServerApi.Companion.getDataCache().getSymbolMap();
        final SymbolInfo mSymbolInfo = this.mSymbolInfo;
        if (mSymbolInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSymbolInfo");
        }
        final SymbolInfo symbolInfo = symbols.get(mSymbolInfo.getSymbolId());
        if (symbolInfo != null) {
            this.mSymbolInfo = symbolInfo;
            this.marketOperationPresenter.refreshSymbolInfo();
            this.validate();
        }
        else {
            this.backPress();
        }
    }

    public final List<Object> getMarketInfoList() {
        return this.marketInfoList;
    }

    public final void initPositionInfo(final long positionId, final Integer panelId) {
        final Position position = (Position)ServerApi.Companion.getDataCache().getPositionsDictionary().get(positionId);
        if (position != null) {
            final SymbolInfo symbolInfo = (SymbolInfo)ServerApi.Companion.getDataCache().getSymbolMap().get(position.getSymbolID());
            if (symbolInfo != null) {
                this.mSymbolInfo = symbolInfo;
                this.mPositionId = position.getPositionID();
                this.marketOperationPresenter.initPosition(new Position(position), (panelId != null) ? panelId : 74);
                this.marketInfoList.addAll((Collection<?>)this.preparePositionFields.prepare(position));
                this.validate();
            }
            else {
                this.backPress();
            }
        }
        else {
            this.backPress();
        }
    }

    @Override
    public void attachView(final PositionModifyView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.attachView(view);
        this.marketOperationPresenter.setOnChangedListener((Function0)new Function0<Unit>() {
            @Override
            public Unit invoke() {
                view.onMarketOperationChanged();
                PositionModifyPresenter.accessValidate(PositionModifyPresenter.this);
                return Unit.INSTANCE;
            }
        });
        this.marketOperationPresenter.setOnCloseListener((Function0)new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PositionModifyPresenter.this.backPress();
                return Unit.INSTANCE;
            }
        });
    }

    public final List<DynamicObject> getMarketObjects() {
        final Lazy marketObjects$delegate = this.marketObjects$delegate;
        final KProperty kProperty = PositionModifyPresenter.$$delegatedProperties[0];
        return (List<DynamicObject>)marketObjects$delegate.getValue();
    }

    public final void backPress() {
        final PositionModifyView view = (PositionModifyView)this.getView();
        if (view != null) {
            view.close();
        }
    }

    public final void pressModifyPosition() {
        this.marketOperationPresenter.modifyPosition();
    }

    public final void onResume() {
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SymbolInfoUpdatedEvent.class).filter((Predicate<? super SymbolInfoUpdatedEvent>)new Predicate<SymbolInfoUpdatedEvent>() {
            @Override
            public final boolean test(final SymbolInfoUpdatedEvent symbolInfoUpdatedEvent) {
                return Intrinsics.areEqual(symbolInfoUpdatedEvent.getSymbolInfo(), PositionModifyPresenter.getSymbolInfo(PositionModifyPresenter.this));
            }
        }).debounce(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<? super SymbolInfoUpdatedEvent>)new Consumer<SymbolInfoUpdatedEvent>() {
            @Override
            public final void accept(final SymbolInfoUpdatedEvent symbolInfoUpdatedEvent) {
                PositionModifyPresenter.accessValidate(PositionModifyPresenter.this);
                final PositionModifyView view = PositionModifyPresenter.getAttachedView(PositionModifyPresenter.this);
                if (view != null) {
                    view.refreshView();
                }
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(SessionEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<? super SessionEvent>)new Consumer<SessionEvent>() {
            @Override
            public final void accept(final SessionEvent sessionEvent) {
                final PositionModifyPresenter presenter = PositionModifyPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(sessionEvent, "sessionEvent");
                PositionModifyPresenter.handleSessionEvent(presenter, sessionEvent);
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(StatusEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<? super StatusEvent>)new Consumer<StatusEvent>() {
            @Override
            public final void accept(final StatusEvent statusEvent) {
                PositionModifyPresenter.accessValidate(PositionModifyPresenter.this);
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(RefreshEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<? super RefreshEvent>)new Consumer<RefreshEvent>() {
            @Override
            public final void accept(final RefreshEvent refreshEvent) {
                PositionModifyPresenter.accessValidate(PositionModifyPresenter.this);
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(PortfolioAssetsMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<? super PortfolioAssetsMessage>)new Consumer<PortfolioAssetsMessage>() {
            @Override
            public final void accept(final PortfolioAssetsMessage portfolioAssetsMessage) {
                final Position position = (Position)ServerApi.Companion.getDataCache().getPositionsDictionary().get(PositionModifyPresenter.getPositionId(PositionModifyPresenter.this));
                if (position == null) {
                    return;
                }
                PositionModifyPresenter.this.getMarketInfoList().clear();
                PositionModifyPresenter.this.getMarketInfoList().addAll((Collection<?>)PositionModifyPresenter.getPreparePositionFields(PositionModifyPresenter.this).prepare(position));
                final PositionModifyView view = PositionModifyPresenter.getAttachedView(PositionModifyPresenter.this);
                if (view != null) {
                    view.updateMarketInfoList();
                }
            }
        }));
        this.mCompositeDisposable.add(ServerApi.INSTANCE.getEventBus().observe(PositionUpdatedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<? super PositionUpdatedEvent>)new Consumer<PositionUpdatedEvent>() {
            @Override
            public final void accept(final PositionUpdatedEvent positionUpdatedEvent) {
                if (positionUpdatedEvent.getPosition().getPositionID() == PositionModifyPresenter.getPositionId(PositionModifyPresenter.this)) {
                    final PositionModifyView view = PositionModifyPresenter.getAttachedView(PositionModifyPresenter.this);
                    if (view != null) {
                        view.onPositionUpdated();
                    }
                    final PositionModifyView view2 = PositionModifyPresenter.getAttachedView(PositionModifyPresenter.this);
                    if (view2 != null) {
                        view2.refreshView();
                    }
                }
            }
        }));
    }

    public final void onPause() {
        this.mCompositeDisposable.clear();
    }

    @Override
    public void detachView() {
        this.marketOperationPresenter.setOnChangedListener((Function0)null);
        this.marketOperationPresenter.setOnCloseListener((Function0)null);
        super.detachView();
    }
}
