/*
 * Holds one order being entered: its MarketOpr model, its SymbolInfo, and a fixed set of
 * DynamicObject rows built in the constructor. A row's writer changes the model and then calls
 * marketUpdated, which fires the screen's four change listeners. Model, symbol and entry context
 * are set from outside and may be null. The rows' checks test model or symbolInfo before their
 * readers use them. Subclasses reach the order action, market update and not-found listeners
 * through protected getters.
 */
package com.lorrerel.view.main.marketOperation;

import android.content.Context;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.models.dynObject.DynamicObject;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.MarketOperation;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.utils.NumberFormatUtil;
import com.lorrerel.utils.OrderFormatter;
import com.lorrerel.utils.extensions.OrderExtensionsKt;
import com.lorrerel.utils.extensions.StringExtensionsKt;
import com.lorrerel.utradedelta.R;

import java.text.DateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The base of the order presenters: the model of the order being entered or modified, its symbol,
 * the entry context the rows are shown in, and whether it is active, new (create mode) and simple.
 */
public abstract class MarketOperationPresenter {
    private final Context context;
    /**
     * Null until setModel. Rows built over the model check model != null.
     */
    private MarketOpr model;
    private SymbolInfo symbolInfo;
    private OrderEntryContext entryContext;
    private boolean createMode;
    private boolean active;
    private boolean simpleOrderEntry;
    private Function0<Unit> onCompleted;
    private Function0<Unit> onOrderActionsListener;
    private Function0<Unit> onMarketUpdateListener;
    private Function0<Unit> onOrderNotFoundListener;
    private final DynamicObject bidObject;
    private final DynamicObject askObject;
    private final DynamicObject volumeObject;
    private final DynamicObject stopLossObject;
    private final DynamicObject takeProfitObject;
    private final DynamicObject expirationObject;
    private final DynamicObject orderTypeObject;
    private final DynamicObject priceObject;
    private final DynamicObject lotsObject;
    private final DynamicObject slippageObject;
    private final DynamicObject commentObject;
    private final DynamicObject accountObject;
    private final DynamicObject symbolObject;
    private final DynamicObject sideObject;
    private final DynamicObject stopPriceObject;
    private final DynamicObject limitPriceObject;
    private final DynamicObject validityObject;
    private final DynamicObject productTypeObject;
    private final DynamicObject trailingStopObject;
    private final DynamicObject stopLossLimitObject;
    private final DynamicObject takeProfitLimitObject;
    private Function0<Unit> onClearInstrumentListener;
    private Function0<Unit> onMarketObjectsChangedListener;
    private Function1<Integer, Unit> onOperationTypeChangedListener;
    private Function0<Unit> onSelectSymbolListener;
    private Function0<Unit> onItemsChanged;
    private Function0<Unit> onVisibleItemsChanged;

