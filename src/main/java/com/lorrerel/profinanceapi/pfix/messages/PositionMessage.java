/*
 * Exposes an open position's state from the field set. The account, position and parent ids and
 * the product type are read as any Number with 0 as the default. Prices, amounts, times, state and
 * the related stop-loss and take-profit order ids come back boxed, are null when absent and get no
 * numeric conversion. The symbol is rebuilt from the route and instrument ids on each call.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * State of an open position.
 */
public class PositionMessage extends PFixAbstractMessage {
    public final int getAccountID() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ACCOUNT_ID, 0).intValue();
    }

    public final Double getCommission() {
        return this.getValueOrDefault(PFixField.FIELD_COMMISSION, null);
    }

    public final Double getMargin() {
        return this.getValueOrDefault(PFixField.FIELD_MARGIN, null);
    }

    public final Double getOpenPrice() {
        return this.getValueOrDefault(PFixField.FIELD_OPEN_PRICE, null);
    }

    public final Long getOpenTime() {
        return this.getValueOrDefault(PFixField.FIELD_OPEN_TIME, null);
    }

    public final long getParentPositionID() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PARENT_POSITION_ID, 0).longValue();
    }

    public final long getPositionID() {
        // A missing position id reads as 0 here, whereas OrderMessage returns -1 for the same
        // field.
        return this.<Number>getValueOrDefault(PFixField.FIELD_POSITION_ID, 0).longValue();
    }

    public final int getProductType() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PRODUCT_TYPE, 0).intValue();
    }

    /**
     * Quantity is read as a Double here, unlike the decimal string that OrderMessage parses for
     * the same field.
     */
    public final Double getQuantity() {
        return this.getValueOrDefault(PFixField.FIELD_QUANTITY, null);
    }

    /**
     * The state must be stored as a Byte; any other numeric type fails the implicit cast.
     */
    public final Byte getState() {
        return this.getValueOrDefault(PFixField.FIELD_STATE, null);
    }

    public final Long getStopLossOrderID() {
        return this.getValueOrDefault(PFixField.FIELD_STOP_LOSS_ORDER_ID, null);
    }

    public final Double getStrikePrice() {
        return this.getValueOrDefault(PFixField.FIELD_STRIKE_PRICE, null);
    }

    public final Double getSwaps() {
        return this.getValueOrDefault(PFixField.FIELD_SWAPS, null);
    }

    public final Long getTakeProfitOrderID() {
        return this.getValueOrDefault(PFixField.FIELD_TAKE_PROFIT_ORDER_ID, null);
    }

    public final SymbolID getSymbolID() {
        // Built the same way as in OrderMessage: a new SymbolID on each call, with the last two
        // arguments fixed at false and 0.
        return new SymbolID(this.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue(), this.<Number>getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0).longValue(), false, 0);
    }
}
