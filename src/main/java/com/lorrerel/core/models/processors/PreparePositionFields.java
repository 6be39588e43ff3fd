package com.lorrerel.core.models.processors;

import android.content.Context;

import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.utils.FormatUtil;
import com.lorrerel.utils.extensions.PositionMessagesKt;
import com.lorrerel.utradedelta.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The info rows of a position: symbol, side and quantity, open and current price, SL, TP, its id and account. */
public final class PreparePositionFields {
    private final Context context;

    public PreparePositionFields(Context context) {
        this.context = context;
    }

    public final List<SingleKeyItem> prepare(Position position) {
        List<SingleKeyItem> items = new ArrayList<>();
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return items;
        }
        // A long position closes at the bid, a short one at the ask.
        double current = position.isLong() ? symbolInfo.getQuote().getBid() : symbolInfo.getQuote().getAsk();
        add(items, PositionField.FULL_SYMBOL_NAME, symbolInfo.getName());
        add(items, PositionField.SIDE_QUANTITY, context.getString(position.isLong() ? R.string.oe_buy : R.string.oe_sell) + " "
                + FormatUtil.formatQuantityForInstrument(BigDecimal.valueOf(position.getQuantity()), symbolInfo));
        add(items, PositionField.OPEN_PRICE, symbolInfo.formatPrice(position.getOpenPrice(), false, true));
        add(items, PositionField.CURRENT_PRICE, Double.isNaN(current) ? "-" : symbolInfo.formatPrice(current, false, true));
        add(items, PositionField.STOP_LOSS, PositionMessagesKt.getFormattedSlPrice(position));
        add(items, PositionField.TAKE_PROFFIT, PositionMessagesKt.getFormattedTpPrice(position));
        add(items, PositionField.POS_ID, String.valueOf(position.getPositionID()));
        add(items, PositionField.ACCOUNT, position.getAccount() != null ? position.getAccount().getName() : null);
        return items;
    }

    private void add(List<SingleKeyItem> items, PositionField field, String value) {
        SingleKeyItem item = new SingleKeyItem();
        item.setTitle(context.getString(field.getStrResId()));
        item.setValue(value != null ? value : "-");
        item.setResIds(field.getKeyResId(), field.getValueResId());
        items.add(item);
    }
}