    /**
     * The rows are built once, and their lambdas read model and symbolInfo at call time. Later
     * setModel and setSymbolInfo calls change what the same rows show.
     */
    public MarketOperationPresenter(Context context) {
        this.context = context;
        // Each row gets a label, a reader, a writer (null when read-only, as for bid and ask here)
        // and a check that is false when the row should not show.
        bidObject = new DynamicObject(context.getString(R.string.wl_bid), () -> quote(symbolInfo.getQuote().getBid()), null, () -> symbolInfo != null);
        askObject = new DynamicObject(context.getString(R.string.wl_ask), () -> quote(symbolInfo.getQuote().getAsk()), null, () -> symbolInfo != null);
        // Like every writer here, it ends in marketUpdated, so each edit fires all four change
        // listeners.
        volumeObject = new DynamicObject(context.getString(R.string.ol_quantity), () -> model.getAmount(),
                value -> { model.setAmount(value); return marketUpdated(); }, () -> model != null);
        // An empty value turns the stop loss off; any other text turns it on and stores that text
        // as the price.
        stopLossObject = new DynamicObject(context.getString(R.string.ol_stop_loss), () -> model.getStopLossPrice(),
                value -> { model.setStopLoss(!value.isEmpty()); model.setStopLossPrice(value); return marketUpdated(); }, () -> model != null && model.isVisibleStopLoss());
        // Take profit follows the same rule: empty turns it off, any other text turns it on.
        takeProfitObject = new DynamicObject(context.getString(R.string.ol_take_profit), () -> model.getTakeProfitPrice(),
                value -> { model.setTakeProfit(!value.isEmpty()); model.setTakeProfitPrice(value); return marketUpdated(); }, () -> model != null && model.isVisibleTakeProfit());
        // An order good till a date (TIF 4) shows its expiry.
        expirationObject = new DynamicObject(context.getString(R.string.oe_expiration), () -> DateFormat.getDateInstance().format(model.getExpireAtDate()),
                value -> { setExpiration(value); return marketUpdated(); }, () -> model != null && ((Order) model.getMarketOperation()).getTimeInForce() == 4);
        // The order type and validity are chosen by their names.
        orderTypeObject = new DynamicObject(context.getString(R.string.ol_order_type), () -> orderTypeName(model.getOrderType()),
                value -> { choose(OrderExtensionsKt.getOrderTypesArray(symbolInfo), value, model::setOrderType); return marketUpdated(); }, () -> model != null);
        // Hidden when model.isMarket() is true.
        priceObject = new DynamicObject(context.getString(R.string.oe_price), () -> model.getPrice(),
                value -> { model.setPrice(value); return marketUpdated(); }, () -> model != null && !model.isMarket());
        // Lots beside a quantity shown in units.
        lotsObject = new DynamicObject(context.getString(R.string.amount_unit_lots), () -> NumberFormatUtil.formatQuantity(model.getMarketOperation().getQuantity(), symbolInfo), null,
                () -> model != null && !AppSettings.AppSession.isQuantityInLots());
        // No order field holds a slippage or a comment, so neither row shows.
        slippageObject = new DynamicObject(context.getString(R.string.oe_slippage), () -> "", null, () -> false);
        commentObject = new DynamicObject(context.getString(R.string.oe_comment), () -> "", null, () -> false);
        // Order entry's rows: the account (by name), symbol, side, stop and limit prices, validity, product type, trailing offset and SL limit.
        accountObject = new DynamicObject(context.getString(R.string.ol_acc), () -> model.getAccount() != null ? model.getAccount().getName() : "",
                value -> { model.setAccount(ServerApi.INSTANCE.getDataCache().getAccountsByName().get(value)); return marketUpdated(); }, () -> model != null);
        // Choosing another symbol opens the symbol lookup.
        symbolObject = new DynamicObject(context.getString(R.string.ol_symbol), () -> symbolInfo.getName(),
                value -> { fire(onSelectSymbolListener); return Unit.INSTANCE; }, () -> symbolInfo != null);
        // Shows the localized sell or buy word, following model.isSell().
        sideObject = new DynamicObject(context.getString(R.string.ol_side), () -> context.getString(model.isSell() ? R.string.oe_sell : R.string.oe_buy),
                value -> {
                    // Side 1 is sell and 0 is buy. The localized sell word in any letter case, or
                    // "1", gives 1. Anything else, including the buy word or "0", gives 0.
                    int side = value.equalsIgnoreCase(context.getString(R.string.oe_sell)) || value.equals("1") ? 1 : 0;
                    model.setOperationType(side);
                    // The model already holds the new side when the listener hears it, and
                    // marketUpdated runs after it.
                    if (onOperationTypeChangedListener != null) {
                        onOperationTypeChangedListener.invoke(side);
                    }
                    return marketUpdated();
                }, () -> model != null);
        // Reads getStopPrice. An edit is parsed, passed through model.checkPrice and stored with
        // setTriggerPrice. Only stop-limit orders show it.
        stopPriceObject = new DynamicObject(context.getString(R.string.ol_stopPrice), () -> plain(((Order) model.getMarketOperation()).getStopPrice()),
                value -> { ((Order) model.getMarketOperation()).setTriggerPrice(model.checkPrice(StringExtensionsKt.parseBigDecimal(value))); return marketUpdated(); },
                () -> model != null && model.isStopLimit());
        // Its check is always false, so the row never shows. priceObject reads and writes the same
        // model price.
        limitPriceObject = new DynamicObject(context.getString(R.string.oe_price), () -> model.getPrice(),
                value -> { model.setPrice(value); return marketUpdated(); }, () -> false);
        // Shows the time in force by its name from getTifArray, which depends on the symbol and
        // the current order type. An edit picks the code by name through choose.
        validityObject = new DynamicObject(context.getString(R.string.ol_tif), () -> tifName(((Order) model.getMarketOperation()).getTimeInForce()),
                value -> { choose(OrderExtensionsKt.getTifArray(symbolInfo, model.getOrderType()), value, ((Order) model.getMarketOperation())::setTimeInForce); return marketUpdated(); },
                () -> model != null);
        // The product type is chosen by its name among those the account's risk plan allows for the symbol.
        productTypeObject = new DynamicObject(context.getString(R.string.ol_product_type), () -> productTypeName(model.getProductType()),
                value -> { choose(productTypes(), value, type -> model.setProductType(ProductType.values()[type])); return marketUpdated(); }, () -> model != null);
        // An edit is parsed and stored as the trailing offset. Only trailing-stop orders show the
        // row.
        trailingStopObject = new DynamicObject(context.getString(R.string.oe_trstopprice), () -> plain(((Order) model.getMarketOperation()).getTrailingOffset()),
                value -> { ((Order) model.getMarketOperation()).setTrailingOffset(StringExtensionsKt.parseBigDecimal(value)); return marketUpdated(); },
                () -> model != null && model.isTrailingStop());
        // Shown only when model.isVisibleStopLossLimit() is true; an edit stores the text as
        // given.
        stopLossLimitObject = new DynamicObject(context.getString(R.string.ol_stop_loss_limit), () -> model.getStopLossLimitPrice(),
                value -> { model.setStopLossLimitPrice(value); return marketUpdated(); }, () -> model != null && model.isVisibleStopLossLimit());
        // An order holds no take profit limit, so the row does not show.
        takeProfitLimitObject = new DynamicObject(context.getString(R.string.ol_take_profit), () -> "", null, () -> false);
    }

