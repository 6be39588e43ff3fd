/*
 * Edits the stop loss, take profit, stop-limit price and trailing offset of one position through
 * four DynamicObject rows, then sends the result. Each row is built from a title string and
 * lambdas. They read the field as text, write parsed text back and fire the change listener, and
 * report whether the row applies. initPosition must run before any row is read or written, and
 * before refreshSymbolInfo, getValidationError or modifyPosition, since these dereference the
 * position. modifyPosition turns the edited prices into closing orders and invokes the close
 * listener after handing the position on.
 */
package com.lorrerel.view.main.marketOperation;

import android.content.Context;

import com.lorrerel.core.models.dynObject.DynamicObject;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.utils.extensions.OrderExtensionsKt;
import com.lorrerel.utils.extensions.PositionMessagesKt;
import com.lorrerel.utils.extensions.StringExtensionsKt;
import com.lorrerel.utradedelta.R;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Position modify: a copy of the position whose stop loss, take profit, SL limit and trailing offset the
 * four rows edit; modifyPosition hands it to PositionBox, which creates, modifies or cancels the SL/TP
 * orders, and closes the screen.
 */
public final class PositionPresenter {
    private final Context context;
    /**
     * Replaced by initPosition; the four rows read and write this object directly, so each edit
     * lands on it at once.
     */
    private Position position;
    /**
     * Kept from initPosition only to stamp new closing orders in closingOrder.
     */
    private int panelId;
    private Function0<Unit> onChangedListener;
    private Function0<Unit> onCloseListener;
    private final DynamicObject firstMarketObject;
    private final DynamicObject secondMarketObject;
    private final DynamicObject thirdMarketObject;
    private final DynamicObject fourthMarketObject;

    public PositionPresenter(Context context) {
        this.context = context;
        // The last lambda of each row gives false until a position is set; the first and second
        // rows then follow the symbol's stop-loss and take-profit permissions.
        firstMarketObject = new DynamicObject(context.getString(R.string.pl_stoploss_full),
                () -> text(position.getStopLossPrice()),
                value -> { position.setStopLossPrice(price(value)); changed(); return Unit.INSTANCE; },
                () -> position != null && OrderExtensionsKt.isStopLossAllowed(position.getSymbolInfo()));
        secondMarketObject = new DynamicObject(context.getString(R.string.pl_takeprofit_full),
                () -> text(position.getTakeProfitPrice()),
                value -> { position.setTakeProfitPrice(price(value)); changed(); return Unit.INSTANCE; },
                () -> position != null && OrderExtensionsKt.isTakeProfitAllowed(position.getSymbolInfo()));
        // Shown only for a stop loss order of type 4; it edits that order's own price, while the
        // position's stop loss price becomes its trigger in modifyPosition.
        thirdMarketObject = new DynamicObject(context.getString(R.string.ol_stop_loss_limit),
                () -> text(position.getStopLossOrder().getPrice()),
                value -> { position.getStopLossOrder().setPrice(price(value)); changed(); return Unit.INSTANCE; },
                () -> position != null && position.getStopLossOrder() != null && position.getStopLossOrder().getOrderType() == 4);
        // Shown only when the stop loss order is a trailing stop; the offset is read and parsed
        // with the same helpers as the prices.
        fourthMarketObject = new DynamicObject(context.getString(R.string.oe_trstopprice),
                () -> text(position.getTrailingOffset()),
                value -> { position.setTrailingOffset(price(value)); changed(); return Unit.INSTANCE; },
                () -> position != null && position.getStopLossOrder() != null && position.getStopLossOrder().isTrailingStop());
    }

    private static String text(BigDecimal value) {
        // Null reads as an empty field; toPlainString avoids exponent form, so 1.2E+3 shows as
        // 1200.
        return value != null ? value.toPlainString() : "";
    }

    private static BigDecimal price(String value) {
        // Null, empty or whitespace-only text clears the value to null, which later makes
        // closingOrder drop that order; other text goes to parseBigDecimal.
        return value == null || value.trim().isEmpty() ? null : StringExtensionsKt.parseBigDecimal(value);
    }

    private void changed() {
        // Listeners are optional; with none set an edit only changes the position.
        if (onChangedListener != null) {
            onChangedListener.invoke();
        }
    }

