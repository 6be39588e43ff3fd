/*
 * Reads an order's reported state from its field set. Each getter looks up one field and falls
 * back to a default when it is absent. Integer fields are read as any Number and narrowed, so any
 * numeric width decodes. Prices and quantity arrive as decimal strings and are parsed into
 * BigDecimal. The field constants are the same ones OrderModifyRequest writes, so a sent order and
 * a reported order line up field by field.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.pfix.field.PFixField;

import java.math.BigDecimal;

/**
 * State of an order of the user's accounts (code 77), in the fields of the order requests: status 0 while it
 * works, 1 once filled, 2 once cancelled.
 */
public class OrderMessage extends PFixAbstractMessage {
    public final long getOrderID() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ORDER_ID, 0).longValue();
    }

    public final int getAccountID() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ACCOUNT_ID, 0).intValue();
    }

    public final SymbolID getSymbolID() {
        // Builds a new SymbolID on each call from the route and instrument ids, each 0 when
        // absent. The last two constructor arguments are always false and 0.
        return new SymbolID(this.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue(), this.<Number>getValueOrDefault(PFixField.FIELD_INSTRUMENT_ID, 0).longValue(), false, 0);
    }

    public final int getOrderType() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ORDER_TYPE, 0).intValue();
    }

    public final int getTimeInForce() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_TIME_IN_FORCE, 0).intValue();
    }

    /** The expiry of an order good till a date, 0 without one. */
    public final long getExpiry() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_EXPIRY, 0).longValue();
    }

    public final int getSide() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_SIDE, 0).intValue();
    }

    public final int getProductType() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PRODUCT_TYPE, 0).intValue();
    }

    public final long getPositionID() {
        // Unlike the other ids here, a missing position id reads as -1, not 0.
        return this.<Number>getValueOrDefault(PFixField.FIELD_POSITION_ID, -1L).longValue();
    }

    public final int getStatus() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_STATUS, 0).intValue();
    }

    public final BigDecimal getQuantity() {
        return decimal(PFixField.FIELD_QUANTITY);
    }

    public final BigDecimal getPrice() {
        return decimal(PFixField.FIELD_PRICE);
    }

    public final BigDecimal getTriggerPrice() {
        return decimal(PFixField.FIELD_TRIGGER_PRICE);
    }

    /**
     * Returns null when the field is absent; a string the BigDecimal constructor cannot parse
     * throws NumberFormatException.
     */
    private BigDecimal decimal(PFixField field) {
        String value = this.getValueOrDefault(field, null);
        return value != null ? new BigDecimal(value) : null;
    }
}