    /** Takes the value of the named choice; an unknown name changes nothing. */
    private static void choose(kotlin.Pair<java.util.ArrayList<String>, java.util.ArrayList<Integer>> choices, String name, java.util.function.IntConsumer setter) {
        // The trimmed name is looked up in the first list, and the value at the same index in the
        // second list is set. For example, with names [A, B] and values [7, 9], " B " sets 9 and
        // "C" sets nothing.
        int index = choices.getFirst().indexOf(name.trim());
        if (index >= 0) {
            setter.accept(choices.getSecond().get(index));
        }
    }

    /** The expiry date as the row shows it; a date that doesn't read changes nothing. */
    private void setExpiration(String value) {
        try {
            // Parsed with the default locale's date format, the one the row shows, so a shown date
            // reads back.
            java.util.Date date = DateFormat.getDateInstance().parse(value);
            // Stored in both the model and its Order, so both hold the same date.
            model.setExpireAtDate(date);
            ((Order) model.getMarketOperation()).setExpirationDate(date);
        } catch (java.text.ParseException ignored) {
        }
    }

    private static String plain(java.math.BigDecimal value) {
        // toPlainString avoids exponent form, so 1E+3 reads as "1000". Null shows as empty.
        return value != null ? value.toPlainString() : "";
    }

    private String tifName(int tif) {
        // The code is looked up by index in getTifArray's values. A code that is not there shows
        // as its number, so 9 shows "9".
        int index = OrderExtensionsKt.getTifArray(symbolInfo, model.getOrderType()).getSecond().indexOf(tif);
        return index >= 0 ? OrderExtensionsKt.getTifArray(symbolInfo, model.getOrderType()).getFirst().get(index) : String.valueOf(tif);
    }

    private String quote(double price) {
        // A NaN price shows "-". Any other price is formatted by the symbol.
        return Double.isNaN(price) ? "-" : symbolInfo.formatPrice(price, false, true);
    }

    private String productTypeName(ProductType type) {
        return OrderFormatter.INSTANCE.formatProductType(type, symbolInfo.getInstrument().getInstrumentType());
    }

