package com.lorrerel.view.main.marketOperation;

import android.content.Context;

/** The state an order entry's rows are shown in: its context and whether the trailing offset is entered as a price. */
public final class OrderEntryContext {
    private final Context context;
    private boolean trOffsetPrice;

    public OrderEntryContext(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public final boolean isTrOffsetPrice() {
        return trOffsetPrice;
    }

    public final void setTrOffsetPrice(boolean trOffsetPrice) {
        this.trOffsetPrice = trOffsetPrice;
    }
}