    public final DynamicObject getFirstMarketObject() {
        return firstMarketObject;
    }

    public final DynamicObject getSecondMarketObject() {
        return secondMarketObject;
    }

    public final DynamicObject getThirdMarketObject() {
        return thirdMarketObject;
    }

    public final DynamicObject getFourthMarketObject() {
        return fourthMarketObject;
    }

    public final void setOnChangedListener(Function0<Unit> onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    public final void setOnCloseListener(Function0<Unit> onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public final void initPosition(Position position, int panelId) {
        this.position = position;
        this.panelId = panelId;
        // Fires the change listener so the screen redraws the rows for the new position.
        changed();
    }

    public final void refreshSymbolInfo() {
        // Looks up the current symbol info by the position's symbol id in the data cache; a symbol
        // missing from the map sets null.
        position.setSymbolInfo(ServerApi.INSTANCE.getDataCache().getSymbolMap().get(position.getSymbolID()));
        changed();
    }

    /** The first error of the stop loss, the take profit and the position's modify rules; null when it can be sent. */
    public final String getValidationError() {
        // Checks run in order and stop at the first message: with a bad stop loss, the take profit
        // and modify rules are not asked.
        String error = PositionMessagesKt.getValidationStopLoss(position);
        if (error == null) {
            error = PositionMessagesKt.getValidationTakeProfit(position);
        }
        return error != null ? error : PositionMessagesKt.getValidationPositionModifyErrors(position);
    }

    /** The stop loss is a stop order (its trigger for a stop-limit), the take profit a limit order, both closing the position. */
    public final void modifyPosition() {
        // Stop-limit is tested before trailing: its edited stop loss price becomes the trigger and
        // the third row's price stays as the limit; a plain stop takes the price itself, and a
        // trailing stop takes only the offset.
        Order stopLoss = closingOrder(position.getStopLossOrder(), position.getStopLossPrice(), 2);
        if (stopLoss != null && stopLoss.isStopLimit()) {
            stopLoss.setTriggerPrice(position.getStopLossPrice());
        } else if (stopLoss != null && !stopLoss.isTrailingStop()) {
            stopLoss.setPrice(position.getStopLossPrice());
        } else if (stopLoss != null) {
            stopLoss.setTrailingOffset(position.getTrailingOffset());
        }
        // A null here, from a cleared stop loss price, removes the order from the position before
        // it is sent.
        position.setStopLossOrder(stopLoss);
        Order takeProfit = closingOrder(position.getTakeProfitOrder(), position.getTakeProfitPrice(), 3);
        if (takeProfit != null) {
            takeProfit.setPrice(position.getTakeProfitPrice());
        }
        position.setTakeProfitOrder(takeProfit);
        // The close listener runs only after the position has been handed to PositionBox.
        ServerApi.INSTANCE.getRepositoryManager().getPositionBox().modifyPosition(position);
        if (onCloseListener != null) {
            onCloseListener.invoke();
        }
    }

    /** The position's SL or TP order to send: the present one, a new one of the type, or none without a price. */
    private Order closingOrder(Order present, BigDecimal price, int orderType) {
        // Example: with a take profit price of null, any present take profit order is dropped;
        // with a price and no present order, a fresh order of orderType is built.
        if (price == null) {
            return null;
        }
        if (present != null) {
            // The present order is returned as is, so edits already made to it through the third
            // row are kept.
            return present;
        }
        Order order = new Order(position.getSymbolID());
        order.setOrderType(orderType);
        order.setTimeInForce(1);
        // The side is set from whether the position is long, and the quantity is the whole
        // position quantity.
        order.setSide(position.isLong() ? 1 : 0);
        order.setQuantity(position.getQuantity());
        order.setAccountID(position.getAccountID());
        order.setAccount(position.getAccount());
        order.setSymbolInfo(position.getSymbolInfo());
        order.setProductType(position.getProductType());
        order.setPositionID(position.getPositionID());
        // The position id goes into both the position and the linked position fields, tying the
        // new order to this position.
        order.setLinkedPositionID(position.getPositionID());
        // The panel comes from the last initPosition call.
        order.setPanelId(panelId);
        return order;
    }
}