    /** The symbol's intraday and delivery product types, each when the current account's risk plan allows it. */
    private kotlin.Pair<java.util.ArrayList<String>, java.util.ArrayList<Integer>> productTypes() {
        // Names and ordinals go in matching order, intraday first, so choose can map a name back.
        // With neither type allowed both lists are empty, and any edit changes nothing.
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        java.util.ArrayList<Integer> types = new java.util.ArrayList<>();
        for (ProductType type : new ProductType[]{ProductType.INTRADAY, ProductType.DELIVERY}) {
            if (type == ProductType.INTRADAY ? OrderExtensionsKt.isAllowIntradayTradingMode(symbolInfo) : OrderExtensionsKt.isAllowDeliveryTradingMode(symbolInfo)) {
                names.add(productTypeName(type));
                // The ordinal is stored, and the writer maps it back through ProductType.values().
                types.add(type.ordinal());
            }
        }
        return new kotlin.Pair<>(names, types);
    }

    private String orderTypeName(int orderType) {
        // The same lookup as tifName, over the symbol's order types. An unknown code shows as its
        // number.
        int index = OrderExtensionsKt.getOrderTypesArray(symbolInfo).getSecond().indexOf(orderType);
        return index >= 0 ? OrderExtensionsKt.getOrderTypesArray(symbolInfo).getFirst().get(index) : String.valueOf(orderType);
    }

    /**
     * Fires, in this order, market update, objects changed, items changed and visible items
     * changed; a null listener is skipped. It returns Unit so the writer lambdas can end with it.
     */
    private Unit marketUpdated() {
        fire(onMarketUpdateListener);
        fire(onMarketObjectsChangedListener);
        fire(onItemsChanged);
        fire(onVisibleItemsChanged);
        return Unit.INSTANCE;
    }

    /** Simple order entry: its rows changed, and the visible rows' values changed. */
    public final void setOnItemsChanged(Function0<Unit> listener) {
        this.onItemsChanged = listener;
    }

    public final void setOnVisibleItemsChanged(Function0<Unit> listener) {
        this.onVisibleItemsChanged = listener;
    }

    /**
     * Runs the same four listeners as an edit, without changing the model.
     */
    public final void refresh() {
        marketUpdated();
    }

    /** Simple order entry's three columns: quantity, order type, validity; price, stop price, trailing offset, expiry; SL, TP, SL limit. */
    public final DynamicObject getLeftFirstObject() {
        return volumeObject;
    }

    public final DynamicObject getLeftSecondObject() {
        return orderTypeObject;
    }

    public final DynamicObject getLeftThirdObject() {
        return validityObject;
    }

    public final DynamicObject getCenterFirstObject() {
        return priceObject;
    }

    public final DynamicObject getCenterSecondObject() {
        return stopPriceObject;
    }

    public final DynamicObject getCenterThirdObject() {
        return trailingStopObject;
    }

    public final DynamicObject getCenterFourthObject() {
        return expirationObject;
    }

    public final DynamicObject getRightFirstObject() {
        return stopLossObject;
    }

    public final DynamicObject getRightSecondObject() {
        return takeProfitObject;
    }

    public final DynamicObject getRightThirdObject() {
        return stopLossLimitObject;
    }

    /** Ready once an order is entered and active. */
    public final boolean isReady() {
        return model != null && active;
    }

    /** Forgets the entry: inactive, and the screen clears its instrument. */
    public final void clearOrderEntry() {
        // Only marks the entry inactive and fires the clear listener. The model and symbol stay
        // set.
        setActive(false);
        fire(onClearInstrumentListener);
    }

    /** The rows show the order again after its data changed. */
    public final void refreshOrder() {
        // Fires only the objects-changed listener, not the other three.
        fire(onMarketObjectsChangedListener);
    }

    public final void updateMarketOperation() {
        // Same as refreshOrder.
        fire(onMarketObjectsChangedListener);
    }

    public final void setOnClearInstrumentListener(Function0<Unit> listener) {
        this.onClearInstrumentListener = listener;
    }

    public final void setOnMarketObjectsChangedListener(Function0<Unit> listener) {
        this.onMarketObjectsChangedListener = listener;
    }

