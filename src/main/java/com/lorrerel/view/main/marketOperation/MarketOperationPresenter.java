package com.lorrerel.view.main.marketOperation;

import android.content.Context;

import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.MarketOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The base of the order presenters: the model of the order being entered or modified, its symbol,
 * the entry context the rows are shown in, and whether it is active, new (create mode) and simple.
 */
public abstract class MarketOperationPresenter {
    private final Context context;
    private MarketOpr model;
    private SymbolInfo symbolInfo;
    private OrderEntryContext entryContext;
    private boolean createMode;
    private boolean active;
    private boolean simpleOrderEntry;
    private Function0<Unit> onCompleted;

    public MarketOperationPresenter(Context context) {
        this.context = context;
    }

    public final MarketOpr getModel() {
        return model;
    }

    public final void setModel(MarketOpr model) {
        this.model = model;
    }

    public final MarketOperation getMarketOperation() {
        return model != null ? model.getMarketOperation() : null;
    }

    public final SymbolInfo getSymbolInfo() {
        return symbolInfo;
    }

    public final void setSymbolInfo(SymbolInfo symbolInfo) {
        this.symbolInfo = symbolInfo;
    }

    public final void setEntryContext(OrderEntryContext entryContext) {
        this.entryContext = entryContext;
    }

    /** The entry context, which shows the rows. */
    public final OrderEntryContext getView() {
        return entryContext;
    }

    public final boolean isCreateMode() {
        return createMode;
    }

    public final void setCreateMode(boolean createMode) {
        this.createMode = createMode;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isSimpleOrderEntry() {
        return simpleOrderEntry;
    }

    public final void setSimpleOrderEntry(boolean simpleOrderEntry) {
        this.simpleOrderEntry = simpleOrderEntry;
    }

    /** Run after an order is sent: the screen closes. */
    public final Function0<Unit> getOnCompleted() {
        return onCompleted;
    }

    public final void setOnCompleted(Function0<Unit> onCompleted) {
        this.onCompleted = onCompleted;
    }

    /** A take profit is checked only when one is set for the order. */
    public final boolean shouldValidateTakeProfit() {
        return model != null && model.isTakeProfit();
    }
}
