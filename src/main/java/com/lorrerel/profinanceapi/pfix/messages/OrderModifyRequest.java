/*
 * Builds an outgoing order request by copying an Order into the message's field set, one field per
 * order attribute. The caller picks the message code, and it defaults to 529. Optional values are
 * written as null when absent, and decimals are sent as plain strings.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.utils.IdGenerator;

/** A request carrying an order, with its stop loss and take profit: a new order (code 527), its modification (529, the default) or a margin check (535). */
public class OrderModifyRequest extends PFixAbstractMessage {
    public OrderModifyRequest(Order order) {
        this(529, order);
    }

    public OrderModifyRequest(int code, Order order) {
        getFieldSet().setValue(PFixField.MESSAGE_TYPE, (short) code);
        // Each construction draws a new id from IdGenerator, so two requests built from the same
        // order carry different request ids.
        getFieldSet().setValue(PFixField.FIELD_REQUEST_ID, IdGenerator.nextId());
        getFieldSet().setValue(PFixField.FIELD_ORDER_ID, order.getOrderID());
        getFieldSet().setValue(PFixField.FIELD_ACCOUNT_ID, order.getAccountID());
        getFieldSet().setValue(PFixField.FIELD_ROUTE_ID, order.getSymbolID().getRouteId());
        getFieldSet().setValue(PFixField.FIELD_INSTRUMENT_ID, order.getSymbolID().getInstrumentId());
        getFieldSet().setValue(PFixField.FIELD_ORDER_TYPE, order.getOrderType());
        getFieldSet().setValue(PFixField.FIELD_TIME_IN_FORCE, order.getTimeInForce());
        // The expiry is sent as the expiration date's getTime() value, or null when the order has
        // no expiration date.
        getFieldSet().setValue(PFixField.FIELD_EXPIRY, order.getExpirationDate() != null ? order.getExpirationDate().getTime() : null);
        getFieldSet().setValue(PFixField.FIELD_SIDE, order.getSide());
        // Quantity is required, because it is dereferenced without the null check the prices get.
        // toPlainString avoids exponent notation, so a value of 1E+3 goes out as 1000.
        getFieldSet().setValue(PFixField.FIELD_QUANTITY, order.getQuantity().toPlainString());
        getFieldSet().setValue(PFixField.FIELD_PRICE, order.getPrice() != null ? order.getPrice().toPlainString() : null);
        getFieldSet().setValue(PFixField.FIELD_TRIGGER_PRICE, order.getTriggerPrice() != null ? order.getTriggerPrice().toPlainString() : null);
        getFieldSet().setValue(PFixField.FIELD_TRAILING_OFFSET, order.getTrailingOffset() != null ? order.getTrailingOffset().toPlainString() : null);
        // The product type, and below it the stop-loss and take-profit price types, are sent as
        // enum ordinals. Reordering those enum constants changes the numbers sent.
        getFieldSet().setValue(PFixField.FIELD_PRODUCT_TYPE, order.getProductType().ordinal());
        getFieldSet().setValue(PFixField.FIELD_POSITION_ID, order.getPositionID());
        getFieldSet().setValue(PFixField.FIELD_SL_PRICE, order.getSlPrice() != null ? order.getSlPrice().toPlainString() : null);
        getFieldSet().setValue(PFixField.FIELD_SL_PRICE_TYPE, order.getSlPriceType() != null ? order.getSlPriceType().ordinal() : null);
        getFieldSet().setValue(PFixField.FIELD_TP_PRICE, order.getTpPrice() != null ? order.getTpPrice().toPlainString() : null);
        getFieldSet().setValue(PFixField.FIELD_TP_PRICE_TYPE, order.getTpPriceType() != null ? order.getTpPriceType().ordinal() : null);
    }
}
