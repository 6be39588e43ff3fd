/*
 * Maps each order attribute that can be shown to a display label string resource and to the view
 * ids of the key and value cells that show it. Callers read the three ids through the getters, and
 * can turn a constant's name back into a constant through the shared Companion instance.
 * Companion.valueOfOrNull does this without throwing, returning null when no constant matches.
 */
package com.lorrerel.core.models.processors;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.utradedelta.R;

/**
 * Data class for Order
 *
 * @param strResId   string resId
 * @param keyResId   cell key resId
 * @param valueResId cell value resId
 */
public enum OrderField {
    /**
     * Each constant holds a label string id, a key cell view id and a value cell view id.
     * Declaration order is the order values() returns, so it is also the order the name lookup
     * scans.
     */
    CURRENT_PRICE(R.string.ol_currentPrice, R.id.id_order_current_price_key,
        R.id.id_order_current_price_value),
    TIF(R.string.ol_tif, R.id.id_order_tif_key,
        R.id.id_order_tif_value),
    PRICE(R.string.oe_price, R.id.id_order_price_key,
        R.id.id_order_price_value),
    /**
     * Reuses PRICE's label and both of its view ids, so a price filled through either constant
     * lands in the same key and value cells.
     */
    MARKET_LIMIT_PRICE(R.string.oe_price, R.id.id_order_price_key,
        R.id.id_order_price_value),
    STOP_LIMIT_PRICE(R.string.ol_stopPrice, R.id.id_order_stop_limit_price_key,
        R.id.id_order_stop_limit_price_value),
    STOP_PRICE(R.string.ol_stopPrice, R.id.id_order_stop_price_key,
        R.id.id_order_stop_price_value),
    BOUND_TO(R.string.ol_boundto, R.id.id_order_bound_to_key,
        R.id.id_order_bound_to_value),
    SOLD(R.string.ol_sold, R.id.id_order_sold_key,
        R.id.id_order_sold_value),
    BOUGHT(R.string.ol_bought, R.id.id_order_bought_key,
        R.id.id_order_bought_value),
    MAM_GROUP_ID(R.string.ol_MAM_group_id, R.id.id_order_mam_group_id_key,
        R.id.id_order_mam_group_id_value),
    STOP_LOSS_PRICE(R.string.ol_stop_loss, R.id.id_order_stop_loss_price_key,
        R.id.id_order_stop_loss_price_value),
    TAKE_PROFIT_PRICE(R.string.ol_take_profit, R.id.id_order_take_profit_price_key,
        R.id.id_order_take_profit_price_value),
    REMAINING_QTY(R.string.ol_remaining_qty, R.id.id_order_remaining_qty_key,
        R.id.id_order_remaining_qty_value),
    ACCOUNT_NAME(R.string.ol_acc, R.id.id_order_account_name_key,
        R.id.id_order_account_name_value),
    ORDER_ID(R.string.ol_order_num, R.id.id_order_order_id_key,
        R.id.id_order_order_id_value),
    /**
     * Shares the label and both view ids with ORDER_ID, so both constants render into the one
     * order number cell.
     */
    EXTERNAL_ORDER_ID(R.string.ol_order_num, R.id.id_order_order_id_key,
        R.id.id_order_order_id_value),
    ORDER_STATUS(R.string.ol_order_status, R.id.id_order_order_status_key,
        R.id.id_order_order_status_value),
    DATE(R.string.ol_date, R.id.id_order_date_key,
        R.id.id_order_date_value),
    QUANTITY(R.string.ol_quantity, R.id.id_order_quantity_key,
        R.id.id_order_quantity_value),
    DISCLOSED_QUANTITY(R.string.ol_disclosed_quantity, R.id.id_order__disclosed_quantity_key,
        R.id.id_order_disclosed_quantity_value),
    ORDER_TYPE(R.string.ol_order_type, R.id.id_order_type_key,
        R.id.id_order_type_value),
    FULL_SYMBOL_NAME(R.string.ol_symbol, R.id.id_order_symbol_key,
        R.id.id_order_symbol_value),
    EXEC_TYPE(R.string.ol_exec_type, R.id.id_order_exec_type_key,
        R.id.id_order_exec_type_value),
    PRODUCT_TYPE(R.string.ol_product_type, R.id.id_order_product_type_key,
        R.id.id_order_product_type_value),
    TRADING_EXCHANGE(R.string.ol_trading_exchange, R.id.id_order_trading_exchange_key,
        R.id.id_order_trading_exchange_value),
    SIDE(R.string.ol_side, R.id.id_order_side_key,
        R.id.id_order_side_value),
    STOP_LOSS_LIMIT(R.string.ol_stop_loss_limit, R.id.id_order_stop_loss_limit_key,
        R.id.id_order_stop_loss_limit_value);

    /**
     * Label text resource shown in the key cell; two constants may share it, as the entries above
     * do.
     */
    private final int strResId;
    private final int keyResId;
    private final int valueResId;

    /**
     *
     * @param strResId   string resId
     * @param keyResId   cell key resId
     * @param valueResId cell value resId
     */
    OrderField(final int strResId, final int keyResId, final int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    /**
     * The three getters return the ids fixed at construction; constants are immutable, so a result
     * never changes.
     */
    public int getKeyResId() {
        return keyResId;
    }

    public int getStrResId() {
        return strResId;
    }

    public int getValueResId() {
        return valueResId;
    }

    /**
     * Holds the name lookup. The private no-argument constructor keeps creation inside this enum,
     * which builds the single instance below.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is ignored; it only selects this public constructor, which delegates to the
         * private one.
         */
        public Companion(Object marker) {
            this();
        }

        /**
         * Scans values() in declaration order and returns the first constant whose name() equals
         * the argument exactly. Unlike Enum.valueOf, an unknown name gives null instead of an
         * exception.
         */
        public final OrderField valueOfOrNull(String name) {
            // Throws when name is null, so the loop never compares against null.
            Intrinsics.checkParameterIsNotNull(name, "name");
            OrderField[] fields = values();
            int length = fields.length;


            for (int i = 0; i < length; ++i) {
                OrderField field = fields[i];
                // The comparison is an exact, case-sensitive equals. For example, "SIDE" returns
                // SIDE, while "side" or "Side" fall through to null.
                if (Intrinsics.areEqual((Object) field.name(), (Object) name)) {
                    return field;
                }
            }
            return null;
        }
    }

    /**
     * The one shared instance that callers use for lookups, as in
     * OrderField.Companion.valueOfOrNull("TIF").
     */
    public static final OrderField.Companion Companion = new OrderField.Companion(null);
}
