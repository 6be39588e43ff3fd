/*
 * Drives the order entry and order modify screens on top of the MarketOperationPresenter base
 * class. initOrderEntry builds a new order from the symbol, the caller's values and session
 * defaults, or copies a given order. initOrderModify wraps an order found in the data cache. Both
 * install a MarketOpr model and activate the presenter, so one of them must run before any send
 * method; the send methods do nothing unless the current market operation is an Order. Placing
 * goes through createOrder, prepareOrder, modificationForSimpleOE, an optional confirmation dialog
 * and sendCreateOrder. modifyOrder and changeToMarket end in sendOrderModify, and both send paths
 * finish by invoking the onCompleted callback.
 */
package com.lorrerel.view.main.marketOperation;

import android.content.Context;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.services.DialogManager;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.enums.OffsetType;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.MarketOperation;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.RiskPlanEntry;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.utils.IdGenerator;
import com.lorrerel.profinanceapi.utils.validation.VolumeValidator;
import com.lorrerel.profinanceapi.utils.collections.IntKeyMap;
import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;
import com.lorrerel.utils.ClosePositionAndOrder;
import com.lorrerel.utils.extensions.DateKt;
import com.lorrerel.utils.extensions.OrderExtensionsKt;
import com.lorrerel.utils.extensions.OrderMessagesKt;
import com.lorrerel.utils.side.MarketOperationSide;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.dialogs.DialogConfirmation;
import com.lorrerel.view.customViews.dialogs.IDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class OrderPresenter extends MarketOperationPresenter {
    /**
     * Used to read string resources for dialog titles and to build each OrderEntryContext.
     */
    private final Context context;
    /**
     * Only closeOrder uses this helper.
     */
    private final ClosePositionAndOrder closePositionAndOrder;

    public OrderPresenter(Context context, ClosePositionAndOrder closePositionAndOrder) {
        super(context);
        this.context = context;
        this.closePositionAndOrder = closePositionAndOrder;
    }

    /**
     * newOrder is the edited order taken from the model and oldOrder is the order as the caller
     * had it; apply on oldOrder decides whether a modify request goes to the order box.
     */
    private void sendOrderModify(final Order newOrder, final Order oldOrder) {
        // Only sends the modification when the old order accepts the new values
        if (oldOrder.apply(newOrder)) {
            ServerApi.INSTANCE.getRepositoryManager().getOrderBox().modifyOrder(newOrder);
        }

        // onCompleted runs whether or not the modify was sent, so the caller is notified even when
        // apply rejected the new values.
        final Function0<Unit> callback = this.getOnCompleted();
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Builds the title and message once, when the dialog is requested, so edits made to the order
     * after this call do not change the text shown.
     */
    private void confirmationCreateOrder(final Order order) {
        final String title = context.getString(R.string.oe_placing_order);

        // The message sits in a Ref holder so the anonymous message provider below can read the
        // final value, including any appended warning; the warning is appended with no separator.
        final Ref.ObjectRef<String> message = new Ref.ObjectRef<>();
        message.element = OrderMessagesKt.generateTradingConfirmation(order);
        final String nextPostionWarning = OrderMessagesKt.aggressiveOrderWarning(order);

        if (nextPostionWarning != null) {
            message.element += nextPostionWarning;
        }

        // The builder only configures the dialog; DialogManager decides when it is shown and when
        // the OK listener fires.
        DialogManager.INSTANCE.createConfirmation(new Function1<DialogConfirmation, Unit>() {
            @Override
            public Unit invoke(DialogConfirmation $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.title(new Function1<IDialog, String>() {
                    @Override
                    public String invoke(IDialog it) {
                        Intrinsics.checkParameterIsNotNull(it, "$receiver");
                        return title;
                    }
                });
                $receiver.message(new Function1<IDialog, String>() {
                    @Override
                    public String invoke(IDialog it) {
                        Intrinsics.checkParameterIsNotNull(it, "$receiver");
                        return (String) message.element;
                    }
                });
                // The order is placed only from the OK listener; building the dialog or cancelling
                // it sends nothing.
                $receiver.okListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        sendCreateOrder(order);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sends the order first and then remembers the symbol as the last used one, so the next entry
     * screen can start from it.
     */
    private void sendCreateOrder(final Order order) {
        ServerApi.INSTANCE.getTradingManager().sendOrder(order);
        AppSettings.AppSession.setLastSymbolKey(this.getSymbolInfo().getSymbolId());
        final Function0<Unit> callback = this.getOnCompleted();
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Only deactivates the presenter; the model and the current order stay as they are.
     */
    public void clearMarketOperation() {
        this.setActive(false);
    }

    /**
     * The model works out the quantity from its own risk settings; the presenter adds nothing to
     * the result.
     */
    public void calcQtyByRisk() {
        getModel().calculateQtyByRisk();
    }

    /**
     * Returns the first non-null message in this order: stop loss, buy/sell, take profit, account
     * risk; null means no error. The take-profit message counts only when shouldValidateTakeProfit
     * is true, otherwise the check falls through to account risk.
     */
    public final String getValidateCreateOrderError() {
        String it;
        if ((it = getModel().getValidationStopLoss()) != null) {
            return it;
        } else if ((it = getModel().getValidationBuySellErrors()) != null) {
            return it;
        } else if ((it = getModel().getValidationTakeProfit()) != null && shouldValidateTakeProfit()) {
            return it;
        } else
            return (it = getModel().getValidationAccountRisk()) != null ? it : null;
    }

    /**
     * Same first-match rule for a buy: stop loss buy, take profit, buy/sell, account risk,
     * quantity, then stop loss sell. Unlike the sell check it includes account risk and has no
     * disclosed-quantity check.
     */
    public final String getValidateCreateOrderBuyError() {
        String it;
        if ((it = getModel().getValidationStopLossBuy()) != null) {
            return it;
        } else if ((it = getModel().getValidationTakeProfit()) != null && shouldValidateTakeProfit()) {
            return it;
        } else if ((it = getModel().getValidationBuySellErrors()) != null) {
            return it;
        } else if ((it = getModel().getValidationAccountRisk()) != null) {
            return it;
        } else if ((it = getModel().getValidationQuantity()) != null) {
            return it;
        } else
            return (it = getModel().getValidationStopLossSell()) != null ? it : null;

    }

    /**
     * Same first-match rule, checking buy/sell, quantity and disclosed quantity errors.
     */
    public final String getValidateCreateOrderSellError() {
        String it;
        if ((it = getModel().getValidationStopLossBuy()) != null) {
            return it;
        } else if ((it = getModel().getValidationTakeProfit()) != null && shouldValidateTakeProfit()) {
            return it;
        } else if ((it = getModel().getValidationBuySellErrors()) != null) {
            return it;
        } else if ((it = getModel().getValidationQuantity()) != null) {
            return it;
        } else if ((it = getModel().getValidationDisclosedQuantity()) != null) {
            return it;
        } else
            return (it = getModel().getValidationStopLossSell()) != null ? it : null;
    }

    /**
     * First-match rule for a modify: stop loss buy, take profit, modify error, quantity, stop loss
     * sell. Neither buy/sell nor account-risk errors are checked.
     */
    public final String getValidationModifyOrderError() {
        String it;
        if ((it = getModel().getValidationStopLossBuy()) != null) {
            return it;
        } else if ((it = getModel().getValidationTakeProfit()) != null && shouldValidateTakeProfit()) {
            return it;
        } else if ((it = getModel().getValidationModifyError()) != null) {
            return it;
        } else if ((it = getModel().getValidationQuantity()) != null) {
            return it;
        } else
            return (it = getModel().getValidationStopLossSell()) != null ? it : null;
    }

    /**
     * Does nothing when prepareOrder returns null, that is when the current market operation is
     * not an Order.
     */
    public void createOrder() {
        Order order;
        if ((order = this.prepareOrder()) != null) {
            // The simple-entry offset is applied before the confirmation is built, so the dialog
            // text already reflects the adjusted offset price.
            this.modificationForSimpleOE(order);
            if (AppSettings.AppSession.isConfirmPlaceOrder()) {
                this.confirmationCreateOrder(order);
            } else {
                this.sendCreateOrder(order);
            }
        }
    }

    /**
     * Changes the model's order in place and returns that same instance, not a copy.
     */
    public final Order prepareOrder() {
        Order order;
        MarketOperation operation = this.getMarketOperation();
        if (!(operation instanceof Order)) {
            operation = null;
        }

        if ((order = (Order) operation) != null) {
            // Market orders take the current quote, or -1 when no quote is known
            if (order.isMarket()) {
                BigDecimal decimal;
                // Side 1 takes the bid and every other side the ask; for example a bid of 1.2345
                // gives a price of 1.2345, and a missing bid gives -1.
                if (order.getSide() == 1) {
                    if ((decimal = DoubleExtensionsKt.toBigDecimalOrNull(this.getSymbolInfo().getQuote().getBid())) == null) {
                        decimal = BigDecimal.ONE;
                        Intrinsics.checkExpressionValueIsNotNull(decimal, "BigDecimal.ONE");
                        decimal = decimal.negate();
                        Intrinsics.checkExpressionValueIsNotNull(decimal, "this.negate()");
                    }
                } else if ((decimal = DoubleExtensionsKt.toBigDecimalOrNull(this.getSymbolInfo().getQuote().getAsk())) == null) {
                    decimal = BigDecimal.ONE;
                    Intrinsics.checkExpressionValueIsNotNull(decimal, "BigDecimal.ONE");
                    decimal = decimal.negate();
                    Intrinsics.checkExpressionValueIsNotNull(decimal, "this.negate()");
                }

                order.setPrice(decimal);
            }

            // initOrderEntry always fills a trigger price, so it is cleared here for every type
            // except stop and stop-limit, and only those two send one.
            if (!order.isStop() && !order.isStopLimit()) {
                order.setTriggerPrice(null);
            }

            return order;
        }
        return null;
    }

    /** Simple order entry: the errors of a buy and of a sell of the entered order, its buttons, price, type and account. */
    public final String getBuyError() {
        return sideError(0);
    }

    public final String getSellError() {
        return sideError(1);
    }

    /**
     * Validators read the operation type from the model, so this switches it to the requested
     * side, runs that side's validator and puts the entered type back. For example getSellError
     * while the entry holds 0 sets 1, runs the sell checks and restores 0.
     */
    private String sideError(int side) {
        int entered = getModel().getOperationType();
        getModel().setOperationType(side);
        String error = side == 0 ? getValidateCreateOrderBuyError() : getValidateCreateOrderSellError();
        getModel().setOperationType(entered);
        return error;
    }

    public final void pressBuy() {
        createBuyOrder();
    }

    public final void pressSell() {
        createSellOrder();
    }

    /**
     * Each of these setters updates the model and then calls refresh so the view shows the new
     * value and its validation state.
     */
    public final void setPrice(String price) {
        getModel().setPrice(price);
        refresh();
    }

    public final void setOrderType(int orderType) {
        getModel().setOrderType(orderType);
        refresh();
    }

    public final void setAccount(Account account) {
        getModel().setAccount(account);
        refresh();
    }

    /** Places the entered order on its side (after confirmation when asked). */
    public void sendOrder() {
        this.createOrder();
    }

    /**
     * Unlike sideError, the operation type set here stays in the model after the order is placed.
     */
    public void createBuyOrder() {
        getModel().setOperationType(0);
        this.createOrder();
    }

    public void createSellOrder() {
        getModel().setOperationType(1);
        this.createOrder();
    }

    /**
     * Confirms first when the session asks for it; otherwise sends the modify at once. Nothing
     * happens when the current market operation is not an Order.
     */
    public void modifyOrder(final Order oldOrder) {
        Order order;
        Intrinsics.checkParameterIsNotNull(oldOrder, "oldOrder");

        MarketOperation operation = this.getMarketOperation();
        if (!(operation instanceof Order)) {
            operation = null;
        }

        if ((order = (Order) operation) != null) {
            if (AppSettings.AppSession.isConfirmModifyOrder()) {
                final String titleFormat = context.getString(R.string.oe_confirm_modify_order);
                Intrinsics.checkExpressionValueIsNotNull(titleFormat, "context.getString(R.stri….oe_confirm_modify_order)");
                // The order ID is converted to a string to fill the placeholder in the format
                // resource.
                final Object[] args = new Object[]{String.valueOf(order.getOrderID())};
                final String alert = String.format(titleFormat, Arrays.copyOf(args, args.length));
                Intrinsics.checkExpressionValueIsNotNull(alert, "java.lang.String.format(format, *args)");

                // The confirmation text is generated from the edited order at this moment, not
                // when the dialog is shown.
                final String current = OrderMessagesKt.generateTradingConfirmation(order);

                Function1<DialogConfirmation, Unit> dialogBuilder = new Function1<DialogConfirmation, Unit>() {

                    @Override
                    public Unit invoke(DialogConfirmation $receiver) {
                        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                        $receiver.title(new Function1<IDialog, String>() {
                            @Override
                            public String invoke(IDialog it) {
                                Intrinsics.checkParameterIsNotNull(it, "$receiver");

                                return alert;
                            }
                        });
                        $receiver.message(new Function1<IDialog, String>() {
                            @Override
                            public String invoke(IDialog it) {
                                Intrinsics.checkParameterIsNotNull(it, "$receiver");
                                return current;
                            }
                        });
                        // Only OK sends the modify; cancelling leaves the order unsent and skips
                        // the onCompleted callback.
                        $receiver.okListener(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                sendOrderModify(order, oldOrder);
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                };
                DialogManager.INSTANCE.createConfirmation(dialogBuilder);
            } else {
                this.sendOrderModify(order, oldOrder);
            }
        }
    }

    // Applies Kotlin-style default arguments: each set bit in mask replaces that argument with null
    public static boolean initOrderEntry$default(OrderPresenter presenter, SymbolInfo symbolInfo, int panelId, Double price, BigDecimal quantity, ProductType productType, Integer operationType, Integer accountId, Integer orderType, Order fullOrderParam, int mask, Object handler) {
        // Bit 0x4 clears price, 0x8 quantity, 0x10 product type, 0x20 operation type, 0x40 account
        // ID, 0x80 order type and 0x100 the full order. For example mask 0x0C passes null price
        // and quantity, and initOrderEntry then takes the begin price and the minimum volume.
        return presenter.initOrderEntry(symbolInfo, panelId,
                (mask & 4) != 0 ? null : price,
                (mask & 8) != 0 ? null : quantity,
                (mask & 0x10) != 0 ? null : productType,
                (mask & 0x20) != 0 ? null : operationType,
                (mask & 0x40) != 0 ? null : accountId,
                (mask & 0x80) != 0 ? null : orderType,
                (mask & 0x100) != 0 ? null : fullOrderParam);
    }

    /**
     * Always returns true. When fullOrderParam is given, a copy of it is used and every other
     * optional argument is ignored.
     */
    public final boolean initOrderEntry(SymbolInfo symbolInfo, int panelId, Double price, BigDecimal quantity, ProductType productType, Integer operationType, Integer accountId, Integer orderType, Order fullOrderParam) {
        Order order;
        Intrinsics.checkParameterIsNotNull(symbolInfo, "symbolInfo");
        this.setSymbolInfo(symbolInfo);
        this.setEntryContext(new OrderEntryContext(context));
        if (fullOrderParam != null) {
            order = new Order(fullOrderParam);
            order.setPanelId(panelId);
            // The account object is looked up again from the cache by the copied account ID rather
            // than kept from the passed order.
            order.setAccount(ServerApi.INSTANCE.getDataCache().getAccountCache().getAccount(order.getAccountID()));
        } else {
            order = null;
        }

        // A new order starts with a fresh client order ID from IdGenerator and the given panel and
        // symbol.
        if (order == null) {
            order = new Order(symbolInfo.getSymbolId());
            order.setPanelId(panelId);
            order.setClientOrderId(String.valueOf(IdGenerator.nextId()));
            order.setSymbolInfo(symbolInfo);

            Integer side;
            // Side precedence: the operationType argument, then the first operation side in the
            // session settings, then 0 when neither exists.
            if (operationType != null) {
                side = operationType;
            } else {
                MarketOperationSide defaultSide = CollectionsKt.firstOrNull(AppSettings.AppSession.getOperationSides());
                if (defaultSide != null) {
                    side = defaultSide.getOperationType();
                } else {
                    side = null;
                }
            }

            order.setSide(side != null ? side : 0);
            BigDecimal beginPrice;
            if (price != null) {
                double priceValue = price;
                // Going through String.valueOf gives BigDecimal the short decimal form of the
                // double, so 1.1 becomes 1.1 rather than its full binary expansion.
                beginPrice = new BigDecimal(String.valueOf(priceValue));
            } else {
                double defaultPrice = OrderExtensionsKt.getBeginPrice(symbolInfo, order.getSide());
                beginPrice = new BigDecimal(String.valueOf(defaultPrice));
            }

            order.setPrice(beginPrice);
            // The trigger price is always the begin price for the side, even when the caller
            // supplied a price.
            double stopPrice = OrderExtensionsKt.getBeginPrice(symbolInfo, order.getSide());
            order.setTriggerPrice(new BigDecimal(String.valueOf(stopPrice)));

            // A missing accountId falls back to the session's current account.
            order.setAccountID((accountId != null) ? accountId : AppSettings.AppSession.INSTANCE.getCurrentAccount().getAccountId());
            order.setAccount(ServerApi.INSTANCE.getDataCache().getAccountCache().getAccount(order.getAccountID()));
            Pair<ArrayList<String>, ArrayList<Integer>> orderTypes = OrderExtensionsKt.getOrderTypesArray(symbolInfo);
            int defaultOrderType = AppSettings.AppSession.getDefaultOrderType();
            // Order type 2 is replaced by 100 while advanced orders are enabled
            if (defaultOrderType == 2 && AppSettings.AppSession.isAdvancedOrders()) {
                defaultOrderType = 100;
            }

            // Order type precedence: the requested type if the symbol supports it, else the
            // session default if supported, else the first supported type. For example supported
            // [1, 3] with default 2 gives 1. When the symbol supports none, the order keeps
            // whatever type the constructor set.
            if (orderType != null && orderTypes.getSecond().contains(orderType)) {
                order.setOrderType(orderType);
            } else if (!orderTypes.getSecond().contains(defaultOrderType)) {
                if (!orderTypes.getSecond().isEmpty()) {
                    Integer firstOrderType = CollectionsKt.first(orderTypes.getSecond());
                    order.setOrderType(firstOrderType.intValue());
                }
            } else {
                order.setOrderType(defaultOrderType);
            }

            int defaultTif = AppSettings.AppSession.getDefaultTif();
            // The session's default time in force is kept only when the symbol allows it for the
            // chosen order type; otherwise the symbol's priority value is used.
            order.setTimeInForce(!OrderExtensionsKt.isAvailableTif(symbolInfo, order.getOrderType(), defaultTif) ? OrderExtensionsKt.getDefaultPriorityTif(symbolInfo, order.getOrderType()) : defaultTif);
            order.setExpirationDate(DateKt.nextDay(new Date()));
            ProductType defaultProductType;
            if (productType != null) {
                defaultProductType = productType;
            } else {
                defaultProductType = AppSettings.AppSession.getDefaultProductType();
            }

            List<ProductType> productTypes = new ArrayList<>();
            // Risk plan ID 0 is asked for when the order has no account; a null result is treated
            // as an empty plan.
            IntKeyMap<RiskPlanEntry> riskPlanEntries = symbolInfo.getRiskPlanEntries(order.getAccount() != null ? order.getAccount().getRiskPlanId() : 0);
            if (riskPlanEntries == null) {
                riskPlanEntries = new IntKeyMap<RiskPlanEntry>();
            }

            // Each key of the risk-plan map is read as a ProductType ordinal, giving the product
            // types the plan allows.
            for (int index = 0; index < riskPlanEntries.size(); ++index) {
                productTypes.add(ProductType.Companion.getProductTypeByOrdinal(riskPlanEntries.keyAt(index)));
            }

            // Falls back to the first risk-plan product type; without a risk plan the default stays.
            order.setProductType(productTypes.isEmpty() || productTypes.contains(defaultProductType) ? defaultProductType : CollectionsKt.first(productTypes));
            // Quantity is the caller's value, else the instrument's minimum volume, else 1.0. It
            // is then passed through VolumeValidator, and the original quantity is set to the
            // validated value.
            BigDecimal volume = quantity != null ? quantity : BigDecimal.valueOf(symbolInfo.getInstrument().getMinVolume() != null ? symbolInfo.getInstrument().getMinVolume() : 1.0);
            order.setQuantity(VolumeValidator.validateVolume(volume, symbolInfo, true, order.getAccountID(), order.getProductType(), true));
            order.setOriginalQuantity(order.getQuantity());
        }


        // The model wraps the built order; create mode makes the screen behave as a new entry
        // rather than a modify.
        this.setModel(new MarketOpr((MarketOperation) order, this.isSimpleOrderEntry()));
        this.getView().setTrOffsetPrice(this.getModel().isTrOffsetPrice());
        this.setCreateMode(true);
        this.setActive(true);
        return true;
    }

    /**
     * Returns false and changes nothing when the order's symbol is missing from the cache.
     * Otherwise the model wraps the passed order itself, so callers that want the cache untouched
     * pass a copy, as reloadOrderEntry does.
     */
    public final boolean initOrderModify(Order order, int panelId) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        SymbolInfo symbolInfo = (SymbolInfo) ServerApi.INSTANCE.getDataCache().getSymbolMap().get(order.getSymbolID());
        if (symbolInfo != null) {
            this.setSymbolInfo(symbolInfo);
            this.setEntryContext(new OrderEntryContext(context));
            this.setModel(new MarketOpr((MarketOperation) order, this.isSimpleOrderEntry()));
            this.getView().setTrOffsetPrice(this.getModel().isTrOffsetPrice());
            this.getModel().setClientPanelID(panelId);
            // Expiration is reset to the next day unless the order is good till a date (TIF 4).
            if (order.getTimeInForce() != 4) {
                this.getModel().setExpireAtDate(DateKt.nextDay(new Date()));
            }

            this.setCreateMode(false);
            this.setActive(true);
            // Notifies the order-actions listener only after the model and modes are set, so the
            // listener sees the modify state.
            fire(getOnOrderActionsListener());
            return true;
        } else {
            return false;
        }
    }

    /** Takes the order again from the data cache after a reconnect; a gone order closes the screen. */
    public void reloadOrderEntry() {
        // The current market operation is expected to be an Order or null here; the cast is not
        // guarded.
        Order current = (Order) this.getMarketOperation();
        // Looks the order up by ID so the screen gets the state the server holds after the
        // reconnect.
        Order order = current != null ? ServerApi.INSTANCE.getDataCache().getOrdersDictionary().get(current.getOrderID()) : null;
        if (order == null) {
            fire(getOnOrderNotFoundListener());
            return;
        }
        // The modify screen lists the rows itself when it opens; after a reconnect they are listed again here.
        this.initOrderModify(new Order(order), current.getPanelId());
        fire(getOnMarketUpdateListener());
    }

    /**
     * Order type 1 is written to the model's order before any confirmation, so it stays changed
     * even if the dialog is cancelled.
     */
    public void changeToMarket(final Order oldOrder) {
        Order order;
        Intrinsics.checkParameterIsNotNull(oldOrder, "oldOrder");

        MarketOperation operation = this.getMarketOperation();
        if (!(operation instanceof Order)) {
            operation = null;
        }

        if ((order = (Order) operation) != null) {
            order.setOrderType(1);
            if (AppSettings.AppSession.isConfirmExecuteOrder()) {
                final String titleFormat = context.getString(R.string.pe_confirm_execute);
                Intrinsics.checkExpressionValueIsNotNull(titleFormat, "context.getString(R.string.pe_confirm_execute)");
                final Account account = order.getAccount();
                // The title is filled with the order ID and the account name; the name slot is
                // null when the order has no account.
                final Object[] args = new Object[]{String.valueOf(order.getOrderID()), account != null ? account.getName() : null};
                final String alert = String.format(titleFormat, Arrays.copyOf(args, args.length));
                Intrinsics.checkExpressionValueIsNotNull(alert, "java.lang.String.format(format, *args)");
                // This confirmation sets only a title and no message.
                DialogManager.INSTANCE.createConfirmation(new Function1<DialogConfirmation, Unit>() {
                    @Override
                    public Unit invoke(DialogConfirmation $receiver) {
                        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                        $receiver.title(new Function1<IDialog, String>() {
                            @Override
                            public String invoke(IDialog it) {
                                Intrinsics.checkParameterIsNotNull(it, "$receiver");
                                return alert;
                            }
                        });
                        $receiver.okListener(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // On OK the changed order goes through the same apply-and-modify
                                // path as a normal modification.
                                sendOrderModify(order, oldOrder);
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
            } else {
                this.sendOrderModify(order, oldOrder);
            }

        }
    }

    public void closeOrder(Order order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        // Always closes the full current quantity of the order.
        closePositionAndOrder.closeOrder(order, order.getQuantity());
    }

    /**
     * Only for simple order entry, advanced orders and an offset of type PRICE with a symbol
     * present: the offset price is converted to ticks, the session price offset is subtracted and
     * the result converted back to points. For a non-sell order the offset is negated, so it is
     * added instead.
     */
    public void modificationForSimpleOE(Order order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        if (this.isSimpleOrderEntry()) {
            BigDecimal offsetTicks;
            if (!order.isSell()) {
                offsetTicks = BigDecimal.valueOf(AppSettings.AppSession.getPriceOffset());
                Intrinsics.checkExpressionValueIsNotNull(offsetTicks, "BigDecimal.valueOf(this)");
                offsetTicks = offsetTicks.negate();
                Intrinsics.checkExpressionValueIsNotNull(offsetTicks, "this.negate()");
            } else {
                offsetTicks = BigDecimal.valueOf(AppSettings.AppSession.getPriceOffset());
                Intrinsics.checkExpressionValueIsNotNull(offsetTicks, "BigDecimal.valueOf(this)");
            }
            SymbolInfo symbolInfo = order.getSymbolInfo();
            BigDecimal offsetPrice = order.getOffsetPrice();
            if (offsetPrice != null && AppSettings.AppSession.isAdvancedOrders() && offsetPrice != null && symbolInfo != null && order.getOffsetType() == OffsetType.PRICE) {
                // Example with a price offset of 2 and an offset of 5 ticks: a buy gives 5 - (-2)
                // = 7 ticks and a sell gives 5 - 2 = 3 ticks.
                BigDecimal subtract = BigDecimal.valueOf(symbolInfo.toTicks(offsetPrice.doubleValue())).subtract(offsetTicks);
                Intrinsics.checkExpressionValueIsNotNull(subtract, "this.subtract(other)");
                order.setOffsetPrice(symbolInfo.ticksToPoints(subtract));
            }
        }
    }
}
