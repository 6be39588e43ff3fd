/*
 * Turns an order into the title/value rows of its info panel; each row also carries the key and
 * value view ids of its OrderField so the panel can bind it. Values that cannot be worked out
 * become "-" in add, so once symbol info is present no row is dropped. Without symbol info the
 * list is empty.
 */
package com.lorrerel.core.models.processors;

import android.content.Context;

import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.utils.FormatUtil;
import com.lorrerel.utils.extensions.OrderExtensionsKt;
import com.lorrerel.utradedelta.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The info rows of an order: symbol, side, type, quantity, price, stop price, account and id. */
public final class PrepareOrderFields {
    private final Context context;

    public PrepareOrderFields(Context context) {
        this.context = context;
    }

    public final List<SingleKeyItem> prepareFields(Order order) {
        List<SingleKeyItem> items = new ArrayList<>();
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo == null) {
            return items;
        }
        // The helper returns a pair of lists at matching indexes: the order type is looked up in
        // the second, and its label is read from the first. An unknown type gives -1 and so a "-"
        // row.
        int typeIndex = OrderExtensionsKt.getOrderTypesArray(symbolInfo).getSecond().indexOf(order.getOrderType());
        add(items, OrderField.FULL_SYMBOL_NAME, symbolInfo.getName());
        add(items, OrderField.SIDE, context.getString(order.isSell() ? R.string.oe_sell : R.string.oe_buy));
        add(items, OrderField.ORDER_TYPE, typeIndex >= 0 ? OrderExtensionsKt.getOrderTypesArray(symbolInfo).getFirst().get(typeIndex) : null);
        add(items, OrderField.QUANTITY, FormatUtil.formatQuantityForInstrument(order.getQuantity(), symbolInfo));
        // A stop order shows no limit price here: passing null makes the price row "-", and its
        // trigger goes in the stop-price row below.
        add(items, OrderField.PRICE, price(symbolInfo, order.isStop() ? null : order.getPrice()));
        add(items, OrderField.STOP_PRICE, price(symbolInfo, order.getStopPrice()));
        add(items, OrderField.ACCOUNT_NAME, order.getAccount() != null ? order.getAccount().getName() : null);
        add(items, OrderField.ORDER_ID, String.valueOf(order.getOrderID()));
        return items;
    }

    private static String price(SymbolInfo symbolInfo, BigDecimal price) {
        // The price is formatted with the symbol's own rules; null passes through so add can put
        // "-" in its place.
        return price != null ? symbolInfo.formatPrice(price.doubleValue(), false, true) : null;
    }

    private void add(List<SingleKeyItem> items, OrderField field, String value) {
        SingleKeyItem item = new SingleKeyItem();
        item.setTitle(context.getString(field.getStrResId()));
        item.setValue(value != null ? value : "-");
        item.setResIds(field.getKeyResId(), field.getValueResId());
        items.add(item);
    }
}