    /** The screen closes once an order is sent. */
    public final void setOnCloseListener(Function0<Unit> listener) {
        this.onCompleted = listener;
    }

    public final void setOnOperationTypeChangedListener(Function1<Integer, Unit> listener) {
        this.onOperationTypeChangedListener = listener;
    }

    public final void setOnSelectSymbolListener(Function0<Unit> listener) {
        this.onSelectSymbolListener = listener;
    }

    public final DynamicObject getAccountObject() {
        return accountObject;
    }

    public final DynamicObject getSymbolObject() {
        return symbolObject;
    }

    public final DynamicObject getSideObject() {
        return sideObject;
    }

    public final DynamicObject getQuantityObject() {
        // The same row as getVolumeObject and getLeftFirstObject.
        return volumeObject;
    }

    public final DynamicObject getStopPriceObject() {
        return stopPriceObject;
    }

    public final DynamicObject getLimitPriceObject() {
        return limitPriceObject;
    }

    public final DynamicObject getValidityObject() {
        return validityObject;
    }

    public final DynamicObject getExpirationDateObject() {
        // The same row as getExpirationObject and getCenterFourthObject.
        return expirationObject;
    }

    public final DynamicObject getProductTypeObject() {
        return productTypeObject;
    }

    public final DynamicObject getTrailingStopObject() {
        return trailingStopObject;
    }

    public final DynamicObject getStopLossLimitObject() {
        return stopLossLimitObject;
    }

    public final DynamicObject getTakeProfitLimitObject() {
        return takeProfitLimitObject;
    }

    /**
     * A null listener is skipped, so any of them may be left unset.
     */
    protected final void fire(Function0<Unit> listener) {
        if (listener != null) {
            listener.invoke();
        }
    }

    public final void setOnOrderActionsListener(Function0<Unit> listener) {
        this.onOrderActionsListener = listener;
    }

    public final void setOnMarketUpdateListener(Function0<Unit> listener) {
        this.onMarketUpdateListener = listener;
    }

    public final void setOnOrderNotFoundListener(Function0<Unit> listener) {
        this.onOrderNotFoundListener = listener;
    }

    protected final Function0<Unit> getOnOrderActionsListener() {
        return onOrderActionsListener;
    }

    protected final Function0<Unit> getOnMarketUpdateListener() {
        return onMarketUpdateListener;
    }

    protected final Function0<Unit> getOnOrderNotFoundListener() {
        return onOrderNotFoundListener;
    }

    public final DynamicObject getBidObject() {
        return bidObject;
    }

    public final DynamicObject getAskObject() {
        return askObject;
    }

    public final DynamicObject getVolumeObject() {
        return volumeObject;
    }

    public final DynamicObject getStopLossObject() {
        return stopLossObject;
    }

    public final DynamicObject getTakeProfitObject() {
        return takeProfitObject;
    }

    public final DynamicObject getExpirationObject() {
        return expirationObject;
    }

    public final DynamicObject getOrderTypeObject() {
        return orderTypeObject;
    }

    public final DynamicObject getPriceObject() {
        return priceObject;
    }

    public final DynamicObject getLotsObject() {
        return lotsObject;
    }

    public final DynamicObject getSlippageObject() {
        return slippageObject;
    }

    public final DynamicObject getCommentObject() {
        return commentObject;
    }

    public final MarketOpr getModel() {
        return model;
    }

    public final void setModel(MarketOpr model) {
        // The rows read the new model at once, but no listener fires. The screen shows the change
        // after refresh or refreshOrder.
        this.model = model;
    }

    public final MarketOperation getMarketOperation() {
        // Null when no model is set.
        return model != null ? model.getMarketOperation() : null;
    }

    public final SymbolInfo getSymbolInfo() {
        return symbolInfo;
    }

    public final void setSymbolInfo(SymbolInfo symbolInfo) {
        // The bid, ask and symbol rows and the choice lists read it on their next call. Nothing
        // fires.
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
        // isReady also needs a model.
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

    /** A take profit is checked only when one is set for the order. */
    public final boolean shouldValidateTakeProfit() {
        return model != null && model.isTakeProfit();
    }
}
